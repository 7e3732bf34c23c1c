/*
 * When the interstitial closes, starts loading another one, then resets the firstactivity layout
 * and calls initviews to rebuild the screen.
 */
package com.fentaria.sunsetphotoframes;

import com.google.android.gms.ads.AdListener;

final class FirstAdListener extends AdListener {
	
	final FirstActivity activity;
	FirstAdListener(FirstActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onAdClosed() {
		activity.loadInterstitial();
		
		activity.setContentView(R.layout.firstactivity);
		activity.initviews();
    }
}
