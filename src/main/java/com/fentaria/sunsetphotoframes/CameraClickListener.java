/*
 * Launches the system image-capture intent for a result from the home activity, so the captured
 * photo is delivered to that activity's result handler.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class CameraClickListener implements View.OnClickListener
{
	final FirstActivity activity;
	CameraClickListener(FirstActivity activity)
	{this.activity=activity;}
	@Override
	public final void onClick(View v)
	{
		// The photo comes back in FirstActivity with request code 1888.
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, 1888);
	}
}
