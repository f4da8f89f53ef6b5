/*
 * Stand-in for AdListener of Google's ads library, which no registry here serves: the callback
 * that the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
