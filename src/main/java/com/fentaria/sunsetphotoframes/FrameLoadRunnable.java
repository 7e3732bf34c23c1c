package com.fentaria.sunsetphotoframes;

/**
 * Loads the banner only when the activity reports a connection.
 */
final class FrameLoadRunnable implements Runnable
{
	final SelectFramesActivity activity;
	
	FrameLoadRunnable(SelectFramesActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void run() {
		if(activity.isConnected)
		{
			
			SelectFramesActivity.loadBannerAd(activity);
		}
		
	}
}
