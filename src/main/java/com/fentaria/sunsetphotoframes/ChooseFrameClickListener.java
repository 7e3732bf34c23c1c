package com.fentaria.sunsetphotoframes;

import android.content.Intent;
import android.view.View;

/**
 * Stores the selected frame in SelectedFrameHolder.frameResId, then opens MainScreenActivity and
 * closes the picker.
 */
final class ChooseFrameClickListener implements View.OnClickListener 
{
	final SelectFramesActivity activity;
	ChooseFrameClickListener(SelectFramesActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		try {
Intent i=new Intent(activity,MainScreenActivity.class);
SelectedFrameHolder.frameResId=activity.frameDrawables[activity.selectedIndex];
activity.startActivity(i);
activity.finish();
		} catch (Exception e) {
		}
	}
}
