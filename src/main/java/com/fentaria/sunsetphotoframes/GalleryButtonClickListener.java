/*
 * Opens ShareActivity, passing the activity's wasPaused flag as the "pressgal" extra. Any
 * exception from building or starting the intent is caught and dropped, so a failed launch does
 * nothing.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Intent;
import android.view.View;

final class GalleryButtonClickListener implements View.OnClickListener {
    GalleryButtonClickListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    final MainScreenActivity activity;

    @Override
    public final void onClick(View v) {
        try {
            Intent i = new Intent(activity, ShareActivity.class);
            i.putExtra("pressgal", activity.wasPaused);
            activity.startActivity(i);
		} catch (Exception e) {
		}
    }
}
