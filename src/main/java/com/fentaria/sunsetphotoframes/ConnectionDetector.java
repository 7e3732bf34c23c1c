/*
 * Asks the system connectivity service, on every call, whether an active network exists and is
 * connected.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public final class ConnectionDetector
{
	final Context context;
	public ConnectionDetector(Context context)
	{this.context=context;}
	public final boolean isConnectingToInternet()
	{
		ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=manager.getActiveNetworkInfo();
		// A null active network, as when no connection exists at all, reads as offline rather than
		// throwing.
		return info!=null && info.isConnected();
	}
}
