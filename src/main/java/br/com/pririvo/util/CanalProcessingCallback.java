/*
 * Callback pair that CanalLoader.displayString calls in order, on the caller's thread.
 */
package br.com.pririvo.util;

import br.com.pririvo.bean.Canal;

/**
 * Receives a channel from its loader: the pre-call first, then the
 * result.
 */
public interface CanalProcessingCallback {

	void onCanalPreProcessing();

	void onCanalProcessing(Canal result);
}
