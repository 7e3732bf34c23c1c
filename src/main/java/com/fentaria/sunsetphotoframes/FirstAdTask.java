/*
 * Each timer tick adds one to the activity's retryCount, then posts a FirstAdRunnable to
 * mainHandler so the ad check runs there.
 */
package com.fentaria.sunsetphotoframes;

import java.util.TimerTask;

final class FirstAdTask extends TimerTask
{
	final FirstActivity activity;
	FirstAdTask(FirstActivity activity)
	{this.activity=activity;}
	@Override
	public final void run()
	{
		activity.retryCount=activity.retryCount+1;
		activity.mainHandler.post(new FirstAdRunnable(FirstAdTask.this));
	}

}
