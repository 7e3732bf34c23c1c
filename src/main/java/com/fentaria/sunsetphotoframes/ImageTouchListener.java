/*
 * Lets one finger drag an ImageView's image and two fingers scale and rotate it through the image
 * matrix. Each move rebuilds transformMatrix from savedMatrix, the copy taken when the gesture
 * began, plus the whole gesture so far. All matrices, points and angles are static, so every
 * instance shares one transform that carries over between gestures.
 */
package com.fentaria.sunsetphotoframes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageTouchListener implements View.OnTouchListener {

	public static Matrix transformMatrix = new Matrix();
	public static Matrix savedMatrix = new Matrix();
	static int modeNone = 0;
	static int modeDrag = 1;
	static int modeZoom = 2;
	// these PointF objects are used to record the point(s) the user is touching
	static PointF startPoint = new PointF();
	static PointF midPoint = new PointF();
	/**
	 * Finger distance when the second finger went down; the divisor of the scale ratio.
	 */
	static float oldDist = 1f;
	/**
	 * Non-null from a second finger down until any finger lifts; during zoom moves it enables
	 * rotation.
	 */
	static float[] rotationPoints = null;
	static float oldRotation = 0, newRotation = 0;

	int mode = modeNone;

	/**
	 * Degrees of the line from pointer 1 to pointer 0, from -180 to 180; dX 10 and dY 10 give 45.
	 */
	private static float spacingAngle(MotionEvent event) {
		double dX = (event.getX(0) - event.getX(1));
		double dY = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(dY, dX); // in radians
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Distance between pointers 0 and 1; offsets 30 and 40 give 50.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent rawEvent) {
		ImageView view = (ImageView) v;

		// Describes the event; the text is not used further
		String[] eventNames = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder sb = new StringBuilder();
		int action = rawEvent.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_").append(eventNames[actionCode]);
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN
				|| actionCode == MotionEvent.ACTION_POINTER_UP) {
			sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")");
		}
		sb.append("[");
		for (int i = 0; i < rawEvent.getPointerCount(); i++) {
			sb.append("#").append(i);
			sb.append("(pid ").append(rawEvent.getPointerId(i));
			sb.append(")=").append((int) rawEvent.getX(i));
			sb.append(",").append((int) rawEvent.getY(i));
			if (i + 1 < rawEvent.getPointerCount())
				sb.append(";");
		}
		sb.append("]");
		switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(transformMatrix);
			startPoint.set(rawEvent.getX(), rawEvent.getY());
			mode = modeDrag;
			break;
		case MotionEvent.ACTION_UP:
		// Any finger lifting ends the gesture; moves then do nothing until another finger goes
		// down or a fresh touch starts.
		case MotionEvent.ACTION_POINTER_UP:
			rotationPoints = null;
			mode = modeNone;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:

			oldDist = spacing(rawEvent);
			// Pinches starting 10 px apart or less stay in drag mode, which keeps a near-zero
			// divisor out of the scale.
			if (oldDist > 10f) {
				savedMatrix.set(transformMatrix);
				midPoint.set((rawEvent.getX(0) + rawEvent.getX(1)) / 2,
						(rawEvent.getY(0) + rawEvent.getY(1)) / 2);
				mode = modeZoom;

			}

			rotationPoints = new float[4];

			rotationPoints[0] = rawEvent.getX(0);
			rotationPoints[1] = rawEvent.getX(1);
			rotationPoints[2] = rawEvent.getY(0);
			rotationPoints[3] = rawEvent.getY(1);

			oldRotation = spacingAngle(rawEvent);
			break;

		case MotionEvent.ACTION_MOVE:
			if (mode == modeDrag) {
				// Resetting to the copy makes the offset the total movement since the down, not
				// per move.
				transformMatrix.set(savedMatrix);
				transformMatrix
						.postTranslate(rawEvent.getX() - startPoint.x, rawEvent.getY() - startPoint.y);
			} else if (mode == modeZoom) {
				// Get new distance of fingers
				float newDist = spacing(rawEvent);
				// Only perform scaling if fingers are reasonable distance
				// apart
				if (newDist > 5f) {
					// Recall the last transform for current batch
					transformMatrix.set(savedMatrix);
					// Fingers going from 100 to 150 px apart give 1.5, scaled about the midpoint
					// fixed at pointer down.
					float scale = (newDist / oldDist);// Setting the scaling
														// of
														// the matrix...if scale
														// > 1 means zoom in if
														// scale < 1 means zoom
														// out
					transformMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
				if (rotationPoints != null) {
					// Rotates by the angle change since the second finger went down, about the
					// view's centre; 30 to 75 degrees turns it 45.
					newRotation = spacingAngle(rawEvent);
					float r = newRotation - oldRotation;
					transformMatrix.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
				}
			}
			break;
		default:
			break;
		}
		// Perform the transformation
		view.setImageMatrix(transformMatrix);
		return true; // indicate event was handled
	}
}
