package com.fentaria.sunsetphotoframes;

/**
 * An app image of the exit dialog: opens the store on the maker's apps.
 */
final class AppClickListener3 extends MoreClickListener
{
	AppClickListener3(FirstActivity activity)
	{super(activity);}
}
