// Stand-in for the ad service's banner (the ad SDK is not served here): an empty view that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout
{
	public AdView(Context context)
	{super(context);}
	public void setAdSize(AdSize adSize)
	{}
	public void setAdUnitId(String adUnitId)
	{}
	/**
	 * Does nothing here; the real AdView fetches and shows a banner.
	 */
	public void loadAd(AdRequest request)
	{}
}
