package com.fentaria.sunsetphotoframes;

/**
 * Shows the interstitial once it has loaded; from the tenth try on it stops waiting and rebuilds the
 * first screen.
 */
final class FirstLoadRunnable implements Runnable
{
	final FirstLoadTask task;
	FirstLoadRunnable(FirstLoadTask task)
	{this.task=task;}
	@Override
	public final void run()
	{
		if(task.activity.interstitialAd.isLoaded())
		{
			task.activity.interstitialAd.show();
			if (task.activity.timer != null) {
				task.activity.timer.cancel();
				task.activity.timer = null;
				task.activity.progressDialog.dismiss();

			}
		}
		else if(task.activity.retryCount>=10)
		{
			// Reached only while the timer runs, so timer is not null here.
			task.activity.timer.cancel();
			task.activity.timer = null;
			task.activity.progressDialog.dismiss();
			task.activity.setContentView(R.layout.firstactivity);
			task.activity.initviews();
			task.activity.retryCount=0;
		}

	}
}
