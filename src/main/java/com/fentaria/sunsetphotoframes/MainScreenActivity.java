/*
 * Shows the edit screen: the photo from SelectedFrameHolder.selectedBitmap goes under a frame
 * image whose background is SelectedFrameHolder.frameResId. The photo is moved through an
 * ImageTouchListener whose static state is reset before each attach. Buttons get listener objects
 * built with this activity. saveimage snapshots the whole composed layout into a timestamped JPEG
 * in the SunsetPhotoFrames folder, has the media scanner index it and opens ShareActivity.
 */
package com.fentaria.sunsetphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MainScreenActivity extends Activity implements View.OnClickListener 
{
	Context context=this;
	Button saveButton,frameButton,effectsButton,textButton,galleryButton;
	
	int[] frameDrawables;
	String label = "";
	RelativeLayout mainLayout;
	LinearLayout actionLayout,galleryLayout1,galleryLayout2;
	Gallery frameGallery1,frameGallery2;
	int spacing = 20;
	int padding = 30;
	ArrayList<View> items = new ArrayList<View>();
	Boolean isReady=true;
	Canvas canvas=new Canvas();
	public boolean isSaving=false;
	  public boolean wasPaused=false;
	ImageView galleryImage,frameImage;
	public static int screenWidth,screenHeight;
	 private File saveDir;
	 /**
	  * Static counter that saveimage sets back to zero after each save.
	  */
	 public static int pendingSaves=0;
	 File savedFile;
  
  /**
   * Resets the static touch state of ImageTouchListener; static fields outlive an activity, so
   * without this a reopened screen would start with the previous matrix, rotation and touch
   * points.
   */
  public void defaultZoomValues()
  {
	  ImageTouchListener.modeNone = 0;
	  ImageTouchListener.modeDrag = 1;
	  ImageTouchListener.modeZoom = 2;
	  ImageTouchListener.oldDist = 1f;
	  ImageTouchListener.rotationPoints = null;
	  ImageTouchListener.oldRotation = 0;
	  ImageTouchListener.newRotation = 0;
	  ImageTouchListener.transformMatrix = new Matrix();
	  ImageTouchListener.savedMatrix = new Matrix();
	  ImageTouchListener.startPoint = new PointF();
	  ImageTouchListener.midPoint = new PointF();
  }
  
  @Override
  public void onBackPressed()
  {
  	 super.onBackPressed();
  }
	  
  
  @Override
  protected void onResume()
  {
	  super.onResume();
	  wasPaused=false;
  }
  
  @Override
  public void onClick(View view)
  {}

  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.mainscreenactivity);
      
      context=this;
      frameDrawables=new int[]{R.drawable.pf1,R.drawable.pf2,R.drawable.pf3,R.drawable.pf4,R.drawable.pf5,R.drawable.pf6,R.drawable.pf7,R.drawable.pf8,R.drawable.pf9,R.drawable.pf10,R.drawable.pf11,R.drawable.pf12,R.drawable.pf13,R.drawable.pf14,R.drawable.pf15};
	   
      DisplayMetrics displaymetrics=new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		  screenWidth=displaymetrics.widthPixels;
		  screenHeight=displaymetrics.heightPixels;
      
	  RelativeLayout mainRl=(RelativeLayout)findViewById(R.id.rl);
	  mainRl.getLayoutParams().width=screenWidth;
	  // The bar spans the screen width and an eighth of its height, e.g. 1920 high gives 240.
	  mainRl.getLayoutParams().height=screenHeight/8;
	  

	  frameButton=(Button)findViewById(R.id.btnfrms);
	  saveButton=(Button)findViewById(R.id.btnsave);
	  effectsButton=(Button)findViewById(R.id.btneffects);
	  textButton=(Button)findViewById(R.id.btntxt);
	  galleryButton=(Button)findViewById(R.id.btngal);
	  
	  galleryImage=(ImageView)findViewById(R.id.galimg);
	  frameImage=(ImageView)findViewById(R.id.imgfrm);
	  
	  galleryImage.setMaxHeight(mainRl.getHeight());
	  galleryImage.setMaxWidth(mainRl.getWidth());
	  
	  // Reads the bitmap published by the previous screen; it is not copied, so this view shows
	  // the same object.
	  galleryImage.setImageBitmap(SelectedFrameHolder.selectedBitmap);
	  defaultZoomValues();
	  // Reset first so the new listener starts from identity matrices and a fresh rotation state.
	  galleryImage.setOnTouchListener(new ImageTouchListener());
	  
	  frameImage.setBackgroundResource(SelectedFrameHolder.frameResId);
	  
	 
	  
      
      mainLayout=(RelativeLayout)findViewById(R.id.mainrl);
      actionLayout=(LinearLayout)findViewById(R.id.linaction);
      galleryLayout1=(LinearLayout)findViewById(R.id.lingallery1);
      galleryLayout2=(LinearLayout)findViewById(R.id.lingallery2);
      
      frameGallery1=(Gallery)findViewById(R.id.listgal1);
      frameGallery2=(Gallery)findViewById(R.id.listgal2);
      
      frameButton.setOnClickListener(new OpenGalleryListener(this));
      saveButton.setOnClickListener(new SaveClickListener(this));
      galleryButton.setOnClickListener(new GalleryButtonClickListener(this));
      
      // The same folder name the start screen lists on resume; created here so saveimage can write
      // into it.
      saveDir=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/SunsetPhotoFrames");
      if(!saveDir.exists()){
          saveDir.mkdirs();
      }
      
    
  }
  
   /**
    * The saved picture is whatever mainLayout currently draws, so the photo's pan, zoom and frame
    * appear exactly as on screen.
    */
   public void saveimage()
   {
	   mainLayout.setDrawingCacheEnabled(true);
	     // The copy is taken before the cache is turned off, since turning it off releases the
	     // cached bitmap.
	     Bitmap bm=Bitmap.createBitmap(mainLayout.getDrawingCache());
	     mainLayout.setDrawingCacheEnabled(false);  
	     // Current milliseconds keep names unique between saves, e.g. 1700000000000eid.jpg.
	     savedFile=new File(saveDir.getAbsolutePath(),String.valueOf(System.currentTimeMillis())+"eid.jpg");
		 if(!savedFile.exists())
		 {
			 try
			 {
				 savedFile.createNewFile();
			 }
			 catch(IOException e)
			 {
				 e.printStackTrace();
			 }
		 }
		 try
	     {
	            FileOutputStream fos=new FileOutputStream(savedFile);
	            bm.compress(Bitmap.CompressFormat.JPEG,100,fos);
	            fos.close();
	            // Asks the media scanner to index the new file so gallery apps can list it.
	            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(savedFile)));
	     }
	     catch(IOException e)
	     {
	            e.printStackTrace();
	     }
	     pendingSaves=0;
      	 // ShareActivity opens even when writing failed, because IOException is only printed
      	 // above.
      	 Intent intent=new Intent(this,ShareActivity.class);
      	 startActivity(intent);
  }


}
