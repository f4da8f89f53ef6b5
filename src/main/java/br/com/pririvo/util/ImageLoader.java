/*
 * Fetches images by URL on a shared pool of three threads and delivers each decoded Bitmap to its
 * callback on the main thread. A failed download or data that can't be decoded yields null.
 */
package br.com.pririvo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images off the UI thread and hands each Bitmap back on the UI thread.
 */
public class ImageLoader {

	private static ImageLoader instance;

	/**
	 * At most three downloads run at once, and further requests wait in the pool's queue; the pool
	 * is never shut down.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Calls onImagePreProcessing at once, then onImageProcessing on the UI thread with the image,
	 * or null where none can be had.
	 */
	public void displayImage(final String url, final ImageProcessingCallback callback) {
		// Runs on the caller's thread before the download is queued, so a placeholder set here
		// shows until the result arrives.
		callback.onImagePreProcessing();
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = baixar(url);
				// Posting to the main looper lets callbacks touch views. Results arrive in the
				// order downloads finish, not the order they were requested.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						callback.onImageProcessing(bitmap);
					}
				});
			}
		});
	}

	private static Bitmap baixar(String url) {
		try {
			final InputStream entrada = new URL(url).openStream();
			try {
				// decodeStream returns null rather than throwing for data it can't decode, so that
				// case also reaches the callback as null.
				return BitmapFactory.decodeStream(entrada);
			} finally {
				entrada.close();
			}
		} catch (Exception exception) {
			System.out.println("@baixar(): " + exception.getMessage());
			return null;
		}
	}
}
