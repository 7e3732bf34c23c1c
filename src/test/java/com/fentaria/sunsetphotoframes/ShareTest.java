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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * J9 browse saved photos, J10 share, J11 set as wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	static File folder()
	{return new File(Environment.getExternalStorageDirectory(), "SunsetPhotoFrames");}

	/** Saves two JPEGs, 40 and 50 pixels wide, and a file that is not a JPEG. */
	static void savePhotos() throws Exception
	{
		folder().mkdirs();
		for(int width:new int[]{40,50})
		{
			FileOutputStream out=new FileOutputStream(new File(folder(), width+"eid.jpg"));
			Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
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

	static int previewWidth(ShareActivity activity)
	{return ((BitmapDrawable)activity.previewImage.getBackground()).getBitmap().getWidth();}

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
	public void savedPhotosAreListedInReverseAndPreviewed() throws Exception
	{
		savePhotos();
		List<File> listed=Arrays.asList(folder().listFiles(new JpgFilenameFilter(null)));
		Collections.reverse(listed);
		ShareActivity activity=share(false);
		assertArrayEquals(listed.toArray(), activity.imageFiles);
		assertEquals(activity.imageFiles[0].getName(), previewWidth(activity)+"eid.jpg");
		Gallery gallery=(Gallery)activity.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		assertNotNull(((ImageView)gallery.getAdapter().getView(1, null, gallery)).getDrawable());
		gallery.performItemClick(null, 1, 1);
		assertEquals(1, activity.selectedIndex);
		assertEquals(activity.imageFiles[1].getName(), previewWidth(activity)+"eid.jpg");
		assertEquals(View.GONE, activity.emptyMessage.getVisibility());
	}

	@Test
	public void emptyFolderShowsMessageAndHidesActions()
	{
		folder().mkdirs();
		ShareActivity activity=share(false);
		assertEquals(View.VISIBLE, activity.emptyMessage.getVisibility());
		for(int id:new int[]{R.id.gallery,R.id.share,R.id.wallpaper})
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
	}

	@Test
	public void missingFolderIsReportedAndMade()
	{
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
		activity.findViewById(R.id.share).performClick();
		Intent chooser=shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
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
		assertNotNull(activity.loadingTimer);
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		assertNull(activity.loadingTimer);
		assertEquals(1, ((ViewGroup)activity.findViewById(R.id.banner)).getChildCount());
	}
}
