/*
 * Serves as the app's start screen. It sizes its views from the screen measured in onCreate, and
 * either shows a non-cancelable progress dialog while an interstitial loads on a one-second
 * repeating timer task (when online) or inflates its layout directly. Listeners wired in initviews
 * start the picture flows, and onActivityResult turns a picked or camera photo into a
 * screen-fitted bitmap. That bitmap is stored in SelectedFrameHolder.selectedBitmap and in picFile
 * before SelectFramesActivity opens. The back key repeats the ad-and-timer pattern with a second
 * interstitial, sharing the timer, timerTask and progressDialog fields with the start flow, or
 * finishes directly when offline.
 */
package com.fentaria.sunsetphotoframes;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class FirstActivity extends Activity
{	
	/**
	 * Pixel size of the default display, written in onCreate and used to size views, the exit
	 * dialog and the decode target in onActivityResult; being static, it holds whatever the most
	 * recent onCreate measured.
	 */
	public static int screenWidth,screenHeight;
	ImageView cameraView,galleryView,viewFilesView;
	/**
	 * Assigned only in initviews; both branches of onActivityResult write to this file, so
	 * initviews must have run before a picture result arrives.
	 */
	File picFile;
	
	/**
	 * Shared by startTimer and startExitTimer; each call replaces both the Timer and its task.
	 */
	Timer timer;
	TimerTask timerTask;
	public static String bannerAdUnitId="YOUR_BANNER_AD_UNIT_ID";
	InterstitialAd interstitialAd,exitInterstitialAd;
	 public static int clickCount=0;
	 /**
	  * Static and set once per onCreate; onBackPressed and exit use it to choose between the ad
	  * flow and finishing or showing the offline exit dialog.
	  */
	 private static Boolean isConnected=false;
	 Dialog endDialog;
	 private ConnectionDetector connectionDetector;
	 ProgressDialog progressDialog;
	 private Animation pulseAnimation;
	 public String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		int retryCount=0;
		  final Handler mainHandler = new Handler();
		  Handler delayHandler=new Handler();
	
	 @Override
	 protected void onResume()
	 {
	 	try
		 	{
		 		File listDir=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/SunsetPhotoFrames");
		 		if(listDir.exists())
		 		{
		 			if(listDir.list()!=null)
		 			{
		 				String[] files=listDir.list();
		 			}
		 		}
		 	}
		 	catch(Exception e)
		 	{
		 		
		 	}
	 	super.onResume();
	 }	
    

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        DisplayMetrics displaymetrics=new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		  screenWidth=displaymetrics.widthPixels;
		  screenHeight=displaymetrics.heightPixels;
          // Scales from full size to 90% around the view centre in 300 ms and then reverses, so
          // one full pulse lasts 600 ms and repeats until cleared.
          pulseAnimation = new ScaleAnimation(
                  1f, .9f, // Start and end values for the X axis scaling
                  1f, .9f, // Start and end values for the Y axis scaling
                  Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                  Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
          pulseAnimation.setDuration(300);
          pulseAnimation.setInterpolator(new LinearInterpolator());
          pulseAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
          pulseAnimation.setRepeatMode(Animation.REVERSE);        

	        connectionDetector=new ConnectionDetector(getApplicationContext());
	  		// This single check picks the startup path; connectivity is not checked again during
	  		// the activity's life.
	  		isConnected=connectionDetector.isConnectingToInternet();
	        if(isConnected)
	        {
	        	interstitialAd = new InterstitialAd(this);
	 			interstitialAd.setAdUnitId(interstitialAdUnitId);
	 			loadInterstitial();
	 			// On this path no layout is set here and initviews is not called, so the screen
	 			// shows only the progress dialog opened by startTimer.
	 			startTimer();
	 			interstitialAd.setAdListener(new FirstAdListener(this));
	        }
	        else
	        {
	    		// The layout must be set before initviews, which finds every view by id and would
	    		// get null otherwise.
	    		setContentView(R.layout.firstactivity);
		        initviews();
	        }
	        

     }
    
    /**
     * Requires interstitialAd to exist with its unit id set, as the connected branch of onCreate
     * does just before calling it.
     */
    final void loadInterstitial() {
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
    
    /**
     * Same request as loadInterstitial, for the ad object that exit creates just before this call.
     */
    final void loadExitInterstitial() {
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		exitInterstitialAd.loadAd(adRequest);
	}
    
    /**
     * Decodes the full image behind imageLoc and writes it as JPEG quality 100 to imageFile, then
     * recycles the bitmap. Every exception is caught and printed, so callers continue whether or
     * not the file was written.
     */
    public static void storeImage(Context mContext, Uri imageLoc, File imageFile) 
    {
		     try {
		     Bitmap bm = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageLoc);
		     FileOutputStream out = new FileOutputStream(imageFile);
		     bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
		     out.close();
		     bm.recycle();
		     } catch (FileNotFoundException e) {

		     e.printStackTrace();
		     } catch (IOException e) {
		     e.printStackTrace();
		     }
		     catch (Exception e) {
		         e.printStackTrace();
		     }
     }
    
    public void showExitDialog()
	{
		// A new Dialog is built on each call and stored in endDialog, replacing any earlier
		// reference.
		endDialog = new Dialog(this);
		endDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		endDialog.setContentView(R.layout.endscreen);
		// Not cancelable, so the back key and outside taps do not close it; only the listeners set
		// below can.
		endDialog.setCancelable(false);
		endDialog.show();
		
		RelativeLayout mainrl=(RelativeLayout)endDialog.findViewById(R.id.root_layout);
		// Scales a 480x800 design to the screen, e.g. 1080x1920 gives 1080*450/480 = 1012 by
		// 1920*750/800 = 1800 after integer division.
		mainrl.getLayoutParams().width=screenWidth*450/480;
		mainrl.getLayoutParams().height=screenHeight*750/800;
		
		RelativeLayout cancel=(RelativeLayout)endDialog.findViewById(R.id.cancelimg);
        RelativeLayout ok=(RelativeLayout)endDialog.findViewById(R.id.exitimg);
        
        ImageView appImg1=(ImageView)endDialog.findViewById(R.id.app1);
        ImageView appImg2=(ImageView)endDialog.findViewById(R.id.app2);
        ImageView appImg3=(ImageView)endDialog.findViewById(R.id.app3);
        
        cancel.setOnClickListener(new DismissClickListener(this));
        appImg1.setOnClickListener(new AppClickListener(this));
        appImg2.setOnClickListener(new AppClickListener(this));
        appImg3.setOnClickListener(new AppClickListener(this));
        ok.setOnClickListener(new DismissFinishClickListener(this));
	}	
    
    public void exit()
    {
    	try
    	{
    		
        	// Online, a fresh exit interstitial is loaded with the same unit id as the start ad,
        	// under the same non-cancelable progress dialog; offline, the exit dialog opens at
        	// once.
        	if(isConnected)
        	{
        		exitInterstitialAd = new InterstitialAd(this);
    			exitInterstitialAd.setAdUnitId(interstitialAdUnitId);
    			loadExitInterstitial();
    			startExitTimer();
    			exitInterstitialAd.setAdListener(new FirstInterstitialListener(this));
        	}
        	else
        	{
        		showExitDialog();
        	}
    	}
    	catch(Exception e)
    	{
    		
    	}
    	
    }

    /**
     * Both initializers overwrite the shared timerTask. startTimer() and startExitTimer() must call
     * the matching one before scheduling.
     */
    public void initializeTimerTask()
	{
		timerTask = new FirstLoadTask(this);
	}
    public void initializeExitTimerTask()
	{
		timerTask = new FirstAdTask(this);
	}

    /**
     * Wires the start-screen buttons, prepares picFile and adds two banner ads; needs the
     * firstactivity layout already set.
     */
    public void initviews()
    {
    	cameraView=(ImageView)findViewById(R.id.camera);
		// The square sizes set here are partly overridden below: on a 1080-wide screen the camera
		// view ends at 360x270, the gallery view at 540x270 and the files view at 270x270.
		cameraView.getLayoutParams().width=screenWidth/4;
		cameraView.getLayoutParams().height=screenWidth/4;
		
		galleryView=(ImageView)findViewById(R.id.gallery);
		galleryView.getLayoutParams().width=screenWidth/4;
		galleryView.getLayoutParams().height=screenWidth/4;
		
		viewFilesView=(ImageView)findViewById(R.id.viewfiles);
		viewFilesView.getLayoutParams().width=screenWidth/4;
		viewFilesView.getLayoutParams().height=screenWidth/4;
		
		// Photos are staged in a fixed file under this folder on external storage; every new pick
		// or capture overwrites the same file.
		File folder = new File(Environment.getExternalStorageDirectory()
	            + File.separator + "myDir" + File.separator);

	    if (!folder.exists()) 
	    	folder.mkdirs();
	    picFile=new File(folder,"myPicName.jpg");
	    
	    cameraView.getLayoutParams().width=screenWidth/3;
	    cameraView.setOnClickListener(new CameraClickListener(this));
	    
	    galleryView.getLayoutParams().width=screenWidth/2;
	    galleryView.setOnClickListener(new PickImageClickListener(this));
	    
	    viewFilesView.setOnClickListener(new ShareClickListener(this));
	    
	    ImageView rateView=(ImageView)findViewById(R.id.rate);
	    ImageView moreView=(ImageView)findViewById(R.id.more);
	    rateView.setOnClickListener(new RateClickListener(this));
	    moreView.setOnClickListener(new MoreClickListener(this));
	    
		
		// Each banner has its own try block, so a failure adding the first one does not stop the
		// second.
		try
		{
		AdView view1=new AdView(this);
		view1.setAdSize(AdSize.BANNER);
		view1.setAdUnitId(bannerAdUnitId);
		FrameLayout frame1=(FrameLayout)findViewById(R.id.banner);
		frame1.addView(view1);
		view1.loadAd(new AdRequest.Builder().build());
		}
		catch (Exception e) {
		}
		
		try
		{
		AdView view=new AdView(this);
		view.setAdSize(AdSize.BANNER);
		view.setAdUnitId(bannerAdUnitId);
		FrameLayout frame=(FrameLayout)findViewById(R.id.banner1);
		frame.addView(view);
		view.loadAd(new AdRequest.Builder().build());
    	}
		catch (Exception e) {
		}
    }

	     
		  
		
	    
	    @Override
	    public void onStart()
	    {
	    	super.onStart();
	    }
	    
	    @Override
	    public void onStop()
	    {
	    	super.onStop();
	    }
	    
	    @Override
	    public void onBackPressed()
	    {
	    	// Online, back starts the exit-ad flow instead of leaving; offline it finishes without
	    	// showing the exit dialog.
	    	if(isConnected)
	    	{
	    		exit();
	    	}
	    	else
	    	{
	    		finish();
	    	}
	    }
		   
	    public void startTimer()
	    {
	    	// The last two arguments make the dialog determinate and not cancelable, so the user
	    	// cannot close it with the back key.
	    	progressDialog = ProgressDialog.show(this, null,"Loading,please be patient...",false,false);
	    	timer=new Timer();
	    	initializeTimerTask();
	    	// First run one second after scheduling, then once a second on the Timer's background
	    	// thread.
	    	timer.schedule(timerTask, 1000,1000);
	    }

	    public void startExitTimer()
	    {
	    	progressDialog = ProgressDialog.show(this, null,"Loading,please be patient...",false,false);
	    	timer=new Timer();
	    	initializeExitTimerTask();
	    	timer.schedule(timerTask, 1000,1000);
	    }
	  
    
	    /**
	     * Request code 0 is a picked image, resolved to a file path. Request code 1888 is the
	     * camera image, copied into picFile. Both paths downscale the image, write it as JPEG
	     * quality 80 into picFile, publish it in SelectedFrameHolder, and open
	     * SelectFramesActivity. A photo that cannot be read is reported in a toast.
	     */
	    protected void onActivityResult(int requestCode,int resultCode,Intent data) 
       {
     	super.onActivityResult(requestCode, resultCode, data);
     	if(resultCode==RESULT_OK)
     	{
     		if(requestCode == 0)
     		{
     			
     		try
     		{
			 // A null data intent throws here and lands in the outer catch, which shows the toast
			 // and opens nothing.
			 Uri selectedImageUri=data.getData();
			 
			 Cursor cursor=getContentResolver().query(selectedImageUri, null, null, null, null);   
			 String selectedImagePath;
			 // A null cursor means the resolver cannot query this URI, so the URI's own path is
			 // taken as the file path.
			 if(cursor==null)
			 {
				selectedImagePath=selectedImageUri.getPath();	
			 }
			 else
			 {
				cursor.moveToFirst();
	             // Without a DATA column the index is -1, and the exception from getString also
	             // ends in the outer catch and its toast.
	             int column_index=cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				 selectedImagePath=cursor.getString(column_index);
				 cursor.close();
			 }
			 
			 final File selectedFile=new File(selectedImagePath);
			 try
						{
				
				InputStream stream = new FileInputStream(selectedFile.getAbsolutePath());
				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				bitmapOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(stream, null, bitmapOptions);
				//Stream에서 Bitmap을 얻을 때, BitmapFactory.Options을 사용했는데, options.inJustDecodeBounds 변수를 true로 설정하면 이미지를 디코딩하지 않고도 이미지의 크기만 얻어올 수 있다. 
				stream.close();
				int width = bitmapOptions.outWidth;
				int height = bitmapOptions.outHeight;
				
				 stream = new FileInputStream(selectedFile.getAbsolutePath());
				    BitmapFactory.Options bitmapOptions1 = new BitmapFactory.Options();
				    // Picks the smaller decode ratio that still fits the screen on the tighter
				    // side; e.g. 4320x3240 on 1080x1920 gives max(4, 1) = 4 and decodes 1080x810.
				    // A ratio below 1 is treated by the decoder as 1.
				    bitmapOptions1.inSampleSize = Math.max(width / screenWidth, height / screenHeight); 
				    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, bitmapOptions1);
				    stream.close();
				    
				    Matrix m = new Matrix();
				    // CENTER uses one uniform scale, the smaller of the width and height ratios,
				    // so the aspect ratio is kept; e.g. 540x405 into 1080x1920 gives min(2, 4.74)
				    // = 2.
				    m.setRectToRect(
				      new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), 
				      new RectF(0, 0, FirstActivity.screenWidth, FirstActivity.screenHeight), 
				      Matrix.ScaleToFit.CENTER);
				    float[] mValues = new float[9];
				    m.getValues(mValues);
				    // Only the scale entries are used, so the result is the fitted size with no
				    // offset; the 540x405 example becomes 1080x810.
				    int w=(int)(bitmap.getWidth()*mValues[Matrix.MSCALE_X]);
				    int h=(int)(bitmap.getHeight()*mValues[Matrix.MSCALE_Y]);
				    SelectedFrameHolder.selectedBitmap=Bitmap.createScaledBitmap(bitmap, w, h, true);
				    try
				    		{
				    	// The scaled copy goes to picFile, so the user's own photo is left whole.
				    	OutputStream fOut = new FileOutputStream(picFile.getAbsolutePath());
				    	SelectedFrameHolder.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut); // saving the Bitmap to a file compressed as a JPEG with quality 80
				    	fOut.close();
				        }
				    	  catch (Exception e) 
				    	  {  
						      Log.e("Image", e.getMessage(), e);	
				    	  } 
				    
				    
				} catch (IOException exception) {
				      // An IOException here is only logged and the next screen still opens; a file
				      // that decodes to null instead throws NullPointerException at getWidth,
				      // reaching the outer catch and its toast with no screen change.
				      Log.e("Image", exception.getMessage(), exception);	
				}
					 Intent intent=new Intent(getApplicationContext(),SelectFramesActivity.class);
					 startActivity(intent);
			}
			catch(Exception e)
			{
				Toast.makeText(getBaseContext(), "Image could not be loaded!", Toast.LENGTH_LONG).show();
			}
		}
        else if (requestCode == 1888 && resultCode == Activity.RESULT_OK) 
        {
      			try 
      			{
      				// The camera result is first copied into picFile, so the decode below reads
      				// the copy rather than the camera URI.
      				storeImage(FirstActivity.this,Uri.parse(data.toURI()),picFile);
      			} 
                  catch (Exception e) 
                  {
                    e.printStackTrace();
                  }
      			
      			try
      			{
      			try
      			{
      	    		// Same two-pass decode as for request code 0, applied to the file just written
      	    		// by storeImage.
      	    		InputStream stream = new FileInputStream(picFile.getAbsolutePath());
      	    		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
      	    		bitmapOptions.inJustDecodeBounds = true;
      	    		BitmapFactory.decodeStream(stream, null, bitmapOptions);
      	    		//Stream에서 Bitmap을 얻을 때, BitmapFactory.Options을 사용했는데, options.inJustDecodeBounds 변수를 true로 설정하면 이미지를 디코딩하지 않고도 이미지의 크기만 얻어올 수 있다. 
      	    		stream.close();
      	    		int width = bitmapOptions.outWidth;
      	    		int height = bitmapOptions.outHeight;
      	    		
      	    		 stream = new FileInputStream(picFile.getAbsolutePath());
      	    		    BitmapFactory.Options bitmapOptions1 = new BitmapFactory.Options();
      	    		    bitmapOptions1.inSampleSize = Math.max(width / screenWidth, height / screenHeight); 
      	    		    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, bitmapOptions1);
      	    		    stream.close();
      	    		    
      	    		    Matrix m = new Matrix();
      	    		    m.setRectToRect(
      	    		      new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), 
      	    		      new RectF(0, 0, FirstActivity.screenWidth, FirstActivity.screenHeight), 
      	    		      Matrix.ScaleToFit.CENTER);
      	    		    float[] mValues = new float[9];
      	    		    m.getValues(mValues);
      	    		    int w=(int)(bitmap.getWidth()*mValues[Matrix.MSCALE_X]);
      	    		    int h=(int)(bitmap.getHeight()*mValues[Matrix.MSCALE_Y]);
      	    		    SelectedFrameHolder.selectedBitmap=Bitmap.createScaledBitmap(bitmap, w, h, true);
      	    		    try
      	    		    		{
      	    		    	OutputStream fOut = new FileOutputStream(picFile.getAbsolutePath());
      	    		    	SelectedFrameHolder.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);   // saving the Bitmap to a file compressed as a JPEG with quality 80
      	    		    	fOut.close();
      	    		        }
      	    		    	  catch (Exception e) 
      	    		    	  {  
      							      Log.e("Image", e.getMessage(), e);	
      	    		    	  } 
      	    		    
      	    		    
      	    		} 
      	    		catch (IOException exception)
      	    		{
      					      Log.e("Image", exception.getMessage(), exception);	
      	    		}
      		 // As in the pick branch, an IOException above still opens the frame picker, while
      		 // other exceptions show the toast instead.
      		 Intent intent=new Intent(getApplicationContext(),SelectFramesActivity.class);
      		 startActivity(intent);
      		}
      		catch(Exception e)
      		{
      			Toast.makeText(getBaseContext(), "Image could not be loaded!", Toast.LENGTH_LONG).show();
      		}
                     
                  
                  }
     		}
    }

    }
