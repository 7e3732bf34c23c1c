package com.fentaria.sunsetphotoframes;

import android.view.View;
import android.widget.AdapterView;

final class FrameSelectionListener implements AdapterView.OnItemSelectedListener {
	FrameSelectionListener(SelectFramesActivity selectFramesActivity) {
		this.activity = selectFramesActivity;
	}

	final SelectFramesActivity activity;

	@Override
	public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// previousIndex must take the old selectedIndex before it is overwritten, so the previous
		// position is kept.
		activity.previousIndex = activity.selectedIndex;
		activity.selectedIndex = position;

		// Runs only after both fields hold the new values.
		SelectFramesActivity.resetFrameBorders(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
