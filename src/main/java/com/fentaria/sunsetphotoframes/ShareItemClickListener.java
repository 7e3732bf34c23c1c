/*
 * On a thumbnail tap, records the position as selectedIndex and loads that file as the preview's
 * background. An IOException while opening or closing leaves the old preview, though selectedIndex
 * has already changed.
 */
package com.fentaria.sunsetphotoframes;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity activity;
	ShareItemClickListener(ShareActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
			activity. selectedIndex = position;
			try {
				Uri u = Uri.fromFile(activity. imageFiles[position]);
				InputStream is = activity.getContentResolver().openInputStream(u);
				Drawable d = Drawable.createFromStream(is, u.toString());
				is.close();
				activity.previewImage.setBackground(d);
				
			} catch (IOException e) {
			}
		}
}
