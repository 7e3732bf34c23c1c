// Stand-in for the ad service's banner size (the ad SDK is not served here): only what the app calls.
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize BANNER=new AdSize();
}
