package com.fentaria.sunsetphotoframes;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class PickImageClickListener implements View.OnClickListener
{
	final FirstActivity activity;
	PickImageClickListener(FirstActivity activity)
	{this.activity=activity;}
	@Override
	public final void onClick(View v)
	{
		// Picks from the user's images on external storage; the result arrives in FirstActivity
		// with request code 0.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 0);

	}
}
