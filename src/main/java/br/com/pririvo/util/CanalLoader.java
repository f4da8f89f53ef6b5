/*
 * Passes a channel straight to its callback, synchronously on the calling thread:
 * onCanalPreProcessing first, then onCanalProcessing with the same object.
 */
package br.com.pririvo.util;

import br.com.pririvo.bean.Canal;

/**
 * Hands a channel's data to its tile: the pre-call first, then the channel.
 */
public class CanalLoader {

	private static CanalLoader instance;

	public static synchronized CanalLoader getInstance() {
		if (instance == null) {
			instance = new CanalLoader();
		}
		return instance;
	}

	public void displayString(Canal canal, CanalProcessingCallback callback) {
		callback.onCanalPreProcessing();
		callback.onCanalProcessing(canal);
	}
}
