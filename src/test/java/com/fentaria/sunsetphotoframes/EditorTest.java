/*
 * Drives the frame picker and the photo editor under Robolectric and checks frame selection, drag
 * and pinch on the photo, changing the frame, and saving. editor() fills the shared static
 * SelectedFrameHolder with a blank 200x300 bitmap and frame pf1, then builds MainScreenActivity,
 * so each editor test starts from the same photo and frame; ShareTest calls it too. touch() builds
 * single- or multi-pointer events that are dispatched straight to the photo view, so gestures are
 * tested without any real input.
 */
package com.fentaria.sunsetphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * J5 choose a frame, J6 move and zoom the photo, J7 change the frame, J8 save.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest
{
	/**
	 * The holder's fields are static, so each call overwrites whatever an earlier test left there.
	 */
	static MainScreenActivity editor()
	{
		SelectedFrameHolder.selectedBitmap=Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		SelectedFrameHolder.frameResId=R.drawable.pf1;
		return Robolectric.buildActivity(MainScreenActivity.class).setup().get();
	}

	/**
	 * Reads the varargs as x,y pairs, one pair per pointer, so four floats make two pointers with
	 * ids 0 and 1; the fixed obtain arguments give times 0, meta and button state 0, precision 1
	 * by 1, and device, edge flags, source and flags 0.
	 */
	static MotionEvent touch(int action, float... xy)
	{
		// Integer division drops a trailing odd value: five floats still give two pointers.
		int count=xy.length/2;
		MotionEvent.PointerProperties[] properties=new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords=new MotionEvent.PointerCoords[count];
		for(int i=0;i<count;i++)
		{
			properties[i]=new MotionEvent.PointerProperties();
			properties[i].id=i;
			coords[i]=new MotionEvent.PointerCoords();
			coords[i].x=xy[2*i];
			coords[i].y=xy[2*i+1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void selectedFrameOpensEditor()
	{
		SelectFramesActivity picker=Robolectric.buildActivity(SelectFramesActivity.class).setup().get();
		// The picker offers 15 frames, and with Robolectric's default connected network its banner
		// container holds one ad view.
		assertEquals(15, picker.frameGallery.getAdapter().getCount());
		assertEquals(1, ((ViewGroup)picker.findViewById(R.id.banner)).getChildCount());
		picker.frameGallery.setSelection(4);
		// Idling the main looper lets any posted selection callback run before selectedIndex is
		// read.
		ShadowLooper.idleMainLooper();
		assertEquals(4, picker.selectedIndex);
		picker.findViewById(R.id.select).performClick();
		assertEquals(MainScreenActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
		// Position 4 maps to pf5, one higher than the index, just as position 2 maps to pf3 in the
		// frame-change test.
		assertEquals(R.drawable.pf5, SelectedFrameHolder.frameResId);
		assertTrue(picker.isFinishing());
	}

	@Test
	public void offlinePickerHasNoBanner()
	{
		ConnectivityManager manager=(ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		SelectFramesActivity picker=Robolectric.buildActivity(SelectFramesActivity.class).setup().get();
		assertEquals(0, ((ViewGroup)picker.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void dragMovesAndSpreadZoomsThePhoto()
	{
		MainScreenActivity activity=editor();
		float[] values=new float[9];
		activity.galleryImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		activity.galleryImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		activity.galleryImage.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
		activity.galleryImage.getImageMatrix().getValues(values);
		// The expected 30 and 20 are the drag deltas 40-10 and 30-10, so the photo matrix must
		// start with no translation.
		assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);

		activity.galleryImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer index 1 is shifted into the action bits to mark a second finger going down;
		// the two fingers start 50 apart at x 100 and 150.
		activity.galleryImage.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN|(1<<MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100));
		activity.galleryImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 75, 100, 175, 100));
		activity.galleryImage.getImageMatrix().getValues(values);
		// Moving the fingers to 75 and 175 spreads them 100 apart, so the scale is 100/50 = 2 on
		// both axes.
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
		assertEquals(2f, values[Matrix.MSCALE_Y], 0.01f);
	}

	@Test
	public void framesButtonChangesTheFrame()
	{
		MainScreenActivity activity=editor();
		activity.frameButton.performClick();
		assertEquals(View.VISIBLE, activity.galleryLayout1.getVisibility());
		assertEquals(15, activity.frameGallery1.getAdapter().getCount());
		// A null view and position 2 run the gallery's item-click listener as a tap on the third
		// frame would.
		activity.frameGallery1.performItemClick(null, 2, 2);
		assertEquals(R.drawable.pf3, SelectedFrameHolder.frameResId);
		assertEquals(R.drawable.pf3, shadowOf(activity.frameImage.getBackground()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, activity.frameGallery1.getVisibility());
	}

	@Test
	public void saveWritesFramedPhotoAndOpensShare() throws Exception
	{
		MainScreenActivity activity=editor();
		activity.saveButton.performClick();
		// The save lands in the SunsetPhotoFrames folder on external storage, which is the same
		// folder ShareTest lists.
		File[] saved=new File(Environment.getExternalStorageDirectory(), "SunsetPhotoFrames").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		// The saved file is closed: no descriptor of this process still points at it.
		for(File fd:new File("/proc/self/fd").listFiles())
			assertFalse(saved[0].getCanonicalPath().equals(fd.getCanonicalPath()));
		// The frame pf1 is red: its border shows in the saved picture's corner.
		int corner=BitmapFactory.decodeFile(saved[0].getAbsolutePath()).getPixel(5, 5);
		// The loose bounds allow for JPEG compression shifting the frame's colour.
		assertTrue(Color.red(corner)>150 && Color.green(corner)<100);
		// The first broadcast asks the media scanner to index the new file, and its data URI must
		// be that exact file.
		Intent scan=shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
