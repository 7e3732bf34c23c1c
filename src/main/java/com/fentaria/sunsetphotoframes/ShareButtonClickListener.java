/*
 * Wraps, in a chooser, an ACTION_SEND intent that carries as a file URI the saved photo at the
 * share screen's selected index.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the selected photo as a JPEG through the system chooser.
 */
final class ShareButtonClickListener implements View.OnClickListener
{
	final ShareActivity activity;
	ShareButtonClickListener(ShareActivity activity)
	{this.activity=activity;}
	@Override
	public final void onClick(View v)
	{
		Intent share=new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		// The index must be valid; when there are no photos, the screen hides this button.
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.imageFiles[activity.selectedIndex]));
		activity.startActivity(Intent.createChooser(share, "Share Image"));
	}
}
