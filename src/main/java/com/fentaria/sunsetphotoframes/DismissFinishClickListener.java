/*
 * Closes the activity's endDialog and then finishes the activity, so this click leaves that screen
 * entirely.
 */
package com.fentaria.sunsetphotoframes;

import android.view.View;

final class DismissFinishClickListener implements View.OnClickListener
{
	final FirstActivity activity;
	DismissFinishClickListener(FirstActivity activity)
	{this.activity=activity;}
	@Override
	public final void onClick(View v)
	{
		activity.endDialog.dismiss();
		activity.finish();

	}
}
