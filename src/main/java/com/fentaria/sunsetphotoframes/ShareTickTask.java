/*
 * Each timer tick adds one second to elapsedSeconds, then posts a ShareTickRunnable to uiHandler
 * so the ad check runs there.
 */
package com.fentaria.sunsetphotoframes;

import java.util.TimerTask;

final class ShareTickTask extends TimerTask {
	final ShareActivity activity;

	ShareTickTask(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.elapsedSeconds=activity.elapsedSeconds+1;
		activity.uiHandler.post(new ShareTickRunnable(ShareTickTask.this));

	}

}
