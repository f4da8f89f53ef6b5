/*
 * Callback pair that VideoLoader.displayString calls in order, on the caller's thread.
 */
package br.com.pririvo.util;

import br.com.pririvo.bean.Video;

/**
 * Receives a video from its loader: the pre-call first, then the
 * result.
 */
public interface VideoProcessingCallback {

	void onVideoPreProcessing();

	void onVideoProcessing(Video result);
}
