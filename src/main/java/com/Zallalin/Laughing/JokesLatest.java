/*
 * Shows one joke, the shared Constants.details, with a background picked by the clock, and reads
 * its description aloud when the play button or the image area is tapped. If no joke is held yet,
 * the first video is loaded through VideoSQL and kept in Constants.details. It then survives moves
 * between screens until another screen's Back handler clears it. Tapping the description opens an
 * SMS draft, and three buttons switch to the random, by-date and alphabetical screens. A setup
 * error shows a dialog that closes the screen, and a banner ad is added either way.
 */
package com.Zallalin.Laughing;

import DataHandler.Constants;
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

public class JokesLatest extends Activity implements TextToSpeech.OnInitListener{
	
	public void setNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	private TextToSpeech mTts;	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNoTitle();
		setContentView(R.layout.featured);
		 mTts = new TextToSpeech(this,this);
		 mTts.setLanguage(Locale.ENGLISH);
		// The two play listeners are set before the try block, so they are attached even when
		// loading the joke fails.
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
			
			// Constants.details is static and shared, so a joke already held from an earlier visit
			// is shown again without a database read.
			if(Constants.details == null){
				VideoSQL sql = new VideoSQL(this);
	    		Constants.details = sql.getFirstVideo();
	    		sql.CloseOpenedDatabase();
			}
			// Clock millis modulo 11 gives an index from 0 to 10, so Constants.ImageArray needs at
			// least 11 entries; for example 1234567 ms gives 1234567 % 11 = 4.
			int index = (int)(System.currentTimeMillis() % 11);
			System.err.println(index+" Image Array");
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.ImageButton02);
			layout.setBackgroundResource(Constants.ImageArray[index]);
    		TextView txt = (TextView)findViewById(R.id.TextView01);
    		txt.setText(Constants.details.getxTitle());
    		TextView txtDesc  = (TextView)findViewById(R.id.TextView02);
    		txtDesc.setText(Constants.details.getxDesc());
    		txtDesc.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View view) {
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
			    	sendIntent.setData(Uri.parse("sms:"));
			    	// Reads Constants.details when the tap happens, not when the listener is set,
			    	// so the text sent is whatever joke is shared at that moment.
			    	sendIntent.putExtra("sms_body", Constants.details.getxDesc()+ "\n send via : Start Laugh Android app"); 
			        startActivity(sendIntent);
				}
			});
    		Button btn = (Button) findViewById(R.id.random);
    		btn.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							startActivity(new Intent(JokesLatest.this,
							 RandomJokes.class));
							finish();
						}
					});
    		Button btn1 = (Button) findViewById(R.id.byDate);
    		btn1.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							startActivity(new Intent(JokesLatest.this,ByDate.class));
							finish();
						}
					});
    		Button btn2 = (Button) findViewById(R.id.byAlpha);
    		btn2.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							startActivity(new Intent(JokesLatest.this,
							 ByWord.class));
							finish();
						}
					});
    		
		}
	    catch(Exception e){
	    	// The catch covers the database load and every view lookup above; the screen closes
	    	// only after OK.
	    	final AlertDialog.Builder alertDialog = new AlertDialog.Builder(JokesLatest.this);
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
	/**
	 * Speaks the description of the shared joke as it stands at call time.
	 */
	protected void PlayJokes() {
		mTts.speak(Constants.details.getxDesc(),
                TextToSpeech.QUEUE_FLUSH,  // Drop all pending entries in the playback queue.
                null);
		
	}
	@Override
	public void onInit(int status) {
		// Locale.US is applied only here, after a successful init; a missing or unsupported
		// language is logged and the engine keeps its current one.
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
