/*
 * Shows, in a ListView, the entries a date query loads into the shared Constants.list, with
 * buttons that switch to the random, featured and alphabetical screens, plus a banner ad. onCreate
 * clears that list, runs the query through VideoSQL, closes the database and binds a
 * GalleryAdapter to the same list. If that block fails, an error dialog appears and its OK closes
 * the screen; the ad is still added afterward. A TextToSpeech engine lives from onCreate to
 * onDestroy and is switched to US English once its callback reports success.
 */
package com.Zallalin.Laughing;

import AdapterHandler.GalleryAdapter;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

public class ByDate extends Activity implements TextToSpeech.OnInitListener {
	
	
	/**
	 * Must run before setContentView, since window features cannot be requested once content is
	 * set; onCreate keeps that order.
	 */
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
        setContentView(R.layout.bydate);
        mTts = new TextToSpeech(this,this);
        try{
        	// The adapter is bound to this static list, not to a returned result, so clearing it
        	// first keeps entries left by another screen out of this one.
        	Constants.list.removeAllElements();
        	VideoSQL sql = new VideoSQL(this);
        	sql.getVideobyDate();
    		sql.CloseOpenedDatabase();
        	ListView listView = (ListView) this.findViewById(R.id.ListView);
        	GalleryAdapter itemsAdapter =  new GalleryAdapter(this,R.layout.videolayout , Constants.list); 
    	    listView.setAdapter(itemsAdapter);
    	    itemsAdapter.notifyDataSetChanged();
    	    
			// Each button starts its target screen and then calls finish, so these screens replace
			// one another rather than piling up on the back stack.
			Button btn = (Button) findViewById(R.id.random);
    		btn.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							
							startActivity(new Intent(ByDate.this,
							 RandomJokes.class));
							finish();
						}
					});
    		Button btn1 = (Button) findViewById(R.id.Featured);
    		btn1.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							startActivity(new Intent(ByDate.this,
							 JokesLatest.class));
							finish();
						}
					});
    		Button btn2 = (Button) findViewById(R.id.byAlpha);
    		btn2.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							startActivity(new Intent(ByDate.this,
							 ByWord.class));
							finish();
						}
					});
        }
	    catch(Exception e){
	    	// Reached on any exception above, such as a failed query or a missing view; the screen
	    	// stays until OK is pressed.
	    	final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ByDate.this);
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
    
    public void HandleSendingMessages(String msg){
    	Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
    	// An empty sms: address leaves the recipient to the user, while the body is prefilled with
    	// the text plus a sign-off line.
    	sendIntent.setData(Uri.parse("sms:"));
    	sendIntent.putExtra("sms_body", msg+ "\n send via : Start Laugh Android app"); 
        startActivity(sendIntent);
        
    }
    
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {		
			// Clearing the shared joke makes the next JokesLatest screen load one from the
			// database instead of reusing this value.
			Constants.details = null;
		}
		return super.onKeyDown(keyCode, event);
	}
	public void PlayMesg(String msg){
		mTts.speak(msg, 
                TextToSpeech.QUEUE_FLUSH,  // Drop all pending entries in the playback queue.
                null);
	}

	@Override
	public void onInit(int status) {
		// A missing or unsupported language is only logged, so speech keeps whatever language the
		// engine already had; a failed init is also just logged.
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
