package com.fentaria.sunsetphotoframes;

/**
 * Runs on the UI thread. It shows the interstitial once it has loaded, or gives up on the tenth
 * tick.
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
		else  if (task.activity.elapsedSeconds == 10) {
			task.activity.loadingTimer.cancel();
			task.activity.loadingTimer=null;
			// Resets the layout to a fresh copy, which drops the sizing and listeners set in
			// onCreate.
			task.activity.setContentView(R.layout.shareactivity);
			task.activity.elapsedSeconds = 0;
		}
	}
}
