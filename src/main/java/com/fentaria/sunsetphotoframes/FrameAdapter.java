/*
 * Supplies a list widget with the fifteen frame drawables, building a fresh ImageView layout for
 * each position. The constructor reads one theme attribute as the background every item shares.
 * getView sizes each image from MainScreenActivity.screenWidth, so that value must be set before
 * the list lays out. Items and ids are the positions themselves.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

@SuppressWarnings({ "NonJREEmulationClassesInClientCode", "UnusedDeclaration" })
public final class FrameAdapter extends BaseAdapter {
    ImageView imageView;
    Context context;
    private int[] frameResIds;
    public static int screenWidth;
    @SuppressWarnings("UnusedDeclaration")
	public static int screenHeight; 
    int backgroundResId;

    private static LayoutInflater inflater = null;


    public FrameAdapter(Context context) {
        this.context = context;
        frameResIds = new int[]{R.drawable.pf1, R.drawable.pf2, R.drawable.pf3, R.drawable.pf4, R.drawable.pf5, R.drawable.pf6, R.drawable.pf7, R.drawable.pf8, R.drawable.pf9, R.drawable.pf10, R.drawable.pf11, R.drawable.pf12, R.drawable.pf13, R.drawable.pf14, R.drawable.pf15};
        TypedArray styledAttrs = context.obtainStyledAttributes(StyleableAttrs.FRAME_ITEM_ATTRS);
        // Index 0 is the first attribute in StyleableAttrs.FRAME_ITEM_ATTRS. If the theme does not
        // define it, the fallback value 1 is stored.
        backgroundResId = styledAttrs.getResourceId(0, 1);
        styledAttrs.recycle();
    }

    @Override
    public int getCount() {
        return frameResIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the drawable id, so callers must map the position
        // themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        final DisplayMetrics displayMetrics = new DisplayMetrics();

        // The metrics are never filled from a display, so both values stay at their defaults.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every call inflates a new layout.
        View vi = inflater.inflate(R.layout.mainscreenadapterimageview, null);

        imageView = (ImageView) vi.findViewById(R.id.imageView1);
        // Positions run from 0 to 14, matching getCount.
        imageView.setImageResource(frameResIds[i]);
        imageView.setBackgroundResource(backgroundResId);
        // The size comes from the activity's static width, not this class's own fields. With a
        // width of 720 the item is 240 wide and 360 tall.
        imageView.getLayoutParams().width = MainScreenActivity.screenWidth / 3;
        imageView.getLayoutParams().height = MainScreenActivity.screenWidth / 2;

        return vi;
    }
}
