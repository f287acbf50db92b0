/*
 * Shows a portrait welcome screen whose buttons open two social pages in a browser, launch the
 * live wallpaper chooser, or unlock the full version. On first run it records in shared
 * preferences whether a particular launcher package is installed. Unlocking either sets the
 * purchased flag at once when that package is present and reports its stored state with the device
 * ID, or sends a four-character promo code and device ID to a promotion server on a background
 * task. The server's last word decides the message shown and whether the purchased flag is stored.
 * The `promocode`, `android_id` and `editor` fields are shared between the UI thread and those
 * tasks.
 */
package com.telvazo.orz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;

public class Welcom extends Activity implements View.OnClickListener{

    private ImageButton facebook;
    private ImageButton twitter;
    private Button conti;
    private Button btn_promo_send;
    private EditText text_promo;
    Activity intance;
    
    /**
     * Last message from the promo check, written on the background thread before it is handed to
     * `onPostExecute`.
     */
    private String result = "";
    private String promocode = "";
    private String android_id = "";
    
    Thread t;
    /**
     * Both are set only by `setupPreference`, and `editor` is reused by `checkPromoCode`, so that
     * setup must run before any promo check.
     */
    SharedPreferences pref;
    Editor editor;
    Runnable run;
    private Boolean prepared = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		intance = this;
		setContentView(R.layout.activity_main);	
		
		initViews();
		// Must come before the first-run check below, which reads `pref`.
		setupPreference();
		
