/*
 * Opens the first frame gallery and fully hides the second layout. Each click attaches a new
 * FrameAdapter and a click listener that gets back to the activity through this object's activity
 * field.
 */
package com.fentaria.sunsetphotoframes;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

final class OpenGalleryListener implements View.OnClickListener {
    OpenGalleryListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    final MainScreenActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.galleryLayout1.setVisibility(View.VISIBLE);
        this.activity.galleryLayout2.setVisibility(View.GONE);
        this.activity.galleryLayout1.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.activity.frameGallery1.setVisibility(View.VISIBLE);
        this.activity.frameGallery1.setAdapter(new FrameAdapter(this.activity));
        this.activity.frameGallery1.setOnItemClickListener(new FrameItemClickListener(this));
    }
}
