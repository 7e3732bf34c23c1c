/*
 * Shows the .jpg files saved in the SunsetPhotoFrames folder on external storage, newest first,
 * with a large preview, a thumbnail gallery, a share button and a wallpaper button. onCreate sizes
 * the views from the screen metrics, then lists and orders the files and wires the listeners;
 * tapping a thumbnail swaps the preview and sets selectedIndex. When online, it loads an
 * interstitial and starts a one-second timer whose task and runnable show the ad once it has
 * loaded or stop after ten ticks. A banner is set up separately on the UI thread.
 */
package com.fentaria.sunsetphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class ShareActivity extends Activity {

	/**
	 * Saved files, newest first after onCreate; selectedIndex and the gallery adapter index into
	 * it. Stays null when the folder did not exist.
	 */
	File[] imageFiles;
	ImageView previewImage;
	private ImageView wallpaperButton;
	TextView emptyMessage;
	int screenWidth;
	private ImageView shareButton;
	private Gallery thumbnailGallery;
	int screenHeight;
	private File saveDir;

	public InterstitialAd interstitialAd;
	private static Boolean connected = false;
	private ConnectionDetector internetChecker;
	public String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	Timer loadingTimer;
	TimerTask loadingTask;
	private Animation pulseAnimation;
	AdView bannerAd;
	private ConnectionDetector bannerInternetChecker;
	Boolean bannerConnected = false;
	/**
	 * Increased once per tick by ShareTickTask on the timer thread and read on the UI thread;
	 * reset to 0 only when waiting gives up.
	 */
	int elapsedSeconds=0;
	/**
	 * Built during construction on the main thread, so runnables posted from the timer thread run
	 * on the UI thread.
	 */
	final Handler uiHandler = new Handler();

	int selectedIndex;

	int promoFlag;
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareactivity);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		previewImage = (ImageView) findViewById(R.id.image);
		internetChecker = new ConnectionDetector(getApplicationContext());
		connected = internetChecker.isConnectingToInternet();
		// Preview is three quarters of the width and two thirds of the height; 720x1280 gives
		// 540x854.
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(screenWidth
				-screenWidth/4,screenHeight -screenHeight/3);
		imageParams.setMargins(0, screenWidth/15, 0, 0);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		previewImage.setLayoutParams(imageParams);

		thumbnailGallery = (Gallery) findViewById(R.id.gallery);
		LayoutParams lp = thumbnailGallery.getLayoutParams();
		lp.width = screenWidth;
		// Gallery strip is the height divided by 4.5; 1280 gives 284.
		lp.height = (int)(screenHeight / 4.5f);
		emptyMessage = (TextView) findViewById(R.id.textView);
		shareButton = (ImageView) findViewById(R.id.share);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A quarter of the width by a seventh of the height; 180x182 on a 720x1280 screen.
		params.width = screenWidth / 4;
		params.height = screenHeight / 7;
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_TOP);
		params.setMargins(0, screenWidth/20, screenWidth / 25, 0);
		shareButton.setLayoutParams(params);
		wallpaperButton=(ImageView)findViewById(R.id.wallpaper);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.width = screenWidth / 4;
		params2.height = screenHeight / 7;
		params2.setMargins(screenWidth/20, screenWidth/25, 0, 0);
		wallpaperButton.setLayoutParams(params2);
		LayoutParams layoutParams = shareButton.getLayoutParams();
		layoutParams.width = screenWidth / 4;
		layoutParams.height = screenHeight / 7;
		pulseAnimation = new ScaleAnimation(1.0f, 0.90f, 1.0f, 0.90f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);

		try {
			// The extra is read only when MainScreenActivity's static pendingSaves is 1; missing
			// extras throw, and the catch swallows it.
			if (MainScreenActivity.pendingSaves == 1) {

				promoFlag = getIntent().getExtras().getInt("dfd");

				if (promoFlag == 1) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.fentaria.sunsetphotoframes")));
				}
			}
		} catch (Exception e) {
		}

		saveDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/SunsetPhotoFrames");
		shareButton.setVisibility(View.INVISIBLE);
		shareButton.setOnClickListener(new ShareButtonClickListener(this));
		if (saveDir.exists()) {
			imageFiles = saveDir.listFiles(new JpgFilenameFilter(ShareActivity.this));
			// A folder that cannot be listed counts as empty.
			if (imageFiles == null) {
				imageFiles = new File[0];
			}
			if (imageFiles.length == 0) {
				emptyMessage.setVisibility(View.VISIBLE);
				thumbnailGallery.setVisibility(View.GONE);
				wallpaperButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.GONE);
			}

			// Newest files first: the names start with the save time, so sorted names are oldest
			// first, and the reverse is newest first.
			Arrays.sort(imageFiles);
			// Copies in reverse: for sorted [a,b,c], fileCount is 2 and the loop fills [c,b,a];
			// with zero files it runs no times.
			File[] reverseFiles = imageFiles;
			imageFiles = new File[reverseFiles.length];
			int fileCount = reverseFiles.length - 1;
			int k = 0;
			for (int i = fileCount; i >= 0; i--) {
				imageFiles[k] = reverseFiles[i];
				k++;
			}

			if (imageFiles.length > 0) {
				shareButton.setVisibility(View.VISIBLE);
				try {
					Uri u = Uri.fromFile(imageFiles[0]);
					InputStream is = getContentResolver().openInputStream(u);
					Drawable d = Drawable.createFromStream(is, u.toString());
					is.close();
					previewImage.setBackground(d);
				} catch (IOException e) {
				}

				thumbnailGallery.setAdapter(new ShareGalleryAdapter(this, ShareActivity.this));
				thumbnailGallery
						.setOnItemClickListener(new ShareItemClickListener(ShareActivity.this));
			}

			// Set up only when online at create time; otherwise interstitialAd stays null and no
			// timer runs.
			if (connected) {
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(adUnitId);
				loadAd();
				startLoadingTimer();
				interstitialAd.setAdListener(new ShareAdListener(ShareActivity.this));
			}

		} else {
			shareButton.setVisibility(View.GONE);
			wallpaperButton.setVisibility(View.GONE);
			saveDir.mkdir();
			Toast.makeText(getBaseContext(), "Images are Not Yet Saved! ",
					Toast.LENGTH_LONG).show();

		}
		wallpaperButton.setOnClickListener(new WallpaperClickListener(ShareActivity.this));
		bannerInternetChecker = new ConnectionDetector(
				getApplicationContext());
		bannerConnected = bannerInternetChecker.isConnectingToInternet();
		// onCreate already runs on the UI thread, so runOnUiThread runs the banner setup at once
		// rather than queueing it.
		runOnUiThread(new ShareBannerRunnable(ShareActivity.this));
	}
	/**
	 * Requests a fresh interstitial; called at create time and again by ShareAdListener after each
	 * close.
	 */
	final void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	/**
	 * First tick after 1000 ms, then every 1000 ms, so ten ticks mean about ten seconds before
	 * giving up.
	 */
	public void startLoadingTimer()
	{
		loadingTimer = new Timer();
		initializeLoadingTask();
		loadingTimer.schedule(loadingTask, 1000, 1000);
	}
	/**
	 * Each Timer needs a new TimerTask, because a task that has been scheduled once cannot be
	 * scheduled again.
	 */
	public void initializeLoadingTask()
	{
		loadingTask = new ShareTickTask(this);
	}
}
