/*
 * ImageVideoLoader calls the first method at once and the second on the main thread, with the
 * thumbnail.
 */
package br.com.pririvo.util;

import android.graphics.Bitmap;

/**
 * Receives a video's thumbnail from its loader: the pre-call first, then the result (null for an image that
 * could not be had).
 */
public interface ImageVideoProcessingCallback {

	void onImageVideoPreProcessing();

	void onImageVideoProcessing(Bitmap result);
}
