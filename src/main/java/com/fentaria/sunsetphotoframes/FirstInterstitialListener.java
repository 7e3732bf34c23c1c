package com.fentaria.sunsetphotoframes;

import com.google.android.gms.ads.AdListener;

/**
 * After the exit ad closes, preloads another exit ad, then calls showExitDialog.
 */
final class FirstInterstitialListener extends AdListener
{
	final FirstActivity activity;
	FirstInterstitialListener(FirstActivity activity)
	{this.activity=activity;}
	@Override
	public final void onAdClosed()
	{
		
		activity.loadExitInterstitial();
		activity.showExitDialog();
	}

}
