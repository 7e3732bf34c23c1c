package com.fentaria.sunsetphotoframes;

/**
 * Shows the exit interstitial when ready; from the tenth try on it just closes the progress dialog.
 */
final class FirstAdRunnable implements Runnable
{
	final FirstAdTask task;
	FirstAdRunnable(FirstAdTask task)
	{this.task=task;}
	@Override
	public final void run()
	{
		if(task.activity.exitInterstitialAd.isLoaded())
		{
			task.activity.exitInterstitialAd.show();
			if (task.activity.timer != null) {
				task.activity.timer.cancel();
				task.activity.timer = null;
				task.activity.progressDialog.dismiss();

			}
		}
		else if(task.activity.retryCount>=10)
		{
			
			task.activity.timer.cancel();
			task.activity.timer = null;
			task.activity.progressDialog.dismiss();
			task.activity.retryCount=0;
		}

	}
}
