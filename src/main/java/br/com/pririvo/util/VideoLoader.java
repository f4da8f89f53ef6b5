/*
 * Passes a video to its callback synchronously on the caller's thread: the pre-call first, then
 * the same Video object.
 */
package br.com.pririvo.util;

import android.content.Context;

import br.com.pririvo.bean.Video;

/**
 * Hands a video's data to its row, as CanalLoader does for channels.
 */
public class VideoLoader {

	private static VideoLoader instance;

	private Context context;

	public static synchronized VideoLoader getInstance() {
		if (instance == null) {
			instance = new VideoLoader();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public void displayString(Video video, VideoProcessingCallback callback) {
		callback.onVideoPreProcessing();
		callback.onVideoProcessing(video);
	}
}
