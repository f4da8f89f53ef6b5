/*
 * ImageLoader calls the first method on the requesting thread and the second later on the main
 * thread.
 */
package br.com.pririvo.util;

import android.graphics.Bitmap;

/**
 * Receives a downloaded image from its loader: the pre-call first, then the result (null for an image that
 * could not be had).
 */
public interface ImageProcessingCallback {

	void onImagePreProcessing();

	void onImageProcessing(Bitmap result);
}
