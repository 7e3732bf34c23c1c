/*
 * Each timer tick adds one to the activity's retryCount, then posts a FirstLoadRunnable to
 * mainHandler so the load check runs there.
 */
package com.fentaria.sunsetphotoframes;

import java.util.TimerTask;

final class FirstLoadTask extends TimerTask
{
	final FirstActivity activity;
	FirstLoadTask(FirstActivity activity)
	{this.activity=activity;}
	@Override
	public final void run()
	{
		activity.retryCount=activity.retryCount+1;
		activity.mainHandler.post(new FirstLoadRunnable(FirstLoadTask.this));
	}

}
