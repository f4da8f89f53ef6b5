/*
 * Stand-in for InterstitialAd of Google's ads library, which no registry here serves. It keeps
 * the listener that the app sets and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public AdListener getAdListener() {
		return adListener;
	}
}
