/*
 * Removes both frame galleries from the layout with GONE, then calls the activity's saveimage.
 */
package com.fentaria.sunsetphotoframes;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    SaveClickListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    final MainScreenActivity activity;

    @Override
    public final void onClick(View v) {
        activity.frameGallery1.setVisibility(View.GONE);
        activity.frameGallery2.setVisibility(View.GONE);
        activity.saveimage();
    }
}
