/*
 * When a frame in the gallery is clicked, stores its drawable in SelectedFrameHolder, shows it
 * behind frameImage and hides the gallery. It reaches the activity through the OpenGalleryListener
 * that created it.
 */
package com.fentaria.sunsetphotoframes;

import android.view.View;
import android.widget.AdapterView;

final class FrameItemClickListener implements AdapterView.OnItemClickListener {

    FrameItemClickListener(OpenGalleryListener openGalleryListener) {
        this.parent = openGalleryListener;
    }

    final OpenGalleryListener parent;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes frameDrawables, so that array needs at least as many entries as the
        // adapter shows.
        SelectedFrameHolder.frameResId = this.parent.activity.frameDrawables[position];
        this.parent.activity.frameImage.setBackgroundResource(SelectedFrameHolder.frameResId);
        // Hides the gallery but keeps its space.
        this.parent.activity.frameGallery1.setVisibility(View.INVISIBLE);
    }
}
