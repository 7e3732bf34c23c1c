/*
 * When the activity's banner check found a connection, builds a standard banner AdView with
 * FirstActivity's banner unit id, adds it to the banner FrameLayout and requests an ad. Any
 * failure, such as a missing container, is swallowed and leaves no banner.
 */
package com.fentaria.sunsetphotoframes;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class ShareBannerRunnable implements Runnable {
	
	final ShareActivity activity;
	ShareBannerRunnable(ShareActivity activity)
	{this.activity=activity;}
	
	@Override
	public final void run() {
		if (activity.bannerConnected) {
			try {
				activity.bannerAd = new AdView(activity);
				activity.bannerAd.setAdSize(AdSize.BANNER);
				activity.bannerAd.setAdUnitId(FirstActivity.bannerAdUnitId);
				FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.banner);
				frameLayout.addView(activity.bannerAd);
				AdRequest adRequest = new AdRequest.Builder().build();	
				activity.bannerAd.loadAd(adRequest);
			} catch (Exception e) {
			}
		}
	}
}