		new Handler();
		// An empty string means the key was never written, so "yes" or "no" is stored once and
		// later reads return the state seen on first run, not the current one.
		if(pref.getString("golauncher_installed", "").equals("")) {//first run of app, check if golauncher is installed
			if(isAppInstalled("com.gau.go.launcherex")) {
				pref.edit().putString("golauncher_installed" , "yes").commit();
			} else {
				pref.edit().putString("golauncher_installed" , "no").commit();
			}
		}
	}

	/**
	 * Built when the activity is constructed and reused by the continue button and by `onPause`.
	 */
	Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
	public void initViews() {
		facebook = (ImageButton) findViewById(R.id.facebook_button);
		twitter = (ImageButton) findViewById(R.id.twitter_button);
		conti = (Button) findViewById(R.id.button1);
		btn_promo_send = (Button) findViewById(R.id.button2);
		text_promo = (EditText)findViewById(R.id.editText1);
		

		btn_promo_send.setOnClickListener(this);
		facebook.setOnClickListener(this);
		twitter.setOnClickListener(this);
		conti.setOnClickListener(this);
	}

	@Override
	public void onPause(){
		super.onPause();
		stopService(new Intent(chooser).setPackage(getPackageName()));
	}
	
	
	
	
	////////////Review check promo-code part start
	public void makeQuerryOnPromoCode(){
    	// Stored in fields, not passed to the task, because `doInBackground` reads them on the
    	// worker thread after `execute`.
    	promocode = text_promo.getText().toString();
    	android_id = Secure.getString(getContentResolver(),
                Secure.ANDROID_ID); 
		Toast.makeText(this,"Registering Promo-code Please wait...", Toast.LENGTH_LONG).show();
		checkPromoAsyn check = new checkPromoAsyn();
		check.execute("");
	}
	
	public class checkPromoAsyn extends AsyncTask<String,Integer , String> {

		@Override
		protected String doInBackground(String... params) {
			result = checkPromoCode(promocode, android_id);
					
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			Toast.makeText(intance,result,Toast.LENGTH_LONG).show();
			// Re-enables the button that `onClick` disabled, so only one check runs at a time.
			btn_promo_send.setClickable(true);
			Log.v("asynresult", result);
		}
	}
	
	/**
	 * Sends the pairs as a form-encoded POST and returns the raw response unread. Network failures
	 * surface as `IOException` to the caller.
	 */
	HttpResponse postToPromotionServer(List<NameValuePair> nameValuePairs) throws IOException {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("http://www.exampledev.example/promotion/promo_check.php");
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		return httpclient.execute(httppost);
	}

	public String checkPromoCode(String promocode, String deviceId) {
		// Stays as the result if any read or request throws, since both catch blocks leave it
		// unchanged.
		String returnValue = "connection error";
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			nameValuePairs.add(new BasicNameValuePair("pass", promocode));
			nameValuePairs.add(new BasicNameValuePair("deviceId", deviceId));

			HttpResponse response = postToPromotionServer(nameValuePairs);

			InputStream is = response.getEntity().getContent();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(20);

			int current = 0;
			// Reads one byte at a time until end of stream; the buffer starts at 20 bytes and
			// grows as needed.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String stringData = new String(baf.toByteArray());
			// Only the last space-separated token is matched, so a body of "status true" gives
			// "true" and counts as success.
			String[] results = stringData.split(" ");

			if (results[results.length - 1].equals("false_deviceIdNotMatch")) {
				returnValue = "Promo Code is registered to another device";
			} else if (results[results.length - 1].equals("true")) {
				returnValue = "Successfully registered, update applied";
				// Persists the purchased flag from the worker thread through the editor created in
				// `setupPreference`.
				editor.putBoolean(Constants.KEY_ISPURCHASED, true).commit();
			} else if (results[results.length - 1].equals("false_passNotMatch")) {
				returnValue = "Registration failed, Promo code not match";
			} else {
				returnValue = "mmm... sorry, don't know what's going, contact us if see this message.  ThankYou";
			}

			Log.d("Stringdata", results[results.length - 1]);

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return returnValue;

	}
	////////////Review check promo-code part end
	
	public class PutGolauncherStateAsyn extends AsyncTask<String,Integer , String> {
																								//0=gostate, 1=deviceid
		@Override
		protected String doInBackground(String... params) {					
			// `params[0]` is the stored install state and `params[1]` the device ID.
			inputGolauncherInstallState(params[0], params[1]);
			return null;
		}
	}					
	
	void inputGolauncherInstallState(String state, String deviceId) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("golauncher_installed", state));
		nameValuePairs.add(new BasicNameValuePair("deviceId", deviceId));
		try {
			// The response is never read and errors are dropped, so the report is fire-and-forget.
			postToPromotionServer(nameValuePairs);
		} catch (IOException e) {
		}
	}
	

	public void setupPreference(){
		pref =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = pref.edit();
	}
	
	public void openWebURL( String inURL ) {
	    Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( inURL ) );
	    startActivity( browse );
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Every button except promo-send finishes the activity after starting its intent.
		if(v == facebook){
			openWebURL("http://www.facebook.com/ExampleDev");
			finish();
		}else if(v == twitter){
			openWebURL("http://twitter.com/ExampleDev");
			finish();
		}else if(v == conti){
			startActivity(chooser);
			finish();
		}else if(v == btn_promo_send){
			// The package being present is enough to unlock; no promo check is made.
			if(isAppInstalled("com.gau.go.launcherex")) {
				pref.edit().putBoolean(Constants.KEY_ISPURCHASED, true).commit();
				Toast.makeText(this, "You've unlocked the full version!", Toast.LENGTH_LONG).show();
				PutGolauncherStateAsyn putgostate = new PutGolauncherStateAsyn();
					// Sends the value recorded on first run, which can differ from the check just
					// made.
					putgostate.execute(pref.getString("golauncher_installed", ""),Secure.getString(getContentResolver(),
		                    Secure.ANDROID_ID));
					
			} else {
				promocode = text_promo.getText().toString();
				// Only codes of exactly four characters reach the server; "ab12" is sent, while
				// "abc" is rejected locally with no request.
				if(promocode.toCharArray().length != 4){
					Toast.makeText(this, "Promocode not matched", Toast.LENGTH_SHORT).show();
				}else{
					makeQuerryOnPromoCode();
					// Stays disabled until `onPostExecute` runs.
					v.setClickable(false);
				}
			}
		}
	}
	
	private boolean isAppInstalled(String packageName) {
	    PackageManager pm = getPackageManager();
	    boolean installed = false;
	    try {
	       // Throws `NameNotFoundException` when the package is absent, which is the only path to
	       // false.
	       pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	       installed = true;
	    } catch (PackageManager.NameNotFoundException e) {
	       installed = false;
	    }
	    return installed;
	}
	
}
