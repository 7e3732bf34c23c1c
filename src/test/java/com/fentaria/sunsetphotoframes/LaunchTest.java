/*
 * Boots the app from the launch intent that the package manager returns for this package, so the
 * test follows whichever launcher activity the manifest declares. start() resolves an intent's
 * component class name to an Activity subclass and builds it with that same intent, for both the
 * splash and the screen it starts. The home screen also waits for the one-second ad tick, hence
 * the real sleep before its views are looked up.
 */
package com.fentaria.sunsetphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * J1, and the app's start: opens the manifest's launcher activity as Android's launcher does, lets
 * the 2 s splash pass and prints the screen the user then sees.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	static Activity start(Intent intent) throws Exception
	{
		// asSubclass throws ClassCastException at once if the component is not an Activity.
		Class<? extends Activity> type=Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launcherShowsSplashThenHome() throws Exception
	{
		String name=RuntimeEnvironment.getApplication().getPackageName();
		Activity splash=start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name));
		assertEquals(SplashScreenActivity.class, splash.getClass());
		// Advancing the looper two seconds runs the splash's delayed hand-off, after which the
		// splash is finishing.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		Activity home=start(shadowOf(splash).getNextStartedActivity());
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		assertNotNull(home.findViewById(R.id.camera));
		System.out.println("Screen shown: "+home.getClass().getSimpleName());
		assertEquals(FirstActivity.class, home.getClass());
	}
}
