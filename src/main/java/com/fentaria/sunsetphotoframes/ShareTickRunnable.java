package com.fentaria.sunsetphotoframes;

/**
 * Runs on the UI thread. It shows the interstitial once it has loaded, or gives up once ten ticks
 * have passed.
 */
final class ShareTickRunnable implements Runnable {
	final ShareTickTask task;

	ShareTickRunnable(ShareTickTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.activity.interstitialAd.isLoaded()) {
			task.activity.interstitialAd.show();
			if (task.activity.loadingTimer != null) {
				task.activity.loadingTimer.cancel();
				task.activity.loadingTimer = null;
			}

		}
		else  if (task.activity.elapsedSeconds >= 10) {
			// Stops waiting; the screen built in onCreate stays as it is.
			task.activity.loadingTimer.cancel();
			task.activity.loadingTimer=null;
			task.activity.elapsedSeconds = 0;
		}
	}
}
