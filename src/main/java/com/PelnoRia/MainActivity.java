/*
 * Shows the app's full-screen home screen. On phones under six inches it locks to portrait. It
 * loads banner and interstitial ads only when Play Services is available, and schedules the first
 * reminder alarm once, tracked by the "PrviPut" preference. Each menu label turns highlighted on
 * touch down and, on release, restores its colour and launches an intent: settings, store rating,
 * sharing, more wallpapers, social pages, or the live wallpaper picker. The interstitial is
 * offered after setting the wallpaper and when leaving with Back.
 */
package com.PelnoRia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.List;

public class MainActivity extends Activity {

	TextView setT,moreLabelT,rateLabelT,shareLabelT,faceLabelT,twitterLabelT,googleLabelT;
	LinearLayout mainL;
	/**
	 * 0 for portrait, 1 for landscape, taken from the pixel size at creation.
	 */
	int orientation;
	BroadcastReceiver br;
	PendingIntent pi;
	private int REQUEST_CODE = 1;
	/**
	 * Mirrors the "PrviPut" preference, which is true until the first alarm has been scheduled.
	 */
	public boolean prviPut;
	RelativeLayout themeR;

	/**
	 * Stays null when Play Services is unavailable; every later use checks for null first.
	 */
	InterstitialAd interstitialAd;
	AdView adView;

	/**
	 * Starts loading only; the ad is shown later, and only after isLoaded reports true.
	 */
	void initialiseInterestial(){
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitialNum));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		UIApplication.brojacReklama=0;
		// requestWindowFeature must run before setContentView or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //uklanja gornju traku
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //uklanjanje baterije, vremena...
		setContentView(R.layout.main_new);

		DisplayMetrics lDisplay = getBaseContext().getResources().getDisplayMetrics();

		mainL=(LinearLayout) findViewById(R.id.main);

		// Diagonal in pixels divided by density gives inches, e.g. 1080x1920 at 480 dpi:
		// sqrt(1166400+3686400) is about 2202.9, and /480 gives about 4.59, which locks to
		// portrait.
		double diagonalPx = Math.sqrt(lDisplay.widthPixels*lDisplay.widthPixels+ lDisplay.heightPixels * lDisplay.heightPixels);
		double inches = diagonalPx / lDisplay.densityDpi;

		//ukoliko je dijagonala manja od 6 inca, menja u portrait
		if(inches<6.0)
			this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //postavlja u portrait verziju


		// Only a strictly narrower width counts as portrait, so a square screen is treated as
		// landscape.
		if(lDisplay.widthPixels<lDisplay.heightPixels){ //ako je width manji od height, portrait
			orientation=0; //portait
		}else{
			orientation=1; //inace je landscape
		}

