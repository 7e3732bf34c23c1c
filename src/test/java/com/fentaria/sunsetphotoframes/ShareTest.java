/*
 * Covers ShareActivity, which lists the JPEGs in the SunsetPhotoFrames folder on external storage,
 * previews the selected one, and shares it or sets it as wallpaper. savePhotos names each file
 * after its pixel width, so previewWidth can tell which file is on screen by rebuilding the name
 * from the preview bitmap's width. Online runs also check the banner and the interstitial wait,
 * which is driven by loadingTimer and elapsedSeconds; interstitialTimeoutKeepsTheScreenWorking
 * swaps in an ad that never loads to reach the timeout.
 */
package com.fentaria.sunsetphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * J9 browse saved photos, J10 share, J11 set as wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	/**
	 * This is the folder the editor saves into.
	 */
	static File folder()
	{return new File(Environment.getExternalStorageDirectory(), "SunsetPhotoFrames");}

	/** Saves three JPEGs, 40, 50 and 60 pixels wide, and a file that is not a JPEG. */
	static void savePhotos() throws Exception
	{
		// The folder does not exist in a fresh sandbox, so it is made before any file is written.
		folder().mkdirs();
		for(int width:new int[]{40,50,60})
		{
			// Names such as 40eid.jpg tie each file to its width.
			FileOutputStream out=new FileOutputStream(new File(folder(), width+"eid.jpg"));
			// Every file is 30 pixels high and blank; only the width tells them apart.
			Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
		// A file that is not a JPEG, which the listing must leave out.
		new File(folder(), "notes.txt").createNewFile();
	}

	static ShareActivity share(boolean online)
	{
		if(!online)
		{
			ConnectivityManager manager=(ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(manager).setActiveNetworkInfo(null);
		}
		return Robolectric.buildActivity(ShareActivity.class).setup().get();
	}

	/**
	 * A preview 60 wide rebuilds to 60eid.jpg, the name of the file shown.
	 */
	static int previewWidth(ShareActivity activity)
	{return ((BitmapDrawable)activity.previewImage.getBackground()).getBitmap().getWidth();}

	/** The message shows and the photo actions are hidden. */
	static void assertEmpty(ShareActivity activity)
	{
		assertEquals(View.VISIBLE, activity.emptyMessage.getVisibility());
		for(int id:new int[]{R.id.gallery,R.id.share,R.id.wallpaper})
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
	}

	@Test
	public void homeAndEditorOpenSavedPhotos()
	{
		FirstActivity home=HomeTest.start(false);
		home.findViewById(R.id.viewfiles).performClick();
		assertEquals(ShareActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		MainScreenActivity editor=EditorTest.editor();
		editor.galleryButton.performClick();
		assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedPhotosAreListedNewestFirstAndPreviewed() throws Exception
	{
		savePhotos();
		ShareActivity activity=share(false);
		// The expected order, 60, 50 then 40, is the reverse of the writing order, and notes.txt
		// is not listed.
		assertArrayEquals(new File[]{new File(folder(), "60eid.jpg"),new File(folder(), "50eid.jpg"),new File(folder(), "40eid.jpg")}, activity.imageFiles);
		// The preview starts on index 0.
		assertEquals(activity.imageFiles[0].getName(), previewWidth(activity)+"eid.jpg");
		Gallery gallery=(Gallery)activity.findViewById(R.id.gallery);
		assertEquals(3, gallery.getAdapter().getCount());
		// getView for position 1 must give an ImageView that already holds a thumbnail drawable.
		assertNotNull(((ImageView)gallery.getAdapter().getView(1, null, gallery)).getDrawable());
		// Clicking item 1 moves both selectedIndex and the preview.
		gallery.performItemClick(null, 1, 1);
		assertEquals(1, activity.selectedIndex);
		assertEquals(activity.imageFiles[1].getName(), previewWidth(activity)+"eid.jpg");
		assertEquals(View.GONE, activity.emptyMessage.getVisibility());
	}

	@Test
	public void emptyOrUnlistableFolderShowsMessageAndHidesActions() throws Exception
	{
		folder().mkdirs();
		// An existing but empty folder.
		assertEmpty(share(false));
		// A file in the folder's place cannot be listed.
		folder().delete();
		folder().createNewFile();
		assertEmpty(share(false));
	}

	@Test
	public void missingFolderIsReportedAndMade()
	{
		// In a fresh sandbox the folder is missing, so the screen reports that and creates it.
		share(false);
		assertEquals("Images are Not Yet Saved! ", ShadowToast.getTextOfLatestToast());
		assertTrue(folder().isDirectory());
	}

	@Test
	public void shareSendsSelectedPhoto() throws Exception
	{
		savePhotos();
		ShareActivity activity=share(false);
		((Gallery)activity.findViewById(R.id.gallery)).performItemClick(null, 1, 1);
		// Share sends the index picked above, not the first photo.
		activity.findViewById(R.id.share).performClick();
		Intent chooser=shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent as its EXTRA_INTENT.
		Intent send=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(activity.imageFiles[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void wallpaperIsSetFromPreview() throws Exception
	{
		savePhotos();
		ShareActivity activity=share(false);
		WallpaperManager manager=WallpaperManager.getInstance(activity);
		// The wallpaper shadow starts with no system bitmap, so the later non-null check proves
		// the click set one.
		assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
		activity.findViewById(R.id.wallpaper).performClick();
		assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("set as wallpaper successfully!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlineShowsInterstitialAndBanner() throws Exception
	{
		savePhotos();
		ShareActivity activity=share(true);
		// Online, the wait timer exists right after setup, and the first tick clears it.
		assertNotNull(activity.loadingTimer);
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		assertNull(activity.loadingTimer);
		// Online, the banner container holds one ad view.
		assertEquals(1, ((ViewGroup)activity.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void interstitialTimeoutKeepsTheScreenWorking() throws Exception
	{
		savePhotos();
		ShareActivity activity=share(true);
		// An ad that never loads, nine seconds into the wait.
		activity.interstitialAd=new InterstitialAd(activity);
		// At 9 seconds, one more tick reaches the limit, so the wait ends even though the ad never
		// reports loaded.
		activity.elapsedSeconds=9;
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		assertNull(activity.loadingTimer);
		// After the timeout, the gallery still lists all three photos and share still opens the
		// chooser.
		assertEquals(3, ((Gallery)activity.findViewById(R.id.gallery)).getAdapter().getCount());
		activity.findViewById(R.id.share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
