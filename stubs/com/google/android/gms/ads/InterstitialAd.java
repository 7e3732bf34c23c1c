// Stand-in for the ad service's interstitial (the ad SDK is not served here): it counts as loaded
// once loadAd is called, and show() closes it at once, calling the listener's onAdClosed().
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	private AdListener listener;
	private boolean loaded;
	public InterstitialAd(Context context)
	{}
	public void setAdUnitId(String adUnitId)
	{}
	public void setAdListener(AdListener listener)
	{this.listener=listener;}
	/**
	 * The real ad loads over the network and may fail.
	 */
	public void loadAd(AdRequest request)
	{loaded=true;}
	public boolean isLoaded()
	{return loaded;}
	public void show()
	{
		loaded=false;
		listener.onAdClosed();
	}
}
