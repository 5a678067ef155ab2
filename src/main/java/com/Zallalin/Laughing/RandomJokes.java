/*
 * Shows one randomly chosen joke. onCreate counts the videos through VideoSQL, derives an offset
 * from the clock, fetches that entry and shows its title and description. The description is also
 * copied into msg, which both play listeners speak and the SMS tap sends, so the joke is read once
 * and reused. A second clock reading picks the background image. The random button restarts this
 * screen for a new pick, and the other buttons switch to the featured, by-date and alphabetical
 * screens. A setup error shows a dialog that closes the screen, and a banner ad is added either
 * way.
 */
package com.Zallalin.Laughing;

import DataHandler.Constants;
import DataHandler.VideoDetails;
import DataHandler.VideoSQL;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

public class RandomJokes extends Activity implements TextToSpeech.OnInitListener {
	public void setNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	private TextToSpeech mTts;
	/**
	 * Stays empty if the load in onCreate fails, and the play listeners, attached before the try,
	 * would then speak an empty string.
	 */
	String msg = "";  
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNoTitle();
		setContentView(R.layout.random);
		mTts = new TextToSpeech(this,this);
		mTts.setLanguage(Locale.ENGLISH);
		ImageButton b = (ImageButton) findViewById(R.id.playButton);
	   b.setOnClickListener(new View.OnClickListener() {
	                   public void onClick(View v) {
	                        PlayJokes();
	                   }
	   });
	RelativeLayout imgbtn = (RelativeLayout)findViewById(R.id.ImageButton02);
	imgbtn.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
             PlayJokes();
        }
    	});
		try{
			VideoSQL sql = new VideoSQL(this);
			// Used as the divisor below; with a count of zero the long modulo throws
			// ArithmeticException, which the catch turns into the error dialog.
			int count = sql.getTotalVideo();
			// The clock's millis modulo the count gives an offset from 0 to count minus 1; for
			// example 1234567 ms with 25 videos gives 17.
			long time =  System.currentTimeMillis() % count;
			VideoDetails det = sql.getRandomVideo(time);
    		// Closed once the entry is in hand; the text views and msg use only the returned
    		// VideoDetails.
    		sql.CloseOpenedDatabase();
    		TextView txt = (TextView)findViewById(R.id.TextView01);
    		txt.setText(det.getxTitle());
    		TextView txtDesc  = (TextView)findViewById(R.id.TextView02);
    		txtDesc.setText(det.getxDesc());
    		msg = det.getxDesc();
    		Button btn = (Button) findViewById(R.id.random);
    		btn.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							
							// Starting this same class and finishing the current one gives a fresh
							// onCreate, and so a new clock-based pick.
							startActivity(new Intent(RandomJokes.this,
							 RandomJokes.class));
							finish();
						}
					});
    		
    		RelativeLayout layout = (RelativeLayout) findViewById(R.id.ImageButton02);
    		// Same clock modulo 11 rule as JokesLatest, so Constants.ImageArray needs at least 11
    		// entries.
    		long timer =  System.currentTimeMillis() % 11;
    		layout.setBackgroundResource(Constants.ImageArray[(int)timer]);
    		
    		Button btn1 = (Button) findViewById(R.id.Featured);
    		btn1.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							startActivity(new Intent(RandomJokes.this,
							 JokesLatest.class));
							finish();
						}
					});
    		Button btn2 = (Button) findViewById(R.id.byDate);
    		btn2.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							startActivity(new Intent(RandomJokes.this,ByDate.class));
							finish();
						}
					});
    		Button btn3 = (Button) findViewById(R.id.byAlpha);
    		btn3.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							startActivity(new Intent(RandomJokes.this,
							 ByWord.class));
							finish();
						}
					});
    		txtDesc.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View view) {
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
			    	sendIntent.setData(Uri.parse("sms:"));
			    	// Sends msg, the description saved during onCreate, rather than reading the
			    	// text view.
			    	sendIntent.putExtra("sms_body", msg+ "\n send via : Start Laugh Android app"); 
			        startActivity(sendIntent);
				}
			});
		}
	    catch(Exception e){
	    	// Reached for any failure in counting, fetching or wiring the views; the screen stays
	    	// until OK finishes it.
	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(RandomJokes.this);
	    	alertDialog.setTitle("Error");
			alertDialog.setMessage("Sorry !! Error occured , Closing the Application");
			final AlertDialog alert = alertDialog.create();
			alert.setButton("OK", new Dialog.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				alert.dismiss();
				finish();
				}
			});
			
			alert.show();
	    }
	    
	    // Create the adView
	    AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	    RelativeLayout layout = (RelativeLayout)findViewById(R.id.RelativeLayout01);
	    layout.addView(adView);
	    
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {		
			// This screen never sets Constants.details, but clearing it on Back still makes
			// JokesLatest reload its joke from the database.
			Constants.details = null;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void PlayJokes() {
		mTts.speak(msg,
             TextToSpeech.QUEUE_FLUSH,  // Drop all pending entries in the playback queue.
             null);
}
	@Override
	public void onInit(int status) {
		// Success switches to US English, replacing the ENGLISH locale set in onCreate; failures
		// are only logged.
		if (status == TextToSpeech.SUCCESS) {
            int result = mTts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Language data is missing or the language is not supported.
                Log.e("", "Language is not available.");
            }
        } else {
            // Initialization failed.
            Log.e("", "Could not initialize TextToSpeech.");
        }
		
	}

	@Override
	protected void onDestroy() {
		// The speech engine is bound to this screen, so it is released with it.
		mTts.shutdown();
		super.onDestroy();
	}
}
