/*
 * Builds the wallpaper engine as the live-wallpaper host would and checks it. It covers drawing,
 * the draw loop, the elements that the preferences select, surface-size scaling, the corner
 * settings shortcut and the motion, scale, alpha and timer rules that update applies to each
 * Elements. Preferences are written before engine() is called, because the engine reads them when
 * it is built. The later tests replace the element list with one hand-made element and call update
 * directly, so that each rule can be seen alone.
 */
package com.PelnoRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private WallpaperActivity service;

	private SharedPreferences prefs() {
		return app.getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, 0);
	}

	/** The engine as the wallpaper host makes it: created, then given a surface. */
	private WallpaperActivity.CubeEngine engine() {
		// Kept in a field because the surface test reads the service's width and height.
		service = Robolectric.buildService(WallpaperActivity.class).create().get();
		WallpaperActivity.CubeEngine engine = (WallpaperActivity.CubeEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		return engine;
	}

	private WallpaperActivity.CubeEngine engine(int width, int height) {
		WallpaperActivity.CubeEngine engine = engine();
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
		return engine;
	}

	/**
	 * Sum of all positions: if any drop moves, the sum changes, so it serves as a simple check
	 * that frames ran.
	 */
	private static float drift(WallpaperActivity.CubeEngine engine) {
		float sum = 0;
		for (Elements e : engine.elements) {
			sum += e.x + e.y;
		}
		return sum;
	}

	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void drawsTheChosenBackgroundStretchedWithTheDropsOverIt() {
		prefs().edit().putString("optionOne", "bg3").commit();
		WallpaperActivity.CubeEngine engine = engine(1080, 1920);
		Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		engine.drawAll(new Canvas(frame));

		int background = BitmapFactory.decodeStream(app.getResources().openRawResource(R.raw.s3)).getPixel(0, 0);
		// The bottom-right frame pixel equals the source's first pixel only if the background
		// covers the whole 1080x1920 frame.
		assertEquals(background, frame.getPixel(1079, 1919));
		int drops = 0;
		for (Elements e : engine.elements) {
			// Samples the centre of each drop's bitmap, which must differ from the background
			// there.
			if (frame.getPixel((int) e.x + e.b.getWidth() / 2, (int) e.y + e.b.getHeight() / 2) != background) {
				drops++;
			}
		}
		assertEquals(engine.elements.size(), drops);
	}

	@Test
	public void drawLoopRunsWhileVisibleAndAScrollRestartsIt() {
		WallpaperActivity.CubeEngine engine = engine(1080, 1920);
		engine.onVisibilityChanged(true);
		float before = drift(engine);
		idle(200);
		assertNotEquals(before, drift(engine), 0);

		engine.onVisibilityChanged(false);
		before = drift(engine);
		idle(200);
		assertEquals(before, drift(engine), 0);

		// A scroll restarts drawing even though the engine was made invisible above.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 100, 0);
		before = drift(engine);
		idle(200);
		assertNotEquals(before, drift(engine), 0);

		// Once the surface is gone, the loop must stop again.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		before = drift(engine);
		idle(200);
		assertEquals(before, drift(engine), 0);
	}

	@Test
	public void densityRaindropsAndSpeedPickTheElements() {
		// Density maps to a count of drops: low 7, normal 27, high 54, none 0. With Raindrops off
		// there are none, whatever the density.
		String[][] cases = { { "low", "true", "7" }, { "normal", "true", "27" }, { "high", "true", "54" },
				{ "none", "true", "0" }, { "high", "false", "0" } };
		for (String[] c : cases) {
			prefs().edit().putString("optionFour", c[0]).putBoolean("Raindrops", Boolean.parseBoolean(c[1])).commit();
			assertEquals(c[0], Integer.parseInt(c[2]), engine(1080, 1920).elements.size());
		}
		// Each speed option adds 0, 2 or 4 px a frame to every drop.
		prefs().edit().putString("optionFour", "normal").putBoolean("Raindrops", true).commit();
		String[] speeds = { "slow", "normal", "fast" };
		int slowest = 0;
		for (int i = 0; i < speeds.length; i++) {
			prefs().edit().putString("optionFive", speeds[i]).commit();
			int sum = 0;
			for (Elements e : engine(1080, 1920).elements) {
				sum += e.brzina;
			}
			// The first pass, slow, sets the baseline: normal must add 2 x 27 = 54 and fast 4 x 27
			// = 108 to the total speed.
			slowest = i == 0 ? sum : slowest;
			assertEquals(speeds[i], 2 * i * 27, sum - slowest);
		}
	}

	@Test
	public void settingsEditTheKeysTheWallpaperReadsAndRebuildIt() {
		WallpaperActivity.CubeEngine engine = engine(1080, 1920);
		// 27 is the normal density, so normal is what the engine uses when nothing is stored.
		assertEquals(27, engine.elements.size());

		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		List<String> keys = new ArrayList<String>();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			keys.add(screen.getPreference(i).getKey());
		}
		assertEquals(List.of("optionOne", "optionFour", "optionFive", "optionEight", "Raindrops"), keys);
		assertEquals("bg1", ((ListPreference) settings.findPreference("optionOne")).getValue());
		assertEquals(false, ((CheckBoxPreference) settings.findPreference("optionEight")).isChecked());

		((ListPreference) settings.findPreference("optionFour")).setValue("high");
		assertEquals("high", prefs().getString("optionFour", null));
		// No method is called on the engine: it rebuilds as soon as the preference is written, so
		// it must listen to these preferences.
		assertEquals(54, engine.elements.size());
		((CheckBoxPreference) settings.findPreference("Raindrops")).setChecked(false);
		assertEquals(0, engine.elements.size());
	}

	@Test
	public void surfaceChangeScalesStartXAndStretchesTheBackground() {
		WallpaperActivity.CubeEngine engine = engine();
		Elements e = engine.elements.get(0);
		// Finds an element whose startX is not 0, so that any scaling of it shows.
		for (int i = 0; e.startX == 0; i++) {
			e = engine.elements.get(i);
		}
		float startX = e.startX;

		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		// A 1080-wide surface leaves startX as it is.
		assertEquals(startX, e.startX, 0);
		assertEquals(1920, service.height);
		// Setting x to 0 first shows that the resize moves x back to the new startX.
		e.x = 0;
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1920, 1080);
		assertEquals(startX * 2, e.startX, 0);
		assertEquals(e.startX, e.x, 0);
		assertEquals(1920, service.width);
		// The scale divides the width by 54 and the height by 96: 1920/54 ≈ 35.56 and 1080/96 =
		// 11.25.
		assertEquals(1920 / 54f, engine.mScaleX, 1e-4);
		assertEquals(1080 / 96f, engine.mScaleY, 1e-4);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		// Going back to portrait restores the first value, so the scaling does not build up over
		// resizes.
		assertEquals(startX, e.startX, 0);
	}

	private Intent tap(WallpaperActivity.CubeEngine engine, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void shortcutTapInTheCornerOpensTheSettings() {
		// klik is static, so it is reset before the test relies on it staying false.
		WallpaperActivity.klik = false;
		prefs().edit().putBoolean("optionEight", true).commit();
		WallpaperActivity.CubeEngine engine = engine(1080, 1920);
		// With optionEight on, element 0 is the 40 px settings icon at y = 55.
		Elements sett = engine.elements.get(0);
		assertEquals(40, sett.b.getWidth());
		assertEquals(55, sett.y, 0);

		// This tap and the one at (155, 155) fall on either side of the corner area that counts as
		// a hit.
		assertNull(tap(engine, 156, 100));
		assertEquals(false, WallpaperActivity.klik);
		Intent intent = tap(engine, 155, 155);
		assertEquals(WallpaperSettings.class.getName(), intent.getComponent().getClassName());
		// The activity is started from a service context, and Android needs FLAG_ACTIVITY_NEW_TASK
		// for that.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(WallpaperActivity.klik);

		prefs().edit().putBoolean("optionEight", false).commit();
		// Turning the option off through preferences alone removes the shortcut, so even a tap at
		// (100, 100) starts nothing.
		assertNull(tap(engine, 100, 100));
	}

	@Test
	public void destroyRecyclesTheElementBitmaps() {
		WallpaperActivity.CubeEngine engine = engine(1080, 1920);
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (Elements e : engine.elements) {
			bitmaps.add(e.b);
		}
		engine.onDestroy();
		for (int i = 0; i < bitmaps.size(); i++) {
			assertTrue(bitmaps.get(i).isRecycled());
			// The list keeps its entries, but each one's bitmap is recycled and dropped.
			assertNull(engine.elements.get(i).b);
		}
	}

	private WallpaperActivity.CubeEngine engineWith(Elements e) {
		WallpaperActivity.CubeEngine engine = engine(1080, 1920);
		// Leaves one element, so that update acts on it alone.
		engine.elements.clear();
		engine.elements.add(e);
		return engine;
	}

	private static Elements element() {
		// The 10 px size explains the bounds below: 1080 - 10 = 1070 and 1920 - 10 = 1910 keep a
		// random respawn fully on screen.
		return new Elements(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void leavingTheScreenRespawnsAtTheStartOrAtRandom() {
		Elements e = element();
		// Direction 90 moves the drop straight down by 5 from (100, 100), so one update gives y =
		// 105.
		e.kretanje(true, 90, 5, 100, 100, true);
		WallpaperActivity.CubeEngine engine = engineWith(e);
		engine.update(null);
		assertEquals(105, e.y, 0);
		// Past the 1920 px height, the drop returns to its start point.
		e.y = 1926;
		engine.update(null);
		assertEquals(100, e.x, 0);
		assertEquals(100, e.y, 0);

		// A start x of 2000 is off screen, so the first update respawns the drop, and
		// randomNastavak sends it to a random on-screen point.
		e.kretanje(true, 90, 5, 2000, 100, true);
		e.randomNastavak(true);
		engine.update(null);
		assertTrue(e.x >= 0 && e.x < 1070);
		assertTrue(e.y >= 0 && e.y < 1910);
	}

	/**
	 * Calls update up to 300 times. It returns the value after the first update and the values
	 * around the first change bigger than one step. The last two are NaN if no such change
	 * happens.
	 */
	private static float[] run(WallpaperActivity.CubeEngine engine, Elements e, boolean alfa) {
		float first = 0;
		for (int i = 0; i < 300; i++) {
			float before = alfa ? e.alfa : e.scale;
			engine.update(null);
			float after = alfa ? e.alfa : e.scale;
			if (i == 0) {
				first = after;
			} else if (Math.abs(after - before) > (alfa ? e.brzinaAlfa : e.brzinaScale) + 1e-4) {
				return new float[] { first, before, after };
			}
		}
		return new float[] { first, Float.NaN, Float.NaN };
	}

	@Test
	public void scaleAndAlphaTurnAtTheirEnds() {
		// scaleType 1 only shrinks: at 0 it snaps back to 1.
		Elements e = element();
		e.scale(true, 200, 1, 1);
		float[] jump = run(engineWith(e), e, false);
		// One step shrinks the scale by 0.1, and after the jump the next value is again 0.9, so
		// the cycle starts over from 1.
		assertEquals(0.9f, jump[0], 1e-4);
		assertEquals(0.9f, jump[2], 1e-4);
		// scaleType 2 only grows: at 1 it snaps back to 0.
		e = element();
		e.scale(true, 200, 0, 2);
		jump = run(engineWith(e), e, false);
		assertEquals(0.1f, jump[0], 1e-4);
		assertEquals(0.1f, jump[2], 1e-4);
		// alfaType 1 only fades out, alfaType 2 only fades in.
		e = element();
		e.alfa(true, 1000, 255, 1);
		jump = run(engineWith(e), e, true);
		// Alpha moves by 5 a step: 255 drops to 250 and, for type 2, 0 rises to 5.
		assertEquals(250, jump[0], 0);
		assertEquals(250, jump[2], 0);
		e = element();
		e.alfa(true, 1000, 255, 2);
		jump = run(engineWith(e), e, true);
		assertEquals(5, jump[0], 0);
		assertEquals(5, jump[2], 0);
	}

	@Test
	public void timerElementJumpsWhenItsPeriodRunsOut() {
		Elements e = element();
		e.vremenskaPromena(true, 100);
		// -500 is off screen and nothing moves the element, so any change of x comes only from the
		// timer.
		e.x = -500;
		WallpaperActivity.CubeEngine engine = engineWith(e);
		for (int i = 0; i < 5; i++) {
			engine.update(null);
		}
		assertEquals(-500, e.x, 0);
		// The sixth update is the one where the period runs out. It places the element on screen
		// and leaves vremenskiPeriod at 80.
		engine.update(null);
		assertTrue(e.x >= 0 && e.x < 1070);
		assertEquals(80, e.vremenskiPeriod);
	}
}