//-----------reklame.. ---------------------------------------------------------------------------------------------------------------------------------------------------		
		adView=(AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);

		// Without SUCCESS neither ad is requested and interstitialAd stays null.
		int status=GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if(status==ConnectionResult.SUCCESS){
			//registruj interestial
			initialiseInterestial();
			//banner
			AdRequest adRequest=new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		//postavi alarm za aktiviranje notifikacije

		SharedPreferences prefs= getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, MODE_PRIVATE); 
		// The default of true makes a fresh install schedule the alarm.
		prviPut=prefs.getBoolean("PrviPut", true);

		// Runs only once; after that AlarmReceiver keeps the chain going after each notification
		// and on boot.
		if(prviPut){
			AlarmService alarm = new AlarmService(this);
			alarm.startAlarm();
			
			prviPut=false;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("PrviPut", false);
			editor.commit();
			editor.apply();
		}
		themeR=(RelativeLayout) findViewById(R.id.themeR);
		// Returning true for ACTION_DOWN is what lets the view receive the matching ACTION_UP; all
		// other actions return false and are left to the view.
		themeR.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				boolean ret = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					themeR.setBackgroundColor(Color.parseColor("#FFBB33"));
					break;
				case MotionEvent.ACTION_UP: 
					themeR.setBackgroundColor(Color.parseColor("#424445"));
					Intent i = new Intent(MainActivity.this, WallpaperSettings.class);
					startActivity(i);
					break;
				default:
					ret = false;
					break;
				}
				return ret;

			}
		});
		rateLabelT=(TextView)findViewById(R.id.rateLabelT);
		rateLabelT.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				boolean ret = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					rateLabelT.setBackgroundColor(Color.parseColor("#FFBB33"));
					break;
				case MotionEvent.ACTION_UP: 
					rateLabelT.setBackgroundColor(Color.parseColor("#424445"));
					//ako google play
					try {
						// The market scheme opens the store app; if no app handles it, the
						// ActivityNotFoundException falls back to the web page.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))); 
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
					}
					break;
				default:
					ret = false;
					break;
				}
				return ret;

			}
		});

		shareLabelT=(TextView)findViewById(R.id.shareLabelT);
		shareLabelT.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				boolean ret = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					shareLabelT.setBackgroundColor(Color.parseColor("#FFBB33"));
					break;
				case MotionEvent.ACTION_UP: 
					shareLabelT.setBackgroundColor(Color.parseColor("#424445"));
					// Shares the store web link as plain text through a chooser, so the user picks
					// the target app.
					Intent share=new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					String appLink="https://play.google.com/store/apps/details?id="+getPackageName();
					share.putExtra(Intent.EXTRA_TEXT, appLink);
					MainActivity.this.startActivity(Intent.createChooser(share, "Share Text"));
					break;
				default:
					ret = false;
					break;
				}
				return ret;

			}
		});

		moreLabelT=(TextView)findViewById(R.id.moreLabelT);
		moreLabelT.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				boolean ret = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					moreLabelT.setBackgroundColor(Color.parseColor("#FFBB33"));
					break;
				case MotionEvent.ACTION_UP: 
					moreLabelT.setBackgroundColor(Color.parseColor("#424445"));
					Intent followIntent = new Intent(Intent.ACTION_VIEW);
					followIntent.setData(Uri.parse(getString(R.string.moreWallpapersChannelLink)));
					startActivity(followIntent);
					break;
				default:
					ret = false;
					break;
				}
				return ret;

			}
		});

		faceLabelT=(TextView)findViewById(R.id.faceLabelT);
		faceLabelT.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				boolean ret = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					faceLabelT.setBackgroundColor(Color.parseColor("#FFBB33"));
					break;
				case MotionEvent.ACTION_UP: 
					faceLabelT.setBackgroundColor(Color.parseColor("#424445"));
					// Checks whether any installed app can open the fb page link; with no match,
					// the same intent is pointed at the browser URL instead.
					String urlFb = "fb://page/"+getString(R.string.faceID);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(urlFb));
					List<ResolveInfo> list = getPackageManager()
							.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
					if (list.size() == 0) {
						String urlBrowser = "https://www.facebook.com/"+getString(R.string.faceID);
						intent.setData(Uri.parse(urlBrowser));
					}
					startActivity(intent);
					break;
				default:
					ret = false;
					break;
				}
				return ret;

			}
		});

		twitterLabelT=(TextView)findViewById(R.id.twitterLabelT);
		twitterLabelT.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				boolean ret = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					twitterLabelT.setBackgroundColor(Color.parseColor("#FFBB33"));
					break;
				case MotionEvent.ACTION_UP: 
					twitterLabelT.setBackgroundColor(Color.parseColor("#424445"));

					try
					{
						
						// If launching the app link throws, for example when no app handles the
						// scheme, the catch opens the web profile.
						Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name="+getString(R.string.twitterUserName)));
						startActivity(twitterIntent); 
						
					}
					catch(Exception e)
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/"+getString(R.string.twitterUserName)))); 
					}
					break;
				default:
					ret = false;
					break;
				}
				return ret;

			}
		});
		googleLabelT=(TextView)findViewById(R.id.googleLabelT);
		googleLabelT.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				boolean ret = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					googleLabelT.setBackgroundColor(Color.parseColor("#FFBB33"));
					break;
				case MotionEvent.ACTION_UP: 
					googleLabelT.setBackgroundColor(Color.parseColor("#424445"));

					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/communities/"+getString(R.string.googlePlusId)))); 
					break;
				default:
					ret = false;
					break;
				}
				return ret;

			}
		});

		setT=(TextView)findViewById(R.id.setT);

		setT.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				boolean ret = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					setT.setBackgroundColor(Color.parseColor("#FFBB33"));
					break;
				case MotionEvent.ACTION_UP: 
					setT.setBackgroundColor(Color.parseColor("#424445"));

					// The Handler posts to the UI thread's looper; the 2000 ms delay lets the
					// picker open first, and the ad shows only if it has finished loading by then.
					final Handler handler=new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							//pokazi interstitial ukoliko je ucitan
							if(interstitialAd!=null)
								if(interstitialAd.isLoaded()){
									interstitialAd.show();
								}
						}
					}, 2000); //posle 2sec

					// From Jelly Bean on, this action opens the preview of this app's
					// WallpaperActivity directly; the component name is built from the package
					// name.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
						ComponentName componentName = new ComponentName(getPackageName(), getPackageName()+".WallpaperActivity");
						Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
						intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,componentName);
						startActivity(intent);
					}
					else{
						// Older systems can only open the general chooser, so a toast first tells
						// the user which entry to pick.
						Toast t=Toast.makeText(MainActivity.this, getString(R.string.message1)+"'"+getString(R.string.app_name)+"'"+getString(R.string.message2),Toast.LENGTH_LONG);
						t.show();

						Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						startActivity(intent);
					}
					break;
				default:
					ret = false;
					break;
				}
				return ret;
			}
		});


	}

	@Override
	protected void onPause() {
		super.onPause();
		// The banner is forwarded the activity's lifecycle; the null checks cover a failed layout
		// lookup.
		if(adView!=null)
			adView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(adView!=null)
			adView.resume();
		// Requests another interstitial whenever none is loaded on return, so one can be ready for
		// the next wallpaper set or Back press.
		if(interstitialAd!=null)
			if(!interstitialAd.isLoaded())
				interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	// reklame
	@Override
	protected void onDestroy() {
		// The banner is destroyed before super.onDestroy.
		if(adView!=null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// A loaded ad is shown and the activity finishes at once. Otherwise it waits one second,
		// checks again, and finishes either way. Without Play Services it finishes immediately.
		if(interstitialAd!=null)
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
				finish();
			}else{
				//samo 1 sec nek sacka
				new CountDownTimer(1000,500){
					// Ticks every 500 ms do nothing; only the end of the one-second wait matters.
					@Override
					public void onTick(long millisUntilFinished) {
					}
					@Override
					public void onFinish() {
						if(interstitialAd!=null)
							if(interstitialAd.isLoaded())
								interstitialAd.show();
						finish();
					}
				}.start();
			}
		else{
			finish();
		}
	}
}
