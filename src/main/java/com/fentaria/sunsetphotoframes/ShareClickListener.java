/*
 * Opens ShareActivity from FirstActivity. The toast appears only if starting the activity throws;
 * an empty folder does not cause that, because ShareActivity handles it itself.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ShareClickListener implements View.OnClickListener
{
	final FirstActivity activity;

	ShareClickListener(FirstActivity activity)
	{this.activity=activity;}

	@Override
	public final void onClick(View v)
	{
		Intent intent;
		try
		{
			intent = new Intent(activity, ShareActivity.class);
			activity.startActivity(intent);	
		}
		catch(Exception e)
		{Toast.makeText(activity.getApplicationContext(), " No Images", Toast.LENGTH_SHORT).show();}
	}

}
