/*
 * Sends the user to this app's own store details page by starting an ACTION_VIEW intent on a
 * market URI from the home activity.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page.
 */
final class RateClickListener implements View.OnClickListener
{
	final FirstActivity activity;
	RateClickListener(FirstActivity activity)
	{this.activity=activity;}
	@Override
	public final void onClick(View v)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.fentaria.sunsetphotoframes")));
	}
}
