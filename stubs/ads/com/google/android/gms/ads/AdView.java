/*
 * Stand-in for the banner AdView of Google's ads library, which no registry here serves. A plain
 * View that layouts inflate; loadAd serves no ad, so the banner stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
