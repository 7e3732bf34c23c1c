/*
 * Shows the splash layout, then after two seconds hands off to SplashRunnable; the empty
 * onBackPressed override ignores back presses meanwhile.
 */
package com.fentaria.sunsetphotoframes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreenActivity extends Activity {
	@Override
	public void onBackPressed(){}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.splashscreenactivity);
			new Handler().postDelayed(new SplashRunnable(SplashScreenActivity.this), 2000);}
		catch(Exception e){}
	}

}
