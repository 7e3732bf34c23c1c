/*
 * Lets the user choose a frame from a horizontal Gallery backed by fifteen frame drawables, with a
 * FrameGalleryAdapter, a selection listener and a select button that each get this activity.
 * resetFrameBorders and loadBannerAd are static helpers that take the activity as a parameter.
 * onCreate also measures the screen into this class's own static size fields, checks connectivity
 * once and runs FrameLoadRunnable.
 */
package com.fentaria.sunsetphotoframes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SelectFramesActivity extends Activity
{
	Button selectButton;
	Gallery frameGallery;
	public static int screenWidth,screenHeight;
	int[] frameDrawables;
	/**
	 * Gallery position of the chosen frame; both indices start at 0, the first frame.
	 */
	int selectedIndex=0;
	int previousIndex=0;
	final Handler handler=new Handler();
	private ConnectionDetector connectionDetector;
	AdView adView;
	private Animation pulseAnimation;
	Boolean isConnected=false;

	// Gives every visible frame thumbnail the default border again
	static void resetFrameBorders(SelectFramesActivity activity)
	{
		// Only the Gallery's current child views exist here, so off-screen items are not touched;
		// every child must be an ImageView or the cast fails. The 3-pixel padding leaves room for
		// the border drawable to show around each thumbnail.
		int childCount=activity.frameGallery.getChildCount();
		for(int i=0;i<childCount;i++)
		{
			ImageView child=(ImageView)activity.frameGallery.getChildAt(i);
			child.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.image_border));
			child.setPadding(3,3,3,3);
		}
	}

	/**
	 * Any failure is swallowed; adView may then be assigned with no ad loaded.
	 */
	static void loadBannerAd(SelectFramesActivity activity)
	{
		try
		{
			activity.adView=new AdView(activity);
			activity.adView.setAdSize(AdSize.BANNER);
			// Uses the same banner unit id as the start screen.
			activity.adView.setAdUnitId(FirstActivity.bannerAdUnitId);
			((FrameLayout)activity.findViewById(R.id.banner)).addView(activity.adView);
			AdRequest adRequest=new AdRequest.Builder().build();
			activity.adView.loadAd(adRequest);
		}
		catch(Exception e)
		{
		}
	}

	@Override
	public void onBackPressed() 
	{
		finish();
		super.onBackPressed();
	}
	 public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.selectframesactivity);
	        
	        DisplayMetrics displaymetrics=new DisplayMetrics();
			  getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			  screenWidth=displaymetrics.widthPixels;
			  screenHeight=displaymetrics.heightPixels;
			  
			  pulseAnimation = new ScaleAnimation(
		                 1f, .9f, // Start and end values for the X axis scaling
		                 1f, .9f, // Start and end values for the Y axis scaling
		                 Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
		                 Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
		         pulseAnimation.setDuration(300);
		         pulseAnimation.setInterpolator(new LinearInterpolator());
		         pulseAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
		         pulseAnimation.setRepeatMode(Animation.REVERSE);        
	        

	        selectButton=(Button)findViewById(R.id.select);
			  selectButton.getLayoutParams().width=screenWidth/4;
			  // Square button a quarter of the screen width, e.g. 270x270 on a 1080-wide display.
			  selectButton.getLayoutParams().height=screenWidth/4;
	        
	        frameGallery=(Gallery)findViewById(R.id.framegallery);
	        // Array order defines Gallery positions 0 to 14 and so the meaning of selectedIndex.
	        frameDrawables=new int[]{R.drawable.pf1,R.drawable.pf2,R.drawable.pf3,R.drawable.pf4,R.drawable.pf5,R.drawable.pf6,R.drawable.pf7,R.drawable.pf8,R.drawable.pf9,R.drawable.pf10,R.drawable.pf11,R.drawable.pf12,R.drawable.pf13,R.drawable.pf14,R.drawable.pf15};
			  frameGallery.setAdapter(new FrameGalleryAdapter(SelectFramesActivity.this,this));
			  frameGallery.setOnItemSelectedListener(new FrameSelectionListener(this));
			  selectButton.setOnClickListener(new ChooseFrameClickListener(this));
			 
			  
			  connectionDetector=new ConnectionDetector(getApplicationContext());
			  isConnected=connectionDetector.isConnectingToInternet();
			  // onCreate already runs on the UI thread, so runOnUiThread executes the runnable
			  // immediately, before onCreate returns.
			  runOnUiThread(new FrameLoadRunnable(this));	  
			  
	    }
		  
}
