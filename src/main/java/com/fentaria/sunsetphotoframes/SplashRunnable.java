/*
 * Starts FirstActivity and finishes the splash, so pressing back from the next screen does not
 * return here.
 */
package com.fentaria.sunsetphotoframes;

import android.content.Intent;

final class SplashRunnable implements Runnable {
	final SplashScreenActivity activity;

	SplashRunnable(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity, FirstActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
