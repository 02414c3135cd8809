/*
 * Hosts the Cocos2d-x game in an Android activity and lays an AdStir banner over it. onCreate
 * stores the instance in a static field, sizes the ad strip from the screen density and calls
 * startAd. The static startAd, stopAd and nextAd methods all post their work to the UI thread
 * through that stored instance, so they need onCreate to have run first. The static adstirView
 * field records whether a banner exists, which keeps startAd to one banner and lets stopAd tear it
 * down.
 */
package com.elrotix.newpiano3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ad_stir.AdstirTerminate;
import com.ad_stir.AdstirView;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NewPiano3 extends Cocos2dxActivity{

	/**
	 * Static methods reach the activity only through this field; calling them before onCreate sets
	 * it throws a NullPointerException.
	 */
	static private Activity me = null;
	static private AdstirView adstirView = null;
	static private int adsLayoutHeight = 50; /* 上にオフセットする広告表示分の高さ */
	static private double myDPI = 1.0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		me = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		WindowManager wm = getWindowManager();
		Display disp = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		disp.getMetrics(dm);
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC); // ボリュームキーで音量調整
		
		final DisplayMetrics deviceDisp = getResources().getDisplayMetrics();
		myDPI = deviceDisp.density;

		// Turns 50 density-independent pixels into device pixels; a density of 2.0 gives 100.
		adsLayoutHeight = (int) (50 * myDPI);
		
		startAd();
	}

	@Override
	public void onDestroy() {
		AdstirTerminate.init(me);
		super.onDestroy();
	}
	
	public static void startAd() {
		me.runOnUiThread(new Runnable() {
		public void run() {
			// Repeated calls find the field set and add nothing, so banners never stack.
			if(adstirView==null) {
		    	RelativeLayout relativeLayout = new RelativeLayout(me);
				me.addContentView(relativeLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
				ViewGroup.LayoutParams adstirLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adsLayoutHeight);

				// AdStir のメディアID
				adstirView = new AdstirView(me, "YOUR_ADSTIR_MEDIA_ID", 1);
				adstirView.setId(6);
				adstirView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

				relativeLayout.addView(adstirView, adstirLayoutParams);
			};
		}});
	}
	
	@Override
	public void showDialog(String _title, String _message){
		// アプリを共有
		if(_title.equals("command")) {
			// Any other title or message falls through and does nothing.
			if(_message.equals("shareApp")) {
				try {
					Intent myIntent = new Intent();
					myIntent.setAction(Intent.ACTION_SEND);
					myIntent.setType("text/plain");
	
					myIntent.putExtra(Intent.EXTRA_TEXT,
					 "Piano3 \n"	
					+ "[Android] https://play.google.com/store/apps/details?id=com.elrotix.newpiano3 \n"
					+ "[iOS] https://itunes.apple.com/app/piano3!-lite/id443872722?mt=8 \n");
					me.startActivity(myIntent);
				} catch(ActivityNotFoundException e) {
					// 共有先がなければ何もしない
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	// 広告を消す
	public static void stopAd() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				if (adstirView != null) {
					adstirView.stop();
					AdstirTerminate.init(me);
					((ViewGroup) adstirView.getParent().getParent()).removeView((ViewGroup) adstirView.getParent());
					adstirView = null;
				}
			}
		});
	}	
	
	// 広告を次に変える
	public static void nextAd() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				if (adstirView != null) {
					// After stopAd has cleared the field, this does nothing until startAd runs
					// again.
					adstirView.start();
				}
			}
		});
	}	
	
	//read so library
    static {
    	// Runs when the class loads, before any instance exists, so native game code is ready for
    	// onCreate.
    	System.loadLibrary("game");
    }

}
