package com.fentaria.sunsetphotoframes;

/**
 * Theme attributes that the gallery adapters read; index 0 is the gallery item background.
 */
final class StyleableAttrs
{
	static final int[] FRAME_ITEM_ATTRS={android.R.attr.galleryItemBackground};
	/**
	 * The same array under a second name; both refer to one instance.
	 */
	static final int[] galleryAttrs=FRAME_ITEM_ATTRS;
}
