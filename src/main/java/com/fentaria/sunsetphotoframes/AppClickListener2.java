package com.fentaria.sunsetphotoframes;

/**
 * An app image of the exit dialog: opens the store on the maker's apps.
 */
final class AppClickListener2 extends MoreClickListener
{
	AppClickListener2(FirstActivity activity)
	{super(activity);}
}
