/*
 * Sets the device wallpaper to what the preview ImageView currently draws, captured through its
 * drawing cache, and shows a toast for success or failure. Offset steps of 1 and the screen size
 * are suggested before and after setting it.
 */
package com.fentaria.sunsetphotoframes;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

final class WallpaperClickListener implements View.OnClickListener {
	final ShareActivity activity;
	WallpaperClickListener(ShareActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		WallpaperManager manager = WallpaperManager.getInstance(activity);
		manager.setWallpaperOffsetSteps(1, 1);
		manager.suggestDesiredDimensions(activity.screenWidth, activity.screenHeight);
		WallpaperManager wm = WallpaperManager.getInstance(activity.getApplicationContext());
		activity.previewImage.setDrawingCacheEnabled(true);
		// Copies the cache before disabling it, because disabling the cache drops the cached
		// bitmap.
		Bitmap bmpBackground = Bitmap.createBitmap(activity.previewImage
				.getDrawingCache());
		activity.previewImage.setDrawingCacheEnabled(false);
		try {
			wm.setBitmap(bmpBackground);
			wm.suggestDesiredDimensions(activity.screenWidth,activity.screenHeight);
			Toast.makeText(activity.getApplicationContext(),"set as wallpaper successfully!!",
					Toast.LENGTH_LONG).show();
		
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(),"wallpaper could not be set!!",
					Toast.LENGTH_LONG).show();
		}
	}
}
