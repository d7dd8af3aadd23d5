/*
 * Checks how AlarmService sets and cancels its alarm and what AlarmReceiver does on its alarm
 * action and on boot, using Robolectric's shadow alarm and notification managers. The tests read
 * two things: the "Brojac" counter in the wallpaper's shared preferences, which the receiver
 * advances, and the list of scheduled alarms. The scheduling test sets the local time of day by
 * swapping the default time zone, and restoreZone puts the real zone back after each test.
 */
package com.PelnoRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Captured when the test object is built, before any test changes the zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private List<ScheduledAlarm> alarms() {
		ShadowAlarmManager shadow = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		return shadow.getScheduledAlarms();
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, 0);
	}

	/** Makes the local clock read the given time of day. */
	private static void localTime(int hour, int minute, int second) {
		long day = 24 * 3600 * 1000L;
		long wanted = ((hour * 60L + minute) * 60 + second) * 1000;
		// Finds the zone offset that moves the current UTC time of day onto the wanted one, folded
		// into [-12 h, +12 h). Adding a whole day keeps Java's remainder from going negative.
		// Example: at 01:00 UTC, 5:30 gives 19,800,000 - 3,600,000 = 16,200,000, then (16,200,000
		// + 86,400,000 + 43,200,000) % 86,400,000 - 43,200,000 = 16,200,000, a zone of +4:30.
		long offset = ((wanted - System.currentTimeMillis() % day) % day + day + day / 2) % day - day / 2;
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
	}

	private int hoursAhead() {
		List<ScheduledAlarm> list = alarms();
		assertEquals(1, list.size());
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, list.get(0).type);
		// Integer division drops the part of an hour, so an alarm 34.5 hours away counts as 34.
		return (int) ((list.get(0).triggerAtTime - SystemClock.elapsedRealtime()) / 3600000);
	}

	@Test
	public void startAlarmWaitsByTheHourAndStopAlarmCancelsFromAFreshInstance() {
		// Each row is hour, minute, second and the whole hours to the alarm that startAlarm must
		// produce: 34 at 5:30, 24 from 9:59:20 to 12:30, and 14 from 19:59:20 to 21:30.
		int[][] cases = { { 5, 30, 0, 34 }, { 9, 59, 20, 24 }, { 12, 30, 0, 24 }, { 19, 59, 20, 14 }, { 21, 30, 0, 14 } };
		for (int[] c : cases) {
			localTime(c[0], c[1], c[2]);
			new AlarmService(app).startAlarm();
			assertEquals("at " + c[0] + ":" + c[1], c[3], hoursAhead());
			// A new instance cancels the alarm the previous one set, and the check below leaves
			// the next case with no alarms.
			new AlarmService(app).stopAlarm();
			assertTrue(alarms().isEmpty());
		}
	}

	private AlarmReceiver receive(String action) {
		AlarmReceiver receiver = new AlarmReceiver();
		receiver.onReceive(app, new Intent(action));
		return receiver;
	}

	private int rawColour(int raw) {
		return BitmapFactory.decodeStream(app.getResources().openRawResource(raw)).getPixel(0, 0);
	}

	@Test
	public void alarmPostsTheNotificationAndSetsTheNextAlarm() {
		// With no stored counter the receiver shows s6 and stores 6, the same result as a stored 5
		// in the next test.
		AlarmReceiver receiver = receive("opaliRainOnGlass");

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(1250);
		assertNotNull(n);
		assertEquals(app.getString(R.string.notification_from), shadowOf(n).getContentTitle().toString());
		// The top-left pixel of the decoded raw picture tells which picture the receiver loaded.
		assertEquals(rawColour(R.raw.s6), receiver.pozadina.getPixel(0, 0));
		assertEquals(MainActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(),
				shadowOf(n.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(6, prefs().getInt("Brojac", 0));
		assertEquals(1, alarms().size());
	}

	@Test
	public void counterPicksThePictureAndEndsTheSeriesAtTen() {
		int[] pictures = { R.raw.s6, R.raw.s7, R.raw.s8, R.raw.s9, R.raw.s10 };
		for (int brojac = 5; brojac <= 9; brojac++) {
			// Clears the previous round's alarm so that the size check counts only the alarm this
			// receive sets.
			new AlarmService(app).stopAlarm();
			prefs().edit().putInt("Brojac", brojac).commit();
			AlarmReceiver receiver = receive("opaliRainOnGlass");
			assertEquals(rawColour(pictures[brojac - 5]), receiver.pozadina.getPixel(0, 0));
			assertEquals(brojac + 1, prefs().getInt("Brojac", 0));
			// Once the counter reaches 10, no further alarm is set.
			assertEquals(brojac < 9 ? 1 : 0, alarms().size());
		}
	}

	@Test
	public void bootReschedulesOnlyWhileTheCounterIsNineOrLess() {
		prefs().edit().putInt("Brojac", 9).commit();
		receive(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(1, alarms().size());

		new AlarmService(app).stopAlarm();
		prefs().edit().putInt("Brojac", 10).commit();
		receive(Intent.ACTION_BOOT_COMPLETED);
		assertTrue(alarms().isEmpty());
	}
}
