/*
 * Static fields shared across activities; frameResId holds the icon drawable until a frame is
 * chosen.
 */
package com.fentaria.sunsetphotoframes;

import android.graphics.Bitmap;

public final class SelectedFrameHolder {
	public static int frameResId = R.drawable.icon;
	public static Bitmap selectedBitmap;

}
