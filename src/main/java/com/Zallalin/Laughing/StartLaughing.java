/*
 * Acts as the start screen. onCreate calls Constants.UpdateImageList, starts an XmlParser on a new
 * thread with this activity, and shows a banner ad. The two public Handlers are created on the
 * main thread when the activity is constructed, so any message sent to them, from any thread, is
 * handled on the main thread. CallNewActivity moves on to JokesLatest, and ErrorConnection shows a
 * dialog to retry, cancel or go offline.
 */
package com.Zallalin.Laughing;

import DataHandler.Constants;
import DataHandler.XmlParser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class StartLaughing extends Activity {
	
	/**
	 * Retry starts a fresh parser thread on the same activity, Cancel closes this screen, and
	 * Offline opens JokesLatest directly, which takes its joke from the local database when none
	 * is held.
	 */
	public Handler ErrorConnection = new Handler() {
		public void handleMessage(Message msg) {
					
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(StartLaughing.this);
			alertDialog.setTitle("Connection Error");
			alertDialog.setMessage("Error while connecting to Server");
			AlertDialog alert = alertDialog.create();
			
			alert.setButton("Retry", new Dialog.OnClickListener() {
				public void onClick(
						DialogInterface dialog, int which) {
					XmlParser xmlCatalog = new XmlParser(StartLaughing.this);
					Thread thread = new Thread(xmlCatalog);
					thread.start();
				}
			});
			alert.setButton2("Cancel", new Dialog.OnClickListener() {
				public void onClick(
						DialogInterface dialog, int which) {
					finish();
				}
			});

			
			alert.setButton3("Offline", new Dialog.OnClickListener() {
				public void onClick(
						DialogInterface dialog, int which) {
					startActivity(new Intent(StartLaughing.this,
							 JokesLatest.class));
					finish();
				}
			});
			alert.show();

		}
	};

	/**
	 * Finishing after starting JokesLatest keeps the start screen off the back stack.
	 */
	public Handler CallNewActivity = new Handler() {
		public void handleMessage(Message msg) {
			startActivity(new Intent(StartLaughing.this,
							 JokesLatest.class));
							finish();			

		}
	};
	
	
	public void setNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoTitle();
        setContentView(R.layout.main);
		Constants.UpdateImageList();
		XmlParser xmlCatalog = new XmlParser(StartLaughing.this);
		Thread thread = new Thread(xmlCatalog);
		thread.start();
		// Create the adView
	    AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	    LinearLayout layout = (LinearLayout) findViewById(R.id.splash);
	    layout.addView(adView);
	    
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);
    }
}
