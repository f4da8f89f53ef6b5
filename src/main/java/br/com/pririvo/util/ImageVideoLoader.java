/*
 * Builds the thumbnail address for a video id and forwards ImageLoader's two callbacks to an
 * ImageVideoProcessingCallback. Their order and threads are therefore those of ImageLoader.
 */
package br.com.pririvo.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Loads a video's thumbnail, at miniaturas + id + "/0.jpg", through ImageLoader. miniaturas is the
 * system property of that name, by default YouTube's thumbnail address.
 */
public class ImageVideoLoader {

	private static ImageVideoLoader instance;

	private Context context;

	public static synchronized ImageVideoLoader getInstance() {
		if (instance == null) {
			instance = new ImageVideoLoader();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public void displayImage(String videoId, final ImageVideoProcessingCallback callback) {
		// The property is read on every call, so it can be changed while the app runs. For
		// example, id abc gives the base address followed by abc/0.jpg.
		final String url = System.getProperty("miniaturas", "http://img.youtube.com/vi/") + videoId + "/0.jpg";
		ImageLoader.getInstance().displayImage(url, new ImageProcessingCallback() {
			public void onImagePreProcessing() {
				callback.onImageVideoPreProcessing();
			}

			public void onImageProcessing(Bitmap result) {
				callback.onImageVideoProcessing(result);
			}
		});
	}
}
