/*
 * Closes the activity's endDialog when the view is clicked, leaving the activity itself open.
 */
package com.fentaria.sunsetphotoframes;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
	final FirstActivity activity;
	DismissClickListener(FirstActivity activity)
	{this.activity=activity;}
	@Override
	public final void onClick(View v)
	{activity.endDialog.dismiss();}
}
