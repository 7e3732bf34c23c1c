/*
 * Opens a store search for the maker's apps through an ACTION_VIEW intent; the class is not final
 * so the exit dialog's app images can reuse it.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store on the maker's apps.
 */
class MoreClickListener implements View.OnClickListener
{
	final FirstActivity activity;
	MoreClickListener(FirstActivity activity)
	{this.activity=activity;}
	@Override
	public final void onClick(View v)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=com.fentaria")));
	}
}
