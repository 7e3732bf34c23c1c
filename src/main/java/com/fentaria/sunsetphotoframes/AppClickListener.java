package com.fentaria.sunsetphotoframes;

/**
 * An app image of the exit dialog: opens the store on the maker's apps.
 */
final class AppClickListener extends MoreClickListener
{
	/**
	 * Adds nothing to MoreClickListener, so the dialog's app images open the same store search.
	 */
	AppClickListener(FirstActivity activity)
	{super(activity);}
}
