/*
 * After the interstitial closes, calls loadAd on the activity to request a new one.
 */
package com.fentaria.sunsetphotoframes;

import com.google.android.gms.ads.AdListener;

final class ShareAdListener extends AdListener {
	final ShareActivity activity;
	ShareAdListener(ShareActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onAdClosed() {
		activity.loadAd();
	}
}
