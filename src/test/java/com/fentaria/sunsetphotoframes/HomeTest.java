/*
 * Checks the home screen in both network states; offline is forced by clearing the connectivity
 * shadow's active network before FirstActivity is built. Online, a progress dialog shows while a
 * one-second timer waits for the interstitial, and the home views are built only afterwards.
 * Offline, the views are built at once and neither the ad nor the dialog is created. Back press
 * goes through the same wait before the exit dialog appears.
 */
package com.fentaria.sunsetphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * J2 home start, J12 rate and more apps, J13 exit, online and offline.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
	/**
	 * The network state must be set before buildActivity, because setup() creates and resumes the
	 * activity straight away.
	 */
	static FirstActivity start(boolean online)
	{
		if(!online)
		{
			ConnectivityManager manager=(ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(manager).setActiveNetworkInfo(null);
		}
		return Robolectric.buildActivity(FirstActivity.class).setup().get();
	}

	/** Lets the first one-second tick of the ad timer run on the main looper. */
	static void waitForTimer() throws InterruptedException
	{
		// Real sleeping lets the tick come due; the extra 500 ms over one second is margin.
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
	}

	static void assertStoreOpened(FirstActivity activity, String uri)
	{
		// Each call pops the next started intent from the shadow's queue, so successive calls
		// check the store launches in order.
		Intent intent=shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void onlineStartWaitsForInterstitialThenBuildsHome() throws Exception
	{
		FirstActivity activity=start(true);
		assertTrue(activity.progressDialog.isShowing());
		// The home views do not exist yet while the interstitial wait is running.
		assertNull(activity.findViewById(R.id.camera));
		waitForTimer();
		assertFalse(activity.progressDialog.isShowing());
		// The timer field is cleared once the wait ends.
		assertNull(activity.timer);
		for(int id:new int[]{R.id.camera,R.id.gallery,R.id.viewfiles,R.id.rate,R.id.more})
			assertNotNull(activity.findViewById(id));
	}

	@Test
	public void offlineStartBuildsHomeAtOnce()
	{
		FirstActivity activity=start(false);
		assertNotNull(activity.findViewById(R.id.camera));
		assertNull(activity.interstitialAd);
		assertNull(activity.progressDialog);
	}

	@Test
	public void rateAndMoreOpenTheStore()
	{
		FirstActivity activity=start(false);
		activity.findViewById(R.id.rate).performClick();
		assertStoreOpened(activity, "market://details?id=com.fentaria.sunsetphotoframes");
		activity.findViewById(R.id.more).performClick();
		assertStoreOpened(activity, "market://search?q=com.fentaria");
	}

	@Test
	public void onlineBackShowsExitDialogAfterInterstitial() throws Exception
	{
		FirstActivity activity=start(true);
		waitForTimer();
		// Back press repeats the interstitial wait with the progress dialog before the exit dialog
		// is shown.
		activity.onBackPressed();
		assertTrue(activity.progressDialog.isShowing());
		waitForTimer();
		Dialog dialog=activity.endDialog;
		assertTrue(dialog.isShowing());
		assertFalse(activity.progressDialog.isShowing());
		// All three app images open the same store search URI.
		for(int id:new int[]{R.id.app1,R.id.app2,R.id.app3})
		{
			dialog.findViewById(id).performClick();
			assertStoreOpened(activity, "market://search?q=com.fentaria");
		}
		// Cancel only dismisses the dialog, and the activity keeps running, so back can be pressed
		// again.
		dialog.findViewById(R.id.cancelimg).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		waitForTimer();
		// Exit closes the dialog and finishes the activity.
		activity.endDialog.findViewById(R.id.exitimg).performClick();
		assertFalse(activity.endDialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineBackFinishesWithoutDialog()
	{
		FirstActivity activity=start(false);
		// Offline, back finishes the activity at once and no exit dialog is ever created.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(activity.endDialog);
	}
}
