/*
 * Supplies a Gallery with one ImageView per entry of the activity's frameDrawables, with each
 * position serving as both item and id. Each view is decoded fresh, stretched to a cell sized from
 * the activity's static screen size, and given the gallery background from the style attributes.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class FrameGalleryAdapter extends BaseAdapter 
{
	private Context context;
	final SelectFramesActivity activity;
	int backgroundResId;

	public FrameGalleryAdapter(SelectFramesActivity activity,Context con) {
		this.activity=activity;
		context = con;
		TypedArray array = activity.obtainStyledAttributes(StyleableAttrs.galleryAttrs);
		// Falls back to 1 when the style does not define the attribute; that value then reaches
		// setBackgroundResource.
		backgroundResId = array.getResourceId(0,1);
		array.recycle();
	}

	@Override
	public final int getCount() {		
		return activity.frameDrawables.length;
	}

	@Override
	public final Object getItem(int i) {
		return i;
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup vg) 
	{
		ImageView imageView = new ImageView(context);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Subsamples while decoding to cut memory, because getView builds a new bitmap on every
		// call and never reuses the passed view.
		options.inSampleSize = 3;
		Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), activity.frameDrawables[i], options);
		imageView.setImageBitmap(decodeResource);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Each cell is the screen divided by 1.2; 720x1280 gives 600x1066 once the int casts drop
		// fractions.
		imageView.setLayoutParams(new Gallery.LayoutParams((int)(SelectFramesActivity.screenWidth/1.2),(int)(SelectFramesActivity.screenHeight/1.2)));
		imageView.setBackgroundResource(backgroundResId);
		return imageView;		
	}
}
