/*
 * Feeds the files in ShareActivity.imageFiles to the thumbnail Gallery as one square ImageView per
 * file, with each position serving as both item and id. Each view is built anew and loaded by file
 * URI; any failure returns a blank view instead.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class ShareGalleryAdapter extends BaseAdapter {
	private Context context;
	final ShareActivity activity;
	private int backgroundResId;

	public ShareGalleryAdapter(ShareActivity activity,Context c) {
		this.activity=activity;
		context = c;
	
		TypedArray array = activity.obtainStyledAttributes(StyleableAttrs.galleryAttrs);
		// Defaults to 0, which setBackgroundResource treats as no background.
		backgroundResId = array.getResourceId(0, 0);
		array.recycle();
	}

	@Override
	public final int getCount() {
		return activity.imageFiles.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {		
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		ImageView imageView = new ImageView(context);		
		try {
			// Side is a third of FirstActivity's static screenWidth, not ShareActivity's own; 720
			// gives 240.
			imageView.setLayoutParams(new Gallery.LayoutParams(FirstActivity.screenWidth/3 , FirstActivity.screenWidth/3));
			imageView.setImageURI(Uri.fromFile(activity.imageFiles[position]));
			imageView.setBackgroundResource(backgroundResId);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		} catch (Exception e) {
		}
		return imageView;	
	}
}
