/*
 * Feeds camera and gallery results back into FirstActivity and checks what it keeps. The picture
 * is scaled to fit 320x470 with its aspect kept, written to picFile, placed in
 * SelectedFrameHolder.selectedBitmap, and followed by the frame picker. returnResult drives the
 * round trip: it clicks the button, checks the outgoing request, pops the plain start-queue entry,
 * and hands a result back through the shadow. PhotoProvider serves a content URI whose DATA column
 * names a real file.
 */
package com.fentaria.sunsetphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * J3 camera photo and J4 gallery pick: the result comes back to the home screen, is scaled to the
 * 320x470 screen and opens the frame picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoInTest
{
	/** A media provider that gives one photo's path in its DATA column. */
	public static final class PhotoProvider extends ContentProvider
	{
		/**
		 * Static so a test can set the file before Robolectric creates the provider instance.
		 */
		static File photo;
		@Override
		public boolean onCreate()
		{return true;}
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			// Returns one row whatever URI, projection or selection is asked for.
			MatrixCursor cursor=new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[]{photo.getAbsolutePath()});
			return cursor;
		}
		@Override
		public String getType(Uri uri)
		{return "image/jpeg";}
		@Override
		public Uri insert(Uri uri, ContentValues values)
		{return null;}
		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs)
		{return 0;}
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
		{return 0;}
	}

	/** A 640x480 JPEG, larger than the screen. */
	static File photo() throws Exception
	{
		// Lives in the app's cache folder, and each call overwrites the earlier copy.
		File file=new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		Bitmap bitmap=Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		FileOutputStream out=new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** The file and the selected bitmap both hold the photo at the given size. */
	static void assertStored(File file, int width, int height)
	{
		BitmapFactory.Options options=new BitmapFactory.Options();
		// inJustDecodeBounds reads only the header, so outWidth and outHeight are filled without
		// decoding pixels.
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		assertEquals(width, options.outWidth);
		assertEquals(height, options.outHeight);
		assertEquals(width, SelectedFrameHolder.selectedBitmap.getWidth());
		assertEquals(height, SelectedFrameHolder.selectedBitmap.getHeight());
	}

	static Intent returnResult(FirstActivity activity, int viewId, String action, int requestCode, int resultCode, Uri data)
	{
		// Clearing the shared bitmap first means the later checks see only what this result
		// stored.
		SelectedFrameHolder.selectedBitmap=null;
		activity.findViewById(viewId).performClick();
		ShadowActivity.IntentForResult request=shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, request.intent.getAction());
		assertEquals(requestCode, request.requestCode);
		// Pops the plain started intent so that later getNextStartedActivity calls look past the
		// request just made.
		shadowOf(activity).getNextStartedActivity();
		// Calls the activity's result handler with the request's code; a null URI leaves the data
		// intent empty.
		shadowOf(activity).receiveResult(request.intent, resultCode, new Intent().setData(data));
		return request.intent;
	}

	static void assertPickerOpened(Activity activity)
	{
		assertEquals(SelectFramesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cameraPhotoIsStoredScaledAndOpensPicker() throws Exception
	{
		// Offline skips the interstitial wait, so the home buttons exist right after setup.
		FirstActivity activity=HomeTest.start(false);
		returnResult(activity, R.id.camera, MediaStore.ACTION_IMAGE_CAPTURE, 1888, Activity.RESULT_OK, Uri.parse("content://photos/1"));
		// Robolectric's MediaStore gives a blank 100x100 bitmap for any Uri: fitted to the screen
		// it grows to 320x320.
		assertStored(activity.picFile, 320, 320);
		assertPickerOpened(activity);
	}

	@Test
	public void pickedPhotoIsStoredScaledAndOpensPicker() throws Exception
	{
		File file=photo();
		FirstActivity activity=HomeTest.start(false);
		Intent pick=returnResult(activity, R.id.gallery, Intent.ACTION_PICK, 0, Activity.RESULT_OK, Uri.fromFile(file));
		// The pick request targets the external images collection.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// 640x480 fitted to 320x470 gives 320/640 = 0.5 for width and 470/480 ≈ 0.98 for height;
		// the smaller factor, 0.5, wins, so the result is 320x240.
		assertStored(activity.picFile, 320, 240);
		// The user's own photo is left whole.
		assertEquals(640, BitmapFactory.decodeFile(file.getAbsolutePath()).getWidth());
		assertPickerOpened(activity);
	}

	@Test
	public void pickedContentUriIsResolvedThroughItsDataColumn() throws Exception
	{
		PhotoProvider.photo=photo();
		Robolectric.setupContentProvider(PhotoProvider.class, "photos");
		FirstActivity activity=HomeTest.start(false);
		returnResult(activity, R.id.gallery, Intent.ACTION_PICK, 0, Activity.RESULT_OK, Uri.parse("content://photos/1"));
		// The same 320x240 as the file pick shows that the file named in the DATA column was
		// loaded.
		assertStored(activity.picFile, 320, 240);
		assertPickerOpened(activity);
	}

	@Test
	public void cancelledPickOpensNothing() throws Exception
	{
		FirstActivity activity=HomeTest.start(false);
		// A cancelled result with no data must leave the shared bitmap null and start nothing.
		returnResult(activity, R.id.gallery, Intent.ACTION_PICK, 0, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(SelectedFrameHolder.selectedBitmap);
	}

	@Test
	public void undecodablePickIsReported() throws Exception
	{
		File file=new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
		// An empty file decodes to nothing, which the activity reports with a toast instead of
		// opening the picker.
		file.createNewFile();
		FirstActivity activity=HomeTest.start(false);
		returnResult(activity, R.id.gallery, Intent.ACTION_PICK, 0, Activity.RESULT_OK, Uri.fromFile(file));
		assertEquals("Image could not be loaded!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
