package com.PelnoRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Kept as a field so a test can pause and resume the same activity after setup.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
	private MainActivity activity;

	private MainActivity start() {
		activity = controller.setup().get();
		return activity;
	}

	/** Touches a view of main_new as a finger would, DOWN then UP, and returns the next started intent. */
	private Intent tap(int id) {
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	private int alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
	}

	@Test
	public void opensFullScreenInPortraitWithAdsAndSetsTheFirstAlarmOnce() {
		start();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(activity.interstitialAd.isLoaded());
		assertEquals(1, alarms());
		assertFalse(activity.getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, 0).getBoolean("PrviPut", true));

		new AlarmService(activity).stopAlarm();
		// A second launch sets no alarm because the first one stored PrviPut as false.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(0, alarms());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void aLargeScreenKeepsItsOrientation() {
		start();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
	}

	@Test
	public void setOpensTheWallpaperPreviewThenTheInterstitial() {
		start();
		Intent intent = tap(R.id.setT);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName("com.PelnoRia", "com.PelnoRia.WallpaperActivity"),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.interstitialAd.isLoaded());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(activity.interstitialAd.isLoaded());
	}

	@Test
	public void themeOpensTheSettings() {
		start();
		assertEquals(WallpaperSettings.class.getName(), tap(R.id.themeR).getComponent().getClassName());
	}

	@Test
	public void rateOpensTheStorePage() {
		start();
		assertView("market://details?id=com.PelnoRia", tap(R.id.rateLabelT));
	}

	@Test
	public void rateFallsBackToTheWebPageWithoutAStore() {
		start();
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.PelnoRia")), handler());
		assertView("https://play.google.com/store/apps/details?id=com.PelnoRia", tap(R.id.rateLabelT));
	}

	@Test
	public void shareOffersTheStoreLink() {
		start();
		Intent chooser = tap(R.id.shareLabelT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.PelnoRia", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreOpensTheChannel() {
		start();
		assertView(activity.getString(R.string.moreWallpapersChannelLink), tap(R.id.moreLabelT));
	}

	@Test
	public void twitterOpensTheApp() {
		start();
		assertView("twitter://user?screen_name=user-name", tap(R.id.twitterLabelT));
	}

	@Test
	public void googleOpensTheCommunity() {
		start();
		assertView("https://plus.google.com/communities/community-id", tap(R.id.googleLabelT));
	}

	/**
	 * An activity the shadow package manager can resolve an intent to, so that an intent
	 * registered with it counts as handled.
	 */
	private ResolveInfo handler() {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "handler";
		info.activityInfo.name = "handler.Main";
		info.isDefault = true;
		return info;
	}

	@Test
	public void facebookOpensTheAppWhenOneHandlesItElseTheWebPage() {
		start();
		assertView("https://www.facebook.com/page-id", tap(R.id.faceLabelT));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/page-id")), handler());
		assertView("fb://page/page-id", tap(R.id.faceLabelT));
	}

	@Test
	public void twitterFallsBackToTheWebPageWhenTheAppCannotStart() {
		start();
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/user-name")), handler());
		assertView("https://twitter.com/#!/user-name", tap(R.id.twitterLabelT));
	}

	@Test
	public void backShowsALoadedInterstitialAndFinishes() {
		// A loaded ad is shown at once and the activity finishes in the same call.
		start().onBackPressed();
		assertFalse(activity.interstitialAd.isLoaded());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithoutALoadedInterstitialWaitsASecond() {
		// show() here only uses up the loaded ad, so back finds none loaded and delays finishing
		// by a second of looper time.
		start().interstitialAd.show();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resumeReloadsAnInterstitialThatIsNotLoaded() {
		start().interstitialAd.show();
		// onResume must call loadAd again when the ad is not loaded.
		controller.pause().resume();
		assertTrue(activity.interstitialAd.isLoaded());
	}
}
