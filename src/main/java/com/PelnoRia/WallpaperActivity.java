/*
 * Runs an animated live wallpaper. Each engine decodes a looping GIF into a Movie, picked by the
 * optionOne preference. It stretches that movie over the surface and draws a list of Elements
 * sprites on top: raindrop images and, optionally, a settings icon. Each frame runs drawFrame,
 * then tick for the movie time, then drawAll, then update, which moves, rotates, scales and fades
 * every sprite; the frame then reposts itself every 20 ms on the service Handler while the
 * mVisible flag is true. A preference change rebuilds the movie and the sprite list, and
 * onSurfaceChanged stores the surface size that the movie scale, the off-screen test and the
 * random respawns all use. Service fields such as mVisible, mPrefs, mHandler, width, height and
 * scale are shared by every engine the service creates.
 */
package com.PelnoRia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Holds per-service values computed once in onCreate from the display metrics. Every CubeEngine
 * handed out by onCreateEngine reads and writes these same fields, so two engines alive at once
 * see each other's changes.
 */
public class WallpaperActivity extends WallpaperService {

	/**
	 * Source of the random respawn positions used in update. The bounds come from the surface size
	 * minus a scaled bitmap size.
	 */
	Random randomGenerator;
	/**
	 * Both start as the display density, like scale. On screens whose diagonal exceeds 9 inches,
	 * scaleBrzina is doubled and scaleRotacija is multiplied by 0.6.
	 */
	public float scaleBrzina, scaleRotacija;
	/**
	 * Surface size in pixels, written by onSurfaceChanged. It stays 0 until that callback runs,
	 * and update, drawAll's movie scale and the random respawns all depend on it.
	 */
	int width;
	int height;
	/**
	 * Set to true when the settings shortcut area is tapped. It is static, so the value is visible
	 * to other classes and to every engine.
	 */
	public static boolean klik = false;

	/**
	 * Preference file name that each engine passes to getSharedPreferences, so all engines read
	 * and listen to the same file.
	 */
	public static String SHARED_PREFS_NAME;
	/**
	 * Shared redraw gate: drawFrame reschedules itself only while this is true. The visibility,
	 * surface-destroyed and offset callbacks of any engine write it.
	 */
	private boolean mVisible;
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs the service. mDraw therefore runs there.
	 */
	private final Handler mHandler = new Handler();
	private SharedPreferences mPrefs;
	/**
	 * Density factor, doubled on large screens. AddElements multiplies every density-independent
	 * offset and speed by it before converting to int.
	 */
	public float scale;
	BitmapFactory.Options options;
	/**
	 * Screen height and width in pixels from DisplayMetrics. They are refreshed in onCreate, the
	 * engine constructor, onSurfaceChanged and onSharedPreferenceChanged.
	 */
	int visina, sirina;
	double inches = 0;
	/**
	 * Set to true the first time either orientation branch in onSurfaceChanged runs.
	 */
	boolean firstTime = false;

	/**
	 * Computes the density-based factors and enlarges them for big screens. This runs before any
	 * engine is created, so the constructor's AddElements already sees the final scale.
	 */
	@Override
	public void onCreate() {
		// The superclass setup must run before Resources are used here.
		super.onCreate();

		// The density is, for example, 1.5 on a 240 dpi screen and 2.0 on a 320 dpi screen. Three
		// separate copies are kept so the large-screen branch can adjust them differently.
		this.scaleBrzina = getResources().getDisplayMetrics().density;
		this.scaleRotacija = getResources().getDisplayMetrics().density;
		randomGenerator = new Random();// za random brojeve

		// Decoding options are prepared here and kept in a field. The bitmap decodes in
		// AddElements call decodeResource without them.
		options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		options.inPurgeable = true;
		options.inInputShareable = true;
		this.scale = getResources().getDisplayMetrics().density;
		// Pixel size of the whole display, taken before any surface exists.
		visina = getResources().getDisplayMetrics().heightPixels;
		sirina = getResources().getDisplayMetrics().widthPixels;
		// diagonalu na ince
		DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
		// The diagonal in inches is the pixel diagonal divided by the dots per inch. For 1280x800
		// at 160 dpi: sqrt(1638400 + 640000) ≈ 1509.4, and 1509.4 / 160 ≈ 9.43. For 1080x1920 at
		// 480 dpi: ≈ 2202.9 / 480 ≈ 4.59.
		double diagonal = Math.sqrt(dm.widthPixels * dm.widthPixels
				+ dm.heightPixels * dm.heightPixels) / dm.densityDpi;
		// Only displays over 9 inches take this branch. In the 9.43-inch example, a density of 1.0
		// makes scale and scaleBrzina 2.0 and scaleRotacija 0.6.
		if (diagonal > 9) {
			// Doubling scale doubles every position and size offset that AddElements passes to
			// Elements. Sprites are therefore spread over the larger screen instead of crowding
			// its top-left area.
			this.scale *= 2;
			this.scaleBrzina *= 2;
			this.scaleRotacija *= 0.6;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Returns a new engine on each call, so several engines can exist together and share the
	 * service fields described above.
	 */
	@Override
	public Engine onCreateEngine() {
		return new CubeEngine();
	}

	/**
	 * One wallpaper instance. The constructor loads preferences, the background movie and the
	 * sprites, and the lifecycle callbacks start and stop the 20 ms draw loop. It also listens for
	 * preference changes and rebuilds its scene when one arrives.
	 */
	class CubeEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Canvas most recently locked in drawFrame. It is reset to null before each lock, so a
		 * failed lock leaves null and the draw and unlock steps are skipped.
		 */
		Canvas c;

		/**
		 * Position of the last ACTION_UP, in surface pixels, tested against the shortcut area.
		 */
		public float eventX, eventY;

		/**
		 * Sprites in paint order: drawAll draws index 0 first, so later entries cover earlier
		 * ones. update and onDestroy walk the same list.
		 */
		public ArrayList<Elements> elements = new ArrayList<Elements>();
		/**
		 * Paint used for every sprite. Its alpha is overwritten per sprite in drawAll just before
		 * each drawBitmap.
		 */
		private final Paint mPaint = new Paint();
		private final Paint mPaintBG = new Paint();
		/**
		 * Frame task posted to mHandler. Each run draws one frame, and drawFrame posts it again 20
		 * ms later while mVisible is true, which keeps the loop going.
		 */
		private final Runnable mDraw = new Runnable() {
			@Override
			public void run() {
				drawFrame();

			}
		};

		public Bitmap slikaElement22, slikaElement23, slikaElement24;

		public int ugaoKise;
		Matrix m = new Matrix();
		public InputStream is;
		/**
		 * Decoded background GIF. It is replaced whenever a bg1 to bg10 preference value selects a
		 * raw resource.
		 */
		private Movie mMovie;// za GIF
		/**
		 * Length of one loop of the movie in milliseconds, used as the modulus in tick.
		 */
		private int mMovieDuration;
		/**
		 * Current time within the movie in milliseconds. The value -1 means the clock has not
		 * started, and the next tick resets it to 0 and records mStart.
		 */
		int mWhen;
		/**
		 * uptimeMillis value at which the movie clock started. tick measures elapsed time from it.
		 */
		long mStart;
		/**
		 * Factors that stretch the movie to the surface, one per axis, so its aspect ratio is not
		 * kept.
		 */
		float mScaleX, mScaleY;
		/**
		 * Surface holder from getSurfaceHolder, refreshed before each frame is locked.
		 */
		SurfaceHolder holder;

		/**
		 * Base fall speed added to each raindrop's per-sprite speed in AddElements: 0 for slow, 2
		 * for normal, 4 for fast. Any other value keeps the previous number, which is 0.0 on a new
		 * engine.
		 */
		public float brzinaRainDrops, brzinaRain;

		// option variables
		public String RainbowType, shape, RainDropDensity, RainDropSpeed;

		/**
		 * SettShort adds the settings icon sprite and enables the tap shortcut. Raindrops controls
		 * whether AddElements builds any raindrop sprites.
		 */
		public boolean SettShort, Rain;
		public boolean Raindrops;
		// True while the start positions are the doubled ones for a landscape surface.
		boolean horizontalno;

		/**
		 * Builds the scene in a fixed order. It opens the shared preferences and registers this
		 * engine for changes, then runs onSharedPreferenceChanged once to decode the movie and
		 * build the sprites. It then reads the preferences again, decodes the movie again,
		 * rebuilds the sprite list and draws a first frame.
		 */
		CubeEngine() {

			// Initialize paint object
			mPaint.setTextSize(72f);
			// Anti-aliasing and bitmap filtering smooth sprites that drawAll scales and rotates
			// through a Matrix.
			mPaint.setAntiAlias(true);
			mPaint.setFilterBitmap(true);
			mPaint.setDither(false);
			mPaintBG.setAntiAlias(true);
			mPaintBG.setFilterBitmap(true);
			mPaintBG.setDither(true);

			// Every engine opens the same file and stores it in the shared mPrefs field. A second
			// engine therefore replaces the reference the first one uses in onTouchEvent and
			// onSurfaceChanged.
			mPrefs = WallpaperActivity.this.getSharedPreferences(
					SHARED_PREFS_NAME, MODE_PRIVATE);
			// Registration comes before the initial load, so edits made from the settings screen
			// reach this engine through onSharedPreferenceChanged. onDestroy unregisters it again.
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// Passing a null key means no particular preference changed. The method reloads
			// everything, builds a first movie and sprite list, and resets horizontalno to false.
			onSharedPreferenceChanged(mPrefs, null);// uzmi opcije

			// The default for each preference comes from string resources. A missing key therefore
			// falls back to the resource value rather than to null.
			shape = mPrefs.getString("optionOne",
					getString(R.string.firstPicture));

			RainDropDensity = mPrefs.getString("optionFour",
					getString(R.string.firstRainDropDensity));
			RainDropSpeed = mPrefs.getString("optionFive",
					getString(R.string.firstRainDropSpeed));

			// Only optionEight controls the settings shortcut. Rain and Raindrops have their own
			// keys, both defaulting to true.
			SettShort = mPrefs.getBoolean("optionEight", false);
			Rain = mPrefs.getBoolean("Rain", true);
			Raindrops = mPrefs.getBoolean("Raindrops", true);

			// Densite
			visina = getResources().getDisplayMetrics().heightPixels;
			// Display size in pixels; it is the whole display, not the wallpaper surface.
			sirina = getResources().getDisplayMetrics().widthPixels;

			// Maps the background choice bg1 to bg10 (case ignored) to raw resources s1 to s10.
			// Any other value leaves is null, so no new movie is decoded and the one built by
			// onSharedPreferenceChanged stays.
			if (shape.equalsIgnoreCase("bg1")) {
				is = getResources().openRawResource(R.raw.s1);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg2")) {
				is = getResources().openRawResource(R.raw.s2);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg3")) {
				is = getResources().openRawResource(R.raw.s3);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg4")) {
				is = getResources().openRawResource(R.raw.s4);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg5")) {
				is = getResources().openRawResource(R.raw.s5);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg6")) {
				is = getResources().openRawResource(R.raw.s6);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg7")) {
				is = getResources().openRawResource(R.raw.s7);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg8")) {
				is = getResources().openRawResource(R.raw.s8);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg9")) {
				is = getResources().openRawResource(R.raw.s9);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg10")) {
				is = getResources().openRawResource(R.raw.s10);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			}

			// Decodes only when a resource was opened. After decoding, the stream is closed and
			// the field cleared, so the next decode always opens a fresh stream.
			if (is != null) {
				this.mMovie = Movie.decodeStream(is);
				// duration is in milliseconds. tick takes the elapsed time modulo this value,
				// which makes the animation loop.
				this.mMovieDuration = this.mMovie.duration();
				try {
					// A failure to close the stream is ignored, because the movie has already been
					// decoded.
					is.close();
				} catch (IOException e) {
				}
				is = null;
			}
			// Restarts the movie clock, so the next tick shows frame time 0.
			mWhen = -1;

			// brzine padanja rainDrop elemntata
			if (RainDropSpeed.equals("normal")) {
				// Only these three strings change the speed. For example, a setting of fast adds 4
				// to every raindrop speed argument computed in AddElements.
				this.brzinaRainDrops = 2;
			} else if (RainDropSpeed.equals("slow")) {
				this.brzinaRainDrops = 0;
			} else if (RainDropSpeed.equals("fast")) {
				this.brzinaRainDrops = 4;
			}
			// preba li uopste osvezavati ELEMENTE u listi jer ih je novi objekt
			if (elements != null) {
				// Dropping the old list before creating a new one means no sprite from the earlier
				// build survives. Their bitmaps are not recycled here; onDestroy recycles only the
				// current list.
				elements = null;
			}
			elements = new ArrayList<Elements>();

			// Rebuilds the sprites from the values just read. This must come after brzinaRainDrops
			// is set, because AddElements adds it into each speed.
			AddElements();

			// Draws one frame and, if mVisible is already true, starts the 20 ms loop.
			drawFrame();
		}

		/**
		 * Returns true only when an active network exists and reports that it is connected. No
		 * active network gives null, which returns false.
		 */
		private boolean isNetworkAvailable() {
			ConnectivityManager connectivityManager = (ConnectivityManager) WallpaperActivity.this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}

		/**
		 * Tap handling for the settings shortcut. Only ACTION_UP does anything, so a drag ending
		 * in the corner also counts as a tap there.
		 */
		@Override
		public void onTouchEvent(MotionEvent e) {

			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:

				// The setting is read again at each tap, so toggling it in the preferences takes
				// effect without rebuilding the engine.
				SettShort = mPrefs.getBoolean("optionEight", false);

				this.eventX = e.getX();// uzmi koordinate klika
				this.eventY = e.getY();// uzmi koordinate klika

				// The area is a fixed 155 by 155 pixel square in the top-left corner of the
				// surface, not scaled by density. A tap at (100, 150) opens the settings; a tap at
				// (160, 10) does not.
				if ((eventX <= 155 && eventY <= 155) && (SettShort)) {

					// The static flag is raised before the activity starts, so it is already true
					// by the time the settings screen opens.
					klik = true;

					Intent myIntent = new Intent(WallpaperActivity.this,
							WallpaperSettings.class);
					// A Service context can only start an Activity in a new task, which is why the
					// NEW_TASK flag is set.
					myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(myIntent);

				}

				break;
			}

		}

		/**
		 * Touch events are off by default for wallpaper engines. Enabling them here is what makes
		 * onTouchEvent receive taps.
		 */
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		/**
		 * Stops the frame loop and the preference callbacks before freeing bitmaps, so no later
		 * drawFrame or rebuild touches a recycled bitmap.
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Removes any pending mDraw for this engine from the shared Handler.
			mHandler.removeCallbacks(mDraw);
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);

			// Recycles each sprite bitmap and clears the reference. The null check skips sprites
			// already cleared, so a second pass cannot recycle twice.
			for (int i = 0; i < this.elements.size(); i++) {
				if (this.elements.get(i).b != null) {
					this.elements.get(i).b.recycle();
					this.elements.get(i).b = null;
				}
			}

		}

		/**
		 * Starts or stops the draw loop. The flag written here is the service-wide mVisible, so it
		 * also gates the loop of any other engine.
		 */
		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;

			if (visible) {
				// Drawing right away shows the current frame without waiting 20 ms. Because
				// mVisible is now true, drawFrame also reposts mDraw.
				drawFrame();

			} else {
				// Hiding cancels the pending frame. Any later drawFrame also stops reposting,
				// because mVisible is false.
				mHandler.removeCallbacks(mDraw);

			}
		}

		/**
		 * Runs on every size or orientation change. It re-reads the preferences and base speed,
		 * moves sprite start positions between portrait and landscape, stores the new surface
		 * size, and recomputes the movie scale.
		 */
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			// The superclass must see the change first.
			super.onSurfaceChanged(holder, format, width, height);

			shape = mPrefs.getString("optionOne",
					getString(R.string.firstPicture));

			RainDropDensity = mPrefs.getString("optionFour",
					getString(R.string.firstRainDropDensity));
			// brzinaRainDrops is read only by AddElements, so a new speed set here reaches the
			// sprites only after the list is next rebuilt.
			RainDropSpeed = mPrefs.getString("optionFive",
					getString(R.string.firstRainDropSpeed));

			SettShort = mPrefs.getBoolean("optionEight", false);
			Rain = mPrefs.getBoolean("Rain", true);
			Raindrops = mPrefs.getBoolean("Raindrops", true);

			// This is the display size, while width and height below are the surface size; update
			// uses only the surface size.
			visina = getResources().getDisplayMetrics().heightPixels;
			sirina = getResources().getDisplayMetrics().widthPixels;

			if (RainDropSpeed.equals("normal")) {
				this.brzinaRainDrops = 2;
			} else if (RainDropSpeed.equals("slow")) {
				this.brzinaRainDrops = 0;
			} else if (RainDropSpeed.equals("fast")) {
				this.brzinaRainDrops = 4;
			}

			// Landscape: every element's horizontal start is doubled and its current x reset to
			// it. Portrait: the start is halved back. Each runs only when the orientation differs
			// from the one the starts were set for, so rotations alternate ×2 and ÷2 around the
			// original value. Both firstTime branches do the same thing.
			if (width > height && !horizontalno) {
				RainDropDensity = mPrefs.getString("optionFour",
						getString(R.string.firstRainDropDensity));
				RainDropSpeed = mPrefs.getString("optionFive",
						getString(R.string.firstRainDropSpeed));

				SettShort = mPrefs.getBoolean("optionEight", false);
				Rain = mPrefs.getBoolean("Rain", true);
				Raindrops = mPrefs.getBoolean("Raindrops", true);
				// promenjeno osvezavanje scena
				if (firstTime) {
					for (int i = 0; i < this.elements.size(); i++) {
						// Example: a sprite with startX 120 in portrait gets 240 in landscape, and
						// its current x jumps to 240. The sprite restarts from its widened start
						// instead of drifting from where it was.
						this.elements.get(i).startX = this.elements.get(i).startX * 2;
						this.elements.get(i).x = this.elements.get(i).startX;
					}
				} else {
					// sredi da i ovo radi
					for (int i = 0; i < this.elements.size(); i++) {
						this.elements.get(i).startX = this.elements.get(i).startX * 2;
						this.elements.get(i).x = this.elements.get(i).startX;
					}
					firstTime = true;
				}

			} else if (width <= height && horizontalno) {
				RainDropDensity = mPrefs.getString("optionFour",
						getString(R.string.firstRainDropDensity));
				RainDropSpeed = mPrefs.getString("optionFive",
						getString(R.string.firstRainDropSpeed));

				SettShort = mPrefs.getBoolean("optionEight", false);
				Rain = mPrefs.getBoolean("Rain", true);
				Raindrops = mPrefs.getBoolean("Raindrops", true);
				if (!firstTime) {
					for (int i = 0; i < this.elements.size(); i++) {
						// Halving undoes the earlier doubling: 240 becomes 120 again. The y
						// position is left unchanged in both directions.
						this.elements.get(i).startX = this.elements.get(i).startX / 2;
						this.elements.get(i).x = this.elements.get(i).startX;
					}
					firstTime = true;
				} else {
					for (int i = 0; i < this.elements.size(); i++) {
						this.elements.get(i).startX = this.elements.get(i).startX / 2;
						this.elements.get(i).x = this.elements.get(i).startX;
					}
				}

			}
			// Records the orientation that the start positions now match, so the next call changes
			// them only on a real rotation.
			horizontalno = width > height;

			// Writing the outer fields shares the size with every engine. update uses it for the
			// off-screen test and nextInt bounds, and the lines below use it for the movie scale.
			WallpaperActivity.this.height = height;
			WallpaperActivity.this.width = width;
			holder = getSurfaceHolder();
			// Canvas is cleared, so no canvas from a previous size is reused.
			c = null;
			// Example: a 1080 px wide surface and a 540 px wide movie give mScaleX 2.0. A 1920 px
			// tall surface over a 960 px tall movie gives mScaleY 2.0.
			mScaleX = (float) WallpaperActivity.this.width
					/ (1.0f * this.mMovie.width());
			mScaleY = (float) WallpaperActivity.this.height
					/ (1.0f * this.mMovie.height());
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);

		}

		/**
		 * Once the surface is gone no canvas can be locked, so the loop is stopped and the shared
		 * flag cleared.
		 */
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			mVisible = false;
			mHandler.removeCallbacks(mDraw);

		}

		/**
		 * Home-screen scrolling only restarts the loop when it has stopped. The offsets themselves
		 * are ignored, so the background does not pan.
		 */
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			if (!mVisible) {
				// Setting the flag before drawing makes drawFrame repost mDraw, which restarts the
				// 20 ms loop.
				mVisible = true;
				drawFrame();

			}
		}

		/**
		 * Advances the movie clock from wall time rather than per frame, so slow frames skip ahead
		 * instead of slowing the animation. Example: with a 2000 ms movie and 4500 ms elapsed,
		 * mWhen is 500.
		 */
		void tick() {
			if (mWhen == -1) {
				mWhen = 0;
				mStart = SystemClock.uptimeMillis();
			} else {
				long diff = SystemClock.uptimeMillis() - mStart;
				// The modulus keeps mWhen within 0 to duration - 1, and the int cast is safe
				// because the remainder is below the int duration.
				mWhen = (int) (diff % mMovieDuration);
			}
		}

		/**
		 * One frame. It advances the movie clock, draws everything, posts the canvas, then
		 * advances the sprites and schedules the next frame. Sprite positions therefore change
		 * after being drawn, and the next frame shows them.
		 */
		void drawFrame() {

			tick();

			holder = getSurfaceHolder();
			c = null;
			try {
				// lockCanvas can return null, for example while the surface is not ready. In that
				// case nothing is drawn or posted this time, but the loop still reschedules.
				c = holder.lockCanvas();
				if (c != null) {
					drawAll(c);
					// Runs after drawAll, so anything it draws would appear above the sprites.
					drawTouchPoint(c);
				}
			} catch (Exception e) {
				// An exception while drawing is printed rather than thrown, so the finally block
				// still unlocks the canvas and the loop continues.
				e.printStackTrace();
			} finally {
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state
				if (c != null) {
					try {
						// Posting hands the frame to the compositor. The IllegalArgumentException
						// catch covers the case where the surface was released after the lock.
						holder.unlockCanvasAndPost(c);
					} catch (IllegalArgumentException e) {
					}

				}
			}
			// Reschedule the next redraw
			mHandler.removeCallbacks(mDraw);
			// Removing any pending frame before posting keeps at most one mDraw queued. Without
			// it, calls from onVisibilityChanged, onOffsetsChanged and the runnable itself would
			// stack into several loops.
			if (mVisible) {
				update(c);
				// A 20 ms delay gives at most about 50 frames per second. The real rate is lower,
				// because drawing time adds to the delay.
				mHandler.postDelayed(mDraw, 20);

			}
		}

		/**
		 * Paints a solid fill, the stretched movie frame, then each sprite in list order. save and
		 * restore keep the movie scale from affecting the sprites.
		 */
		void drawAll(Canvas c) {
			c.save();
			// The fill shows wherever the movie frame has transparent pixels.
			c.drawColor(Color.parseColor("#F772A7"));
			// Scaling before drawing at (0,0) stretches the movie to cover the whole surface.
			c.scale(mScaleX, mScaleY);
			// setTime picks the frame for mWhen, so the movie must be positioned before it is
			// drawn.
			this.mMovie.setTime(mWhen);
			this.mMovie.draw(c, 0, 0);
			c.restore();
			c.save();

			if (this.elements != null) {
				for (int i = 0; i < this.elements.size(); i++) {
					// Each sprite's transform is applied in a fixed order: scale about the bitmap
					// centre, rotate about the same centre, then translate. The centre stays in
					// place while the sprite shrinks or turns. Example: a 40 x 60 bitmap at scale
					// 0.5 pivots on (20, 30), covering (10, 15) to (30, 45) before it is moved by
					// (x, y).
					Matrix m = new Matrix();
					m.postScale(this.elements.get(i).scale,
							this.elements.get(i).scale, this.elements.get(i).b
									.getWidth() / 2, this.elements.get(i).b
									.getHeight() / 2);
					m.postRotate(this.elements.get(i).rotacija, this.elements
							.get(i).b.getWidth() / 2, this.elements.get(i).b
							.getHeight() / 2);
					m.postTranslate(this.elements.get(i).x, this.elements.get(i).y);
					// Alpha is set on the shared Paint immediately before each draw, so every
					// sprite uses its own fade value.
					mPaint.setAlpha(this.elements.get(i).alfa);
					c.drawBitmap(this.elements.get(i).b, m, mPaint);
				}
			} else {
				// Runs on each frame while the list is null, so the toast repeats every 20 ms.
				Toast.makeText(WallpaperActivity.this, "error: no elements", Toast.LENGTH_SHORT)
						.show();
			}

			c.restore();

		}

		/**
		 * Advances every sprite by one frame. Timed sprites jump to a random spot when their
		 * period ends. Other sprites move along their angle, respawn after leaving the surface,
		 * and then rotate, pulse their scale and fade their alpha according to their flags.
		 */
		public void update(Canvas c) {
			for (int i = 0; i < this.elements.size(); i++) {
				// The time-based mode is separate from all the other effects, which apply only
				// when it is off.
				if (!this.elements.get(i).vremenskaPromena) {

					if (elements.get(i).kretanje) {
						// Velocity comes from the angle in degrees: vX = cos(angle) * brzina and
						// vY = sin(angle) * brzina. With angle 90 and brzina 3, vX ≈ 0 and vY = 3,
						// so the sprite falls 3 px per frame, since screen y grows downward. At 45
						// degrees each axis gets about 2.12.
						float vX = (float) Math.cos(this.elements.get(i).ugao * (Math.PI / 180.0))
								* this.elements.get(i).brzina;
						float vY = (float) Math.sin(this.elements.get(i).ugao * (Math.PI / 180.0))
								* this.elements.get(i).brzina;
						this.elements.get(i).x += vX;
						this.elements.get(i).y += vY;
						// A sprite counts as off-screen once it is a whole unscaled bitmap width
						// or height past any edge. Example: with width 1080 and a 40 px bitmap, x
						// must reach 1120 on the right or drop below -40 on the left.
						if (this.elements.get(i).x >= (0 + WallpaperActivity.this.width)
								+ this.elements.get(i).b.getWidth()
								|| this.elements.get(i).y >= (0 + WallpaperActivity.this.height)
										+ this.elements.get(i).b.getHeight()
								|| this.elements.get(i).x < (0 - this.elements
										.get(i).b.getWidth())
								|| this.elements.get(i).y < (0 - this.elements
										.get(i).b.getHeight())) {

							// the element left the screen; respawn it only if it had been visible
							if (this.elements.get(i).bioNaEkranu) {
								// Only sprites that were on screen respawn. A sprite that starts
								// outside the surface keeps moving until its own path brings it
								// inside.
								if (this.elements.get(i).randomNastavak) {
									// The nextInt bound is the surface size minus the scaled
									// bitmap size, which keeps the scaled sprite's left and top
									// inside the surface. Example: 1080 - 0.9 * 100 = 990 gives an
									// x from 0 to 989. The bound must be positive or nextInt
									// throws, so width must already be set.
									this.elements.get(i).x = randomGenerator.nextInt(((int) (WallpaperActivity.this.width - (this.elements
											.get(i).scale * (float) (this.elements
											.get(i).b.getWidth())))));
									this.elements.get(i).y = randomGenerator.nextInt(((int) (WallpaperActivity.this.height - (this.elements
											.get(i).scale * (float) (this.elements
											.get(i).b.getHeight())))));
									this.elements.get(i).bioNaEkranu = true;
								} else {
									// Otherwise the sprite returns to its start position. This
									// position is checked below against the same off-screen rule,
									// because a start may lie outside the surface.
									this.elements.get(i).x = this.elements.get(i).startX;
									this.elements.get(i).y = this.elements.get(i).startY;

									if (this.elements.get(i).x >= (0 + WallpaperActivity.this.width)
											+ this.elements.get(i).b.getWidth()
											|| this.elements.get(i).y >= (0 + WallpaperActivity.this.height)
													+ this.elements.get(i).b.getHeight()
											|| this.elements.get(i).x < (0 - this.elements
													.get(i).b.getWidth())
											|| this.elements.get(i).y < (0 - this.elements
													.get(i).b.getHeight())) {

										this.elements.get(i).bioNaEkranu = false;
									} else {
										this.elements.get(i).bioNaEkranu = true;
									}

								}
							}
							// stabilizuj rotaciju
							this.elements.get(i).rotacija = this.elements.get(i).startRotacija;
							this.elements.get(i).scale = this.elements.get(i).startScale;
							this.elements.get(i).alfa = this.elements.get(i).startAlfa;
							this.elements.get(i).bioNaEkranu = this.elements.get(i).startBioNaEkranu;
						} else {
							// While inside the bounds, the sprite is marked as having been on
							// screen, which allows it to respawn when it next leaves.
							this.elements.get(i).bioNaEkranu = true;
						}
					}
					// Rotation is unbounded: it grows or shrinks by brzinaRotacije each frame, and
					// Matrix.postRotate accepts any angle.
					if (this.elements.get(i).rotacijaF) {
						if (this.elements.get(i).smerRotacijePozitivan) {
							this.elements.get(i).rotacija += this.elements.get(i).brzinaRotacije;
						} else {
							this.elements.get(i).rotacija -= this.elements.get(i).brzinaRotacije;
						}
					}
					// Scale pulses between 0 and 1. At 0 or below it turns to growing, and with
					// scaleType 1 it jumps to 1 and shrinks instead. At 1 or above it turns to
					// shrinking, and with scaleType 2 it jumps to 0 and grows. Any other type
					// bounces: with step 0.25 it goes 1, 0.75, 0.5, 0.25, 0, then back up.
					if (this.elements.get(i).scaleF) {

						if (this.elements.get(i).scale <= 0) {
							// A random jump here happens when the sprite is at its smallest, so
							// the move is hard to see. The bound uses the scale at that moment,
							// which is 0 or below.
							if (this.elements.get(i).randomNastavak) {
								this.elements.get(i).x = randomGenerator.nextInt(((int) (WallpaperActivity.this.width - (this.elements
										.get(i).scale * (float) (this.elements
										.get(i).b.getWidth())))));
								this.elements.get(i).y = randomGenerator.nextInt(((int) (WallpaperActivity.this.height - (this.elements
										.get(i).scale * (float) (this.elements
										.get(i).b.getHeight())))));

							}
							this.elements.get(i).scaleTag = true;
							if (this.elements.get(i).scaleType == 1) {
								this.elements.get(i).scaleTag = false;
								this.elements.get(i).scale = 1;
							}
						} else if (this.elements.get(i).scale >= 1) {
							this.elements.get(i).scaleTag = false;
							if (this.elements.get(i).scaleType == 2) {
								this.elements.get(i).scaleTag = true;
								this.elements.get(i).scale = 0;
							}
						}

						if (this.elements.get(i).scaleTag) {
							this.elements.get(i).scale += this.elements.get(i).brzinaScale;
						} else {
							this.elements.get(i).scale -= this.elements.get(i).brzinaScale;
						}
					}
					// Alpha swings between about brzinaAlfa and startAlfa. With startAlfa 200 and
					// step 5 it falls 200, 195, ... 5, then rises 10, 15, ... Type 1 resets to
					// startAlfa and fades again, and type 2 resets to 0 and rises again.
					if (this.elements.get(i).alfaF) {

						if (this.elements.get(i).alfa <= this.elements.get(i).brzinaAlfa) {
							// As with scale, a random jump happens at the faintest point, so the
							// sprite reappears elsewhere without a visible jump.
							if (this.elements.get(i).randomNastavak) {
								this.elements.get(i).x = randomGenerator.nextInt(((int) (WallpaperActivity.this.width - (this.elements
										.get(i).scale * (float) (this.elements
										.get(i).b.getWidth())))));
								this.elements.get(i).y = randomGenerator.nextInt(((int) (WallpaperActivity.this.height - (this.elements
										.get(i).scale * (float) (this.elements
										.get(i).b.getHeight())))));

							}
							this.elements.get(i).alfaTag = true;
							if (this.elements.get(i).alfaType == 1) {
								this.elements.get(i).alfaTag = false;
								this.elements.get(i).alfa = this.elements.get(i).startAlfa;
							}
						} else if (this.elements.get(i).alfa >= this.elements
								.get(i).startAlfa - this.elements.get(i).brzinaAlfa) {
							this.elements.get(i).alfaTag = false;
							if (this.elements.get(i).alfaType == 2) {
								this.elements.get(i).alfaTag = true;
								this.elements.get(i).alfa = 0;
							}
						}

						if (this.elements.get(i).alfaTag) {
							this.elements.get(i).alfa += this.elements.get(i).brzinaAlfa;
						} else {
							this.elements.get(i).alfa -= this.elements.get(i).brzinaAlfa;
						}
					}
				} else {

					// A countdown in milliseconds: 20 is subtracted each frame, matching the 20 ms
					// post delay. A period of 1000 moves the sprite about every 50 frames.
					// Reaching 0 or below jumps it to a random spot and reloads the period from
					// brzinaVremenskePromene.
					if (this.elements.get(i).vremenskiPeriod <= 0) {
						this.elements.get(i).x = randomGenerator.nextInt(((int) (WallpaperActivity.this.width - (this.elements
								.get(i).scale * (float) (this.elements.get(i).b
								.getWidth())))));
						this.elements.get(i).y = randomGenerator.nextInt(((int) (WallpaperActivity.this.height - (this.elements
								.get(i).scale * (float) (this.elements.get(i).b
								.getHeight())))));

						this.elements.get(i).vremenskiPeriod = this.elements.get(i).brzinaVremenskePromene;
					}
					this.elements.get(i).vremenskiPeriod -= 20;
				}
			}
		}

		/**
		 * Called after drawAll on every frame and draws nothing.
		 */
		void drawTouchPoint(Canvas c) {

		}

		/**
		 * Reloads everything from the preferences, whatever the key. It decodes the selected
		 * movie, recomputes its scale, restarts the movie clock, resets the base speed and
		 * rebuilds the sprite list. The constructor also calls it with a null key.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {

			shape = sharedPreferences.getString("optionOne",
					getString(R.string.firstPicture));

			RainDropDensity = sharedPreferences.getString("optionFour",
					getString(R.string.firstRainDropDensity));
			RainDropSpeed = sharedPreferences.getString("optionFive",
					getString(R.string.firstRainDropSpeed));

			SettShort = sharedPreferences.getBoolean("optionEight", false);
			// These two flags are read from the shared mPrefs, while the others come from the
			// preferences object passed in. Both refer to the same file here.
			Rain = mPrefs.getBoolean("Rain", true);
			Raindrops = mPrefs.getBoolean("Raindrops", true);

			visina = getResources().getDisplayMetrics().heightPixels;
			sirina = getResources().getDisplayMetrics().widthPixels;

			// Same bg1 to bg10 mapping as in the constructor. An unmatched value leaves is null
			// and skips the decode below.
			if (shape.equalsIgnoreCase("bg1")) {
				is = getResources().openRawResource(R.raw.s1);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg2")) {
				is = getResources().openRawResource(R.raw.s2);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg3")) {
				is = getResources().openRawResource(R.raw.s3);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg4")) {
				is = getResources().openRawResource(R.raw.s4);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg5")) {
				is = getResources().openRawResource(R.raw.s5);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg6")) {
				is = getResources().openRawResource(R.raw.s6);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg7")) {
				is = getResources().openRawResource(R.raw.s7);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg8")) {
				is = getResources().openRawResource(R.raw.s8);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg9")) {
				is = getResources().openRawResource(R.raw.s9);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			} else if (shape.equalsIgnoreCase("bg10")) {
				is = getResources().openRawResource(R.raw.s10);// dodaj raw
																// folder sa
																// resources i
																// tu stavi
																// pozadinu
			}

			if (is != null) {
				this.mMovie = Movie.decodeStream(is);
				this.mMovieDuration = this.mMovie.duration();
				try {
					is.close();
				} catch (IOException e) {
				}
				is = null;
			}
			// Uses the stored surface size. Before the first onSurfaceChanged, width is 0, so both
			// factors are 0 and the movie is drawn at zero size until the surface size arrives.
			mScaleX = (float) WallpaperActivity.this.width
					/ (this.mMovie.width() * 1.0f);
			mScaleY = (float) WallpaperActivity.this.height
					/ (this.mMovie.height() * 1.0f);

			// Restarts the animation, so a newly chosen background begins at its first frame.
			mWhen = -1;

			// brzine padanja rainDrop elemntata
			if (RainDropSpeed.equals("normal")) {
				this.brzinaRainDrops = 2;
			} else if (RainDropSpeed.equals("slow")) {
				this.brzinaRainDrops = 0;
			} else if (RainDropSpeed.equals("fast")) {
				this.brzinaRainDrops = 4;
			}
			// preba li uopste osvezavati ELEMENTE u listi jer ih je novi objekt
			if (elements != null) {
				elements = null;
			}
			// The new sprites start from their original positions. horizontalno is reset to match,
			// so a later landscape onSurfaceChanged doubles their start x again.
			elements = new ArrayList<Elements>();
			// The new elements start at their original positions.
			horizontalno = false;

			AddElements();

		}

		/**
		 * Fills elements according to the current flags. It adds the settings icon first when
		 * SettShort is set, then the raindrops for the chosen density: 7 for low, 27 for normal,
		 * 54 for high. Any other density string adds no raindrops. Each value is a
		 * density-independent number times scale, plus 0.5, cast to int, which rounds positive
		 * values to the nearest pixel.
		 */
		void AddElements() {

			// ***settingse dodaj sa opcijama
			if (SettShort) {
				// The settings icon goes in first, so every raindrop is painted over it.
				Elements sett = new Elements(BitmapFactory.decodeResource(
						getResources(), R.drawable.settings));
				sett.randomNastavak(false);
				sett.kretanje(false, 0, 0, 5f, 55f, true);
				sett.alfa(false, 5000, 180, 1);
				sett.scale(false, 5000, 1, 0);
				sett.rotacija(false, 2000, 0, false);
				elements.add(sett);
			}

			// ***raindropse dodaj sa opcijama
			if (Raindrops) {
				// Each raindrop's third kretanje argument is (int)(factor * scale +
				// brzinaRainDrops + 0.5). With scale 2 and normal speed, 0.25 gives (int)(0.5 + 2
				// + 0.5) = 3. At slow speed it gives 1.
				if (RainDropDensity.equals("low")) {
					Elements e1 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e14));
					e1.randomNastavak(false);
					// With 0 * scale the term drops out, leaving (int)(brzinaRainDrops + 0.5): 0,
					// 2 or 4 for slow, normal or fast.
					e1.kretanje(false, 45, (int) (0
							* scale + this.brzinaRainDrops + 0.5f),
							(int) (50 * scale + 0.5f), (int) (100 * scale + 0.5f),
							true);
					e1.alfa(false, 5000, 180, 1);
					e1.scale(false, 5000, 1, 0);
					e1.rotacija(false, 2000, 0, false);

					Elements e2 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e3));
					e2.randomNastavak(true);
					e2.kretanje(true, 90,
							(int) (0.25 * scale
									+ this.brzinaRainDrops + 0.5),
							(int) (50 * scale + 0.5f),
							(int) (50 * scale + 0.5f), true);
					e2.alfa(true, 1000, 255, 1);
					e2.scale(false, 2000, 1, 0);
					e2.rotacija(false, 2000, 0, false);

					Elements e3 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e3));
					e3.randomNastavak(true);
					// Position arguments scale with density: 250 * 2 + 0.5 = 500.5, which becomes
					// 500 px at density 2.
					e3.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (250 * scale + 0.5f),
							(int) (250 * scale + 0.5f), false);
					e3.alfa(true, 2500, 200, 1);
					e3.scale(false, 5000, 0.9f, 0);
					e3.rotacija(false, 2000, 0, false);

					Elements e4 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e4));
					e4.randomNastavak(true);
					e4.kretanje(true, 90,
							(int) (0.45 * scale + this.brzinaRainDrops + 0.5),
							(int) (300 * scale + 0.5f),
							(int) (470 * scale + 0.5f), true);
					e4.alfa(true, 3000, 200, 1);
					e4.scale(false, 5000, 1, 0);
					e4.rotacija(false, 2000, 0, false);

					Elements e5 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e4));
					e5.randomNastavak(true);
					e5.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (440 * scale + 0.5f), false);
					e5.alfa(true, 2000, 200, 1);
					e5.scale(false, 5000, 0.9f, 0);
					e5.rotacija(false, 2000, 0, false);

					Elements e6 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e5));
					e6.randomNastavak(true);
					e6.kretanje(true, 90,
							(int) (0.35 * scale + this.brzinaRainDrops + 0.5),
							(int) (200 * scale + 0.5f),
							(int) (320 * scale + 0.5f), true);
					e6.alfa(true, 1500, 200, 1);
					e6.scale(false, 5000, 1, 0);
					e6.rotacija(false, 2000, 0, false);

					Elements e7 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e5));
					e7.randomNastavak(true);
					e7.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (440 * scale + 0.5f), false);
					e7.alfa(true, 2300, 200, 1);
					e7.scale(false, 5000, 0.9f, 0);
					e7.rotacija(false, 2000, 0, false);

					Elements e8 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e6));
					e8.randomNastavak(true);
					e8.kretanje(true, 90,
							(int) (0.2 * scale + this.brzinaRainDrops + 0.5),
							(int) (180 * scale + 0.5f),
							(int) (260 * scale + 0.5f), true);
					e8.alfa(true, 1100, 255, 1);
					e8.scale(false, 5000, 1, 0);
					e8.rotacija(false, 2000, 0, false);

					Elements e9 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e6));
					e9.randomNastavak(true);
					e9.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (20 * scale + 0.5f),
							(int) (390 * scale + 0.5f), false);
					e9.alfa(true, 1800, 200, 1);
					e9.scale(false, 5000, 0.9f, 0);
					e9.rotacija(false, 2000, 0, false);

					Elements e10 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e7));
					e10.randomNastavak(true);
					e10.kretanje(true, 90,
							(int) (0.5 * scale + this.brzinaRainDrops + 0.5),
							(int) (90 * scale + 0.5f),
							(int) (30 * scale + 0.5f), true);
					e10.alfa(true, 1700, 255, 1);
					e10.scale(false, 5000, 1, 0);
					e10.rotacija(false, 2000, 0, false);

					Elements e11 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e8));
					e11.randomNastavak(true);
					e11.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (310 * scale + 0.5f),
							(int) (320 * scale + 0.5f), false);
					e11.alfa(true, 1300, 200, 1);
					e11.scale(false, 5000, 0.9f, 0);
					e11.rotacija(false, 2000, 0, false);

					Elements e12 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e9));
					e12.randomNastavak(true);
					e12.kretanje(true, 90,
							(int) (0.5 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (80 * scale + 0.5f), true);
					e12.alfa(true, 2400, 205, 1);
					e12.scale(false, 5000, 1, 0);
					e12.rotacija(false, 2000, 0, false);

					Elements e13 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e21));
					e13.randomNastavak(true);
					e13.kretanje(false, 90,
							(int) (0.15 * scale + this.brzinaRainDrops + 0.5),
							(int) (20 * scale + 0.5f),
							(int) (100 * scale + 0.5f), false);
					e13.alfa(true, 1800, 200, 1);
					e13.scale(false, 5000, 0.9f, 0);
					e13.rotacija(false, 2000, 0, false);

					Elements e14 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e10));
					e14.randomNastavak(true);
					e14.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (240 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e14.alfa(true, 2100, 255, 1);
					e14.scale(false, 5000, 0.9f, 0);
					e14.rotacija(false, 2000, 0, false);

					Elements e15 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e11));
					e15.randomNastavak(true);
					e15.kretanje(true, 90,
							(int) (0.2 * scale + this.brzinaRainDrops + 0.5),
							(int) (140 * scale + 0.5f),
							(int) (40 * scale + 0.5f), true);
					e15.alfa(true, 1800, 205, 1);
					e15.scale(false, 5000, 1, 0);
					e15.rotacija(false, 2000, 0, false);

					Elements e16 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e12));
					e16.randomNastavak(true);
					e16.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (20 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e16.alfa(true, 1200, 255, 1);
					e16.scale(false, 5000, 0.9f, 0);
					e16.rotacija(false, 2000, 0, false);

					Elements e17 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e13));
					e17.randomNastavak(true);
					e17.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (270 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e17.alfa(true, 800, 255, 1);
					e17.scale(false, 5000, 0.9f, 0);
					e17.rotacija(false, 2000, 0, false);

					Elements e18 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e14));
					e18.randomNastavak(true);
					e18.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (250 * scale + 0.5f),
							(int) (280 * scale + 0.5f), false);
					e18.alfa(true, 900, 255, 1);
					e18.scale(false, 5000, 0.9f, 0);
					e18.rotacija(false, 2000, 0, false);

					// The low density adds only e1 to e7, seven sprites in all.
					elements.add(e1);
					elements.add(e2);
					elements.add(e3);
					elements.add(e4);
					elements.add(e5);
					elements.add(e6);
					elements.add(e7);

				} else if (RainDropDensity.equals("normal")) {
					Elements e1 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e14));
					e1.randomNastavak(false);
					// Unlike the other densities, this sprite's two position arguments are 0 *
					// scale + 0.5, which truncates to 0.
					e1.kretanje(false, 45, (int) (0
							* scale + this.brzinaRainDrops + 0.5f),
							(int) (0 * scale + 0.5f), (int) (0 * scale + 0.5f),
							true);
					e1.alfa(false, 5000, 180, 1);
					e1.scale(false, 5000, 1, 0);
					e1.rotacija(false, 2000, 0, false);

					Elements e2 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e3));
					e2.randomNastavak(true);
					e2.kretanje(true, 90,
							(int) (0.25 * scale
									+ this.brzinaRainDrops + 0.5),
							(int) (50 * scale + 0.5f),
							(int) (50 * scale + 0.5f), true);
					e2.alfa(true, 1000, 255, 1);
					e2.scale(false, 2000, 1, 0);
					e2.rotacija(false, 2000, 0, false);

					Elements e3 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e3));
					e3.randomNastavak(true);
					e3.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (250 * scale + 0.5f),
							(int) (250 * scale + 0.5f), false);
					e3.alfa(true, 2500, 200, 1);
					e3.scale(false, 5000, 0.9f, 0);
					e3.rotacija(false, 2000, 0, false);

					Elements e4 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e4));
					e4.randomNastavak(true);
					e4.kretanje(true, 90,
							(int) (0.45 * scale + this.brzinaRainDrops + 0.5),
							(int) (300 * scale + 0.5f),
							(int) (470 * scale + 0.5f), true);
					e4.alfa(true, 3000, 200, 1);
					e4.scale(false, 5000, 1, 0);
					e4.rotacija(false, 2000, 0, false);

					Elements e5 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e4));
					e5.randomNastavak(true);
					e5.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (440 * scale + 0.5f), false);
					e5.alfa(true, 2000, 200, 1);
					e5.scale(false, 5000, 0.9f, 0);
					e5.rotacija(false, 2000, 0, false);

					Elements e6 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e5));
					e6.randomNastavak(true);
					e6.kretanje(true, 90,
							(int) (0.35 * scale + this.brzinaRainDrops + 0.5),
							(int) (200 * scale + 0.5f),
							(int) (320 * scale + 0.5f), true);
					e6.alfa(true, 1500, 200, 1);
					e6.scale(false, 5000, 1, 0);
					e6.rotacija(false, 2000, 0, false);

					Elements e7 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e5));
					e7.randomNastavak(true);
					e7.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (440 * scale + 0.5f), false);
					e7.alfa(true, 2300, 200, 1);
					e7.scale(false, 5000, 0.9f, 0);
					e7.rotacija(false, 2000, 0, false);

					Elements e8 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e6));
					e8.randomNastavak(true);
					e8.kretanje(true, 90,
							(int) (0.2 * scale + this.brzinaRainDrops + 0.5),
							(int) (180 * scale + 0.5f),
							(int) (260 * scale + 0.5f), true);
					e8.alfa(true, 1100, 255, 1);
					e8.scale(false, 5000, 1, 0);
					e8.rotacija(false, 2000, 0, false);

					Elements e9 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e6));
					e9.randomNastavak(true);
					e9.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (20 * scale + 0.5f),
							(int) (390 * scale + 0.5f), false);
					e9.alfa(true, 1800, 200, 1);
					e9.scale(false, 5000, 0.9f, 0);
					e9.rotacija(false, 2000, 0, false);

					Elements e10 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e7));
					e10.randomNastavak(true);
					e10.kretanje(true, 90,
							(int) (0.5 * scale + this.brzinaRainDrops + 0.5),
							(int) (90 * scale + 0.5f),
							(int) (30 * scale + 0.5f), true);
					e10.alfa(true, 1700, 255, 1);
					e10.scale(false, 5000, 1, 0);
					e10.rotacija(false, 2000, 0, false);

					Elements e11 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e8));
					e11.randomNastavak(true);
					e11.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (310 * scale + 0.5f),
							(int) (320 * scale + 0.5f), false);
					e11.alfa(true, 1300, 200, 1);
					e11.scale(false, 5000, 0.9f, 0);
					e11.rotacija(false, 2000, 0, false);

					Elements e12 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e9));
					e12.randomNastavak(true);
					e12.kretanje(true, 90,
							(int) (0.5 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (80 * scale + 0.5f), true);
					e12.alfa(true, 2400, 205, 1);
					e12.scale(false, 5000, 1, 0);
					e12.rotacija(false, 2000, 0, false);

					Elements e13 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e21));
					e13.randomNastavak(true);
					e13.kretanje(false, 90,
							(int) (0.15 * scale + this.brzinaRainDrops + 0.5),
							(int) (20 * scale + 0.5f),
							(int) (100 * scale + 0.5f), false);
					e13.alfa(true, 1800, 200, 1);
					e13.scale(false, 5000, 0.9f, 0);
					e13.rotacija(false, 2000, 0, false);

					Elements e14 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e10));
					e14.randomNastavak(true);
					e14.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (240 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e14.alfa(true, 2100, 255, 1);
					e14.scale(false, 5000, 0.9f, 0);
					e14.rotacija(false, 2000, 0, false);

					Elements e15 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e11));
					e15.randomNastavak(true);
					e15.kretanje(true, 90,
							(int) (0.2 * scale + this.brzinaRainDrops + 0.5),
							(int) (140 * scale + 0.5f),
							(int) (40 * scale + 0.5f), true);
					e15.alfa(true, 1800, 205, 1);
					e15.scale(false, 5000, 1, 0);
					e15.rotacija(false, 2000, 0, false);

					Elements e16 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e12));
					e16.randomNastavak(true);
					e16.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (20 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e16.alfa(true, 1200, 255, 1);
					e16.scale(false, 5000, 0.9f, 0);
					e16.rotacija(false, 2000, 0, false);

					Elements e17 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e13));
					e17.randomNastavak(true);
					e17.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (270 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e17.alfa(true, 800, 255, 1);
					e17.scale(false, 5000, 0.9f, 0);
					e17.rotacija(false, 2000, 0, false);

					Elements e18 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e14));
					e18.randomNastavak(true);
					e18.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (250 * scale + 0.5f),
							(int) (280 * scale + 0.5f), false);
					e18.alfa(true, 900, 255, 1);
					e18.scale(false, 5000, 0.9f, 0);
					e18.rotacija(false, 2000, 0, false);

					// The normal density goes on past e18 with e19 to e27, using the e15 to e21
					// drawables.
					Elements e19 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e15));
					e19.randomNastavak(true);
					e19.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (190 * scale + 0.5f),
							(int) (310 * scale + 0.5f), false);
					e19.alfa(true, 1000, 255, 1);
					e19.scale(false, 5000, 0.9f, 0);
					e19.rotacija(false, 2000, 0, false);

					Elements e20 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e16));
					e20.randomNastavak(true);
					e20.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (190 * scale + 0.5f),
							(int) (40 * scale + 0.5f), false);
					e20.alfa(true, 1100, 255, 1);
					e20.scale(false, 5000, 0.9f, 0);
					e20.rotacija(false, 2000, 0, false);

					Elements e21 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e17));
					e21.randomNastavak(true);
					e21.kretanje(true, 90,
							(int) (0.15 * scale + this.brzinaRainDrops + 0.5),
							(int) (50 * scale + 0.5f),
							(int) (460 * scale + 0.5f), true);
					e21.alfa(true, 1000, 255, 1);
					e21.scale(false, 2000, 1, 0);
					e21.rotacija(false, 2000, 0, false);

					Elements e22 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e17));
					e22.randomNastavak(true);
					e22.kretanje(false, 90,
							(int) (0.15 * scale + this.brzinaRainDrops + 0.5),
							(int) (30 * scale + 0.5f),
							(int) (270 * scale + 0.5f), false);
					e22.alfa(true, 2500, 200, 1);
					e22.scale(false, 5000, 0.9f, 0);
					e22.rotacija(false, 2000, 0, false);

					Elements e23 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e19));
					e23.randomNastavak(true);
					e23.kretanje(true, 90,
							(int) (0.35 * scale + this.brzinaRainDrops + 0.5),
							(int) (270 * scale + 0.5f),
							(int) (300 * scale + 0.5f), true);
					e23.alfa(true, 3000, 200, 1);
					e23.scale(false, 5000, 1, 0);
					e23.rotacija(false, 2000, 0, false);

					Elements e24 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e19));
					e24.randomNastavak(true);
					e24.kretanje(false, 90,
							(int) (0.15 * scale + this.brzinaRainDrops + 0.5),
							(int) (190 * scale + 0.5f),
							(int) (430 * scale + 0.5f), false);
					e24.alfa(true, 2000, 200, 1);
					e24.scale(false, 5000, 0.9f, 0);
					e24.rotacija(false, 2000, 0, false);

					Elements e25 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e20));
					e25.randomNastavak(true);
					e25.kretanje(true, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (320 * scale + 0.5f),
							(int) (40 * scale + 0.5f), true);
					e25.alfa(true, 1500, 200, 1);
					e25.scale(false, 5000, 1, 0);
					e25.rotacija(false, 2000, 0, false);

					Elements e26 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e20));
					e26.randomNastavak(true);
					e26.kretanje(false, 90,
							(int) (0.15 * scale + this.brzinaRainDrops + 0.5),
							(int) (170 * scale + 0.5f),
							(int) (440 * scale + 0.5f), false);
					e26.alfa(true, 2300, 200, 1);
					e26.scale(false, 5000, 0.9f, 0);
					e26.rotacija(false, 2000, 0, false);

					Elements e27 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e21));
					e27.randomNastavak(true);
					e27.kretanje(true, 90,
							(int) (0.10 * scale + this.brzinaRainDrops + 0.5),
							(int) (220 * scale + 0.5f),
							(int) (50 * scale + 0.5f), true);
					e27.alfa(true, 1100, 255, 1);
					e27.scale(false, 5000, 1, 0);
					e27.rotacija(false, 2000, 0, false);

					// Added in numeric order, so e1 is painted first and e27 last, on top.
					elements.add(e1);
					elements.add(e2);
					elements.add(e3);
					elements.add(e4);
					elements.add(e5);
					elements.add(e6);
					elements.add(e7);
					elements.add(e8);
					elements.add(e9);
					elements.add(e10);
					elements.add(e11);
					elements.add(e12);
					elements.add(e13);
					elements.add(e14);
					elements.add(e15);
					elements.add(e16);
					elements.add(e17);
					elements.add(e18);
					elements.add(e19);
					elements.add(e20);
					elements.add(e21);
					elements.add(e22);
					elements.add(e23);
					elements.add(e24);
					elements.add(e25);
					elements.add(e26);
					elements.add(e27);

				} else if (RainDropDensity.equals("high")) {

					// The high density builds 54 sprites, declared in a mixed order. The add calls
					// at the end put them in the list as e1 to e54, and that order decides which
					// sprite covers which.
					Elements e1 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e14));
					e1.randomNastavak(false);
					e1.kretanje(false, 45, (int) (0
							* scale + this.brzinaRainDrops + 0.5f),
							(int) (115 * scale + 0.5f),
							(int) (100 * scale + 0.5f), true);
					e1.alfa(false, 5000, 180, 1);
					e1.scale(false, 5000, 1, 0);
					e1.rotacija(false, 2000, 0, false);

					Elements e43 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e12));
					e43.randomNastavak(true);
					e43.kretanje(false, 90,
							(int) (0.14 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e43.alfa(true, 1200, 255, 1);
					e43.scale(false, 5000, 0.9f, 0);
					e43.rotacija(false, 2000, 0, false);

					Elements e16 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e12));
					e16.randomNastavak(true);
					e16.kretanje(false, 90,
							(int) (0.06 * scale + this.brzinaRainDrops + 0.5),
							(int) (30 * scale + 0.5f),
							(int) (250 * scale + 0.5f), false);
					e16.alfa(true, 1200, 255, 1);
					e16.scale(false, 5000, 0.9f, 0);
					e16.rotacija(false, 2000, 0, false);

					Elements e9 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e6));
					e9.randomNastavak(true);
					e9.kretanje(false, 90,
							(int) (0.27 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (390 * scale + 0.5f), false);
					e9.alfa(true, 1800, 200, 1);
					e9.scale(false, 5000, 0.9f, 0);
					e9.rotacija(false, 2000, 0, false);

					Elements e13 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e21));
					e13.randomNastavak(true);
					e13.kretanje(false, 90,
							(int) (0.06 * scale + this.brzinaRainDrops + 0.5),
							(int) (220 * scale + 0.5f),
							(int) (80 * scale + 0.5f), false);
					e13.alfa(true, 1800, 200, 1);
					e13.scale(false, 5000, 0.9f, 0);
					e13.rotacija(false, 2000, 0, false);

					Elements e22 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e17));
					e22.randomNastavak(true);
					// A factor of 0.0 leaves the speed argument equal to (int)(brzinaRainDrops +
					// 0.5), so it follows the speed setting alone.
					e22.kretanje(false, 90,
							(int) (0.0 * scale + this.brzinaRainDrops + 0.5),
							(int) (230 * scale + 0.5f),
							(int) (270 * scale + 0.5f), false);
					e22.alfa(true, 2500, 200, 1);
					e22.scale(false, 5000, 0.9f, 0);
					e22.rotacija(false, 2000, 0, false);

					Elements e21 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e17));
					e21.randomNastavak(true);
					e21.kretanje(true, 90,
							(int) (0.09 * scale + this.brzinaRainDrops + 0.5),
							(int) (50 * scale + 0.5f),
							(int) (460 * scale + 0.5f), true);
					e21.alfa(true, 1000, 255, 1);
					e21.scale(false, 2000, 1, 0);
					e21.rotacija(false, 2000, 0, false);

					Elements e2 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e3));
					e2.randomNastavak(true);
					e2.kretanje(true, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (280 * scale + 0.5f),
							(int) (50 * scale + 0.5f), true);
					e2.alfa(true, 1000, 255, 1);
					e2.scale(false, 2000, 1, 0);
					e2.rotacija(false, 2000, 0, false);

					Elements e49 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e21));
					e49.randomNastavak(true);
					e49.kretanje(false, 90,
							(int) (0.27 * scale + this.brzinaRainDrops + 0.5),
							(int) (50 * scale + 0.5f),
							(int) (200 * scale + 0.5f), false);
					e49.alfa(true, 1800, 200, 1);
					e49.scale(false, 5000, 0.9f, 0);
					e49.rotacija(false, 2000, 0, false);

					Elements e53 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e13));
					e53.randomNastavak(true);
					e53.kretanje(false, 90,
							(int) (0.12 * scale + this.brzinaRainDrops + 0.5),
							(int) (80 * scale + 0.5f),
							(int) (130 * scale + 0.5f), false);
					e53.alfa(true, 800, 255, 1);
					e53.scale(false, 5000, 0.9f, 0);
					e53.rotacija(false, 2000, 0, false);

					Elements e46 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e7));
					e46.randomNastavak(true);
					e46.kretanje(true, 90,
							(int) (0.5 * scale + this.brzinaRainDrops + 0.5),
							(int) (90 * scale + 0.5f),
							(int) (230 * scale + 0.5f), true);
					e46.alfa(true, 1700, 255, 1);
					e46.scale(false, 5000, 1, 0);
					e46.rotacija(false, 2000, 0, false);

					Elements e28 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e14));
					e28.randomNastavak(false);
					e28.kretanje(false, 45, (int) (0 * scale
							+ this.brzinaRainDrops + 0.5f), (int) (100 * scale
							+ 0.5f), (int) (40 * scale + 0.5f), true);
					e28.alfa(false, 5000, 180, 1);
					e28.scale(false, 5000, 1, 0);
					e28.rotacija(false, 2000, 0, false);

					Elements e32 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e4));
					e32.randomNastavak(true);
					e32.kretanje(false, 90,
							(int) (0.13 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (440 * scale + 0.5f), false);
					e32.alfa(true, 2000, 200, 1);
					e32.scale(false, 5000, 0.9f, 0);
					e32.rotacija(false, 2000, 0, false);

					Elements e3 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e3));
					e3.randomNastavak(true);
					e3.kretanje(false, 90,
							(int) (0.3 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (120 * scale + 0.5f), false);
					e3.alfa(true, 2500, 200, 1);
					e3.scale(false, 5000, 0.9f, 0);
					e3.rotacija(false, 2000, 0, false);

					Elements e5 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e3));
					e5.randomNastavak(true);
					e5.kretanje(false, 90,
							(int) (0.25 * scale + this.brzinaRainDrops + 0.5),
							(int) (120 * scale + 0.5f),
							(int) (270 * scale + 0.5f), false);
					e5.alfa(true, 2000, 200, 1);
					e5.scale(false, 5000, 0.9f, 0);
					e5.rotacija(false, 2000, 0, false);

					Elements e52 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e12));
					e52.randomNastavak(true);
					e52.kretanje(false, 90,
							(int) (0.3 * scale + this.brzinaRainDrops + 0.5),
							(int) (320 * scale + 0.5f),
							(int) (70 * scale + 0.5f), false);
					e52.alfa(true, 1200, 255, 1);
					e52.scale(false, 5000, 0.9f, 0);
					e52.rotacija(false, 2000, 0, false);

					Elements e7 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e5));
					e7.randomNastavak(true);
					e7.kretanje(false, 90,
							(int) (0.22 * scale + this.brzinaRainDrops + 0.5),
							(int) (20 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e7.alfa(true, 2300, 200, 1);
					e7.scale(false, 5000, 0.9f, 0);
					e7.rotacija(false, 2000, 0, false);

					Elements e20 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e16));
					e20.randomNastavak(true);
					e20.kretanje(false, 90,
							(int) (0.19 * scale + this.brzinaRainDrops + 0.5),
							(int) (220 * scale + 0.5f),
							(int) (40 * scale + 0.5f), false);
					e20.alfa(true, 1100, 255, 1);
					e20.scale(false, 5000, 0.9f, 0);
					e20.rotacija(false, 2000, 0, false);

					Elements e34 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e5));
					e34.randomNastavak(true);
					e34.kretanje(false, 90,
							(int) (0.16 * scale + this.brzinaRainDrops + 0.5),
							(int) (173 * scale + 0.5f),
							(int) (240 * scale + 0.5f), false);
					e34.alfa(true, 2300, 200, 1);
					e34.scale(false, 5000, 0.9f, 0);
					e34.rotacija(false, 2000, 0, false);

					Elements e36 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e6));
					e36.randomNastavak(true);
					e36.kretanje(false, 90,
							(int) (0 * scale + this.brzinaRainDrops + 0.5f),
							(int) (370 * scale + 0.5f),
							(int) (390 * scale + 0.5f), false);
					e36.alfa(true, 1800, 200, 1);
					e36.scale(false, 5000, 0.9f, 0);
					e36.rotacija(false, 2000, 0, false);

					Elements e39 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e9));
					e39.randomNastavak(true);
					e39.kretanje(true, 90,
							(int) (0 * scale + this.brzinaRainDrops + 0.5f),
							(int) (70 * scale + 0.5f),
							(int) (80 * scale + 0.5f), true);
					e39.alfa(true, 2400, 205, 1);
					e39.scale(false, 5000, 1, 0);
					e39.rotacija(false, 2000, 0, false);

					Elements e54 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e14));
					e54.randomNastavak(true);
					e54.kretanje(false, 90,
							(int) (0.27 * scale + this.brzinaRainDrops + 0.5),
							(int) (281 * scale + 0.5f),
							(int) (300 * scale + 0.5f), false);
					e54.alfa(true, 900, 255, 1);
					e54.scale(false, 5000, 0.9f, 0);
					e54.rotacija(false, 2000, 0, false);

					Elements e15 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e11));
					e15.randomNastavak(true);
					e15.kretanje(true, 90,
							(int) (0.09 * scale + this.brzinaRainDrops + 0.5),
							(int) (140 * scale + 0.5f),
							(int) (40 * scale + 0.5f), true);
					e15.alfa(true, 1800, 205, 1);
					e15.scale(false, 5000, 1, 0);
					e15.rotacija(false, 2000, 0, false);

					Elements e50 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e10));
					e50.randomNastavak(true);
					e50.kretanje(false, 90,
							(int) (0.18 * scale + this.brzinaRainDrops + 0.5),
							(int) (140 * scale + 0.5f),
							(int) (235 * scale + 0.5f), false);
					e50.alfa(true, 2100, 255, 1);
					e50.scale(false, 5000, 0.9f, 0);
					e50.rotacija(false, 2000, 0, false);

					Elements e27 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e21));
					e27.randomNastavak(true);
					e27.kretanje(true, 90,
							(int) (0.16 * scale + this.brzinaRainDrops + 0.5),
							(int) (150 * scale + 0.5f),
							(int) (250 * scale + 0.5f), true);
					e27.alfa(true, 1100, 255, 1);
					e27.scale(false, 5000, 1, 0);
					e27.rotacija(false, 2000, 0, false);

					Elements e4 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e4));
					e4.randomNastavak(true);
					e4.kretanje(true, 90,
							(int) (0.45 * scale + this.brzinaRainDrops + 0.5),
							(int) (160 * scale + 0.5f),
							(int) (470 * scale + 0.5f), true);
					e4.alfa(true, 3000, 200, 1);
					e4.scale(false, 5000, 1, 0);
					e4.rotacija(false, 2000, 0, false);

					Elements e26 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e20));
					e26.randomNastavak(true);
					e26.kretanje(false, 90,
							(int) (0 * scale + this.brzinaRainDrops + 0.5f),
							(int) (170 * scale + 0.5f),
							(int) (440 * scale + 0.5f), false);
					e26.alfa(true, 2300, 200, 1);
					e26.scale(false, 5000, 0.9f, 0);
					e26.rotacija(false, 2000, 0, false);

					Elements e35 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e6));
					e35.randomNastavak(true);
					e35.kretanje(true, 90,
							(int) (0.3 * scale + this.brzinaRainDrops + 0.5),
							(int) (180 * scale + 0.5f),
							(int) (80 * scale + 0.5f), true);
					e35.alfa(true, 1100, 255, 1);
					e35.scale(false, 5000, 1, 0);
					e35.rotacija(false, 2000, 0, false);

					Elements e8 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e6));
					e8.randomNastavak(true);
					e8.kretanje(true, 90,
							(int) (0.18 * scale + this.brzinaRainDrops + 0.5),
							(int) (180 * scale + 0.5f),
							(int) (260 * scale + 0.5f), true);
					e8.alfa(true, 1100, 255, 1);
					e8.scale(false, 5000, 1, 0);
					e8.rotacija(false, 2000, 0, false);

					Elements e24 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e19));
					e24.randomNastavak(true);
					e24.kretanje(false, 90,
							(int) (0.21 * scale + this.brzinaRainDrops + 0.5),
							(int) (190 * scale + 0.5f),
							(int) (430 * scale + 0.5f), false);
					e24.alfa(true, 2000, 200, 1);
					e24.scale(false, 5000, 0.9f, 0);
					e24.rotacija(false, 2000, 0, false);

					Elements e10 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e7));
					e10.randomNastavak(true);
					e10.kretanje(true, 90,
							(int) (0.5 * scale + this.brzinaRainDrops + 0.5),
							(int) (190 * scale + 0.5f),
							(int) (30 * scale + 0.5f), true);
					e10.alfa(true, 1700, 255, 1);
					e10.scale(false, 5000, 1, 0);
					e10.rotacija(false, 2000, 0, false);

					Elements e48 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e9));
					e48.randomNastavak(true);
					e48.kretanje(true, 90,
							(int) (0.13 * scale + this.brzinaRainDrops + 0.5),
							(int) (190 * scale + 0.5f),
							(int) (180 * scale + 0.5f), true);
					e48.alfa(true, 2400, 205, 1);
					e48.scale(false, 5000, 1, 0);
					e48.rotacija(false, 2000, 0, false);

					Elements e19 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e15));
					e19.randomNastavak(true);
					e19.kretanje(false, 90,
							(int) (0.13 * scale + this.brzinaRainDrops + 0.5),
							(int) (190 * scale + 0.5f),
							(int) (310 * scale + 0.5f), false);
					e19.alfa(true, 1000, 255, 1);
					e19.scale(false, 5000, 0.9f, 0);
					e19.rotacija(false, 2000, 0, false);

					Elements e6 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e5));
					e6.randomNastavak(true);
					e6.kretanje(true, 90,
							(int) (0.35 * scale + this.brzinaRainDrops + 0.5),
							(int) (200 * scale + 0.5f),
							(int) (320 * scale + 0.5f), true);
					e6.alfa(true, 1500, 200, 1);
					e6.scale(false, 5000, 1, 0);
					e6.rotacija(false, 2000, 0, false);

					Elements e33 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e5));
					e33.randomNastavak(true);
					e33.kretanje(true, 90,
							(int) (0 * scale + this.brzinaRainDrops + 0.5f),
							(int) (200 * scale + 0.5f),
							(int) (120 * scale + 0.5f), true);
					e33.alfa(true, 1500, 200, 1);
					e33.scale(false, 5000, 1, 0);
					e33.rotacija(false, 2000, 0, false);

					Elements e47 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e8));
					e47.randomNastavak(true);
					e47.kretanje(false, 90,
							(int) (0.16 * scale + this.brzinaRainDrops + 0.5),
							(int) (210 * scale + 0.5f),
							(int) (334 * scale + 0.5f), false);
					e47.alfa(true, 1300, 200, 1);
					e47.scale(false, 5000, 0.9f, 0);
					e47.rotacija(false, 2000, 0, false);

					Elements e12 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e9));
					e12.randomNastavak(true);
					e12.kretanje(true, 90,
							(int) (0.06 * scale + this.brzinaRainDrops + 0.5),
							(int) (220 * scale + 0.5f),
							(int) (80 * scale + 0.5f), true);
					e12.alfa(true, 2400, 205, 1);
					e12.scale(false, 5000, 1, 0);
					e12.rotacija(false, 2000, 0, false);

					Elements e51 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e11));
					e51.randomNastavak(true);
					e51.kretanje(true, 90,
							(int) (0.1 * scale + this.brzinaRainDrops + 0.5),
							(int) (220 * scale + 0.5f),
							(int) (240 * scale + 0.5f), true);
					e51.alfa(true, 1800, 205, 1);
					e51.scale(false, 5000, 1, 0);
					e51.rotacija(false, 2000, 0, false);

					Elements e41 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e10));
					e41.randomNastavak(true);
					e41.kretanje(false, 90,
							(int) (0.11 * scale + this.brzinaRainDrops + 0.5),
							(int) (240 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e41.alfa(true, 2100, 255, 1);
					e41.scale(false, 5000, 0.9f, 0);
					e41.rotacija(false, 2000, 0, false);

					Elements e42 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e11));
					e42.randomNastavak(true);
					e42.kretanje(true, 90,
							(int) (0.2 * scale + this.brzinaRainDrops + 0.5),
							(int) (240 * scale + 0.5f),
							(int) (40 * scale + 0.5f), true);
					e42.alfa(true, 1800, 205, 1);
					e42.scale(false, 5000, 1, 0);
					e42.rotacija(false, 2000, 0, false);

					Elements e14 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e10));
					e14.randomNastavak(true);
					e14.kretanje(false, 90,
							(int) (0.13 * scale + this.brzinaRainDrops + 0.5),
							(int) (240 * scale + 0.5f),
							(int) (320 * scale + 0.5f), false);
					e14.alfa(true, 2100, 255, 1);
					e14.scale(false, 5000, 0.9f, 0);
					e14.rotacija(false, 2000, 0, false);

					Elements e29 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e3));
					e29.randomNastavak(true);
					e29.kretanje(true, 90,
							(int) (0.17 * scale + this.brzinaRainDrops + 0.5),
							(int) (250 * scale + 0.5f),
							(int) (50 * scale + 0.5f), true);
					e29.alfa(true, 1000, 255, 1);
					e29.scale(false, 2000, 1, 0);
					e29.rotacija(false, 2000, 0, false);

					Elements e30 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e3));
					e30.randomNastavak(true);
					e30.kretanje(false, 90,
							(int) (0.14 * scale + this.brzinaRainDrops + 0.5),
							(int) (250 * scale + 0.5f),
							(int) (180 * scale + 0.5f), false);
					e30.alfa(true, 2500, 200, 1);
					e30.scale(false, 5000, 0.9f, 0);
					e30.rotacija(false, 2000, 0, false);

					Elements e18 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e14));
					e18.randomNastavak(true);
					e18.kretanje(false, 90,
							(int) (0.08 * scale + this.brzinaRainDrops + 0.5),
							(int) (250 * scale + 0.5f),
							(int) (280 * scale + 0.5f), false);
					e18.alfa(true, 900, 255, 1);
					e18.scale(false, 5000, 0.9f, 0);
					e18.rotacija(false, 2000, 0, false);

					Elements e45 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e14));
					e45.randomNastavak(true);
					e45.kretanje(false, 90,
							(int) (0.12 * scale + this.brzinaRainDrops + 0.5),
							(int) (50 * scale + 0.5f),
							(int) (280 * scale + 0.5f), false);
					e45.alfa(true, 900, 255, 1);
					e45.scale(false, 5000, 0.9f, 0);
					e45.rotacija(false, 2000, 0, false);

					Elements e17 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e13));
					e17.randomNastavak(true);
					e17.kretanje(false, 90,
							(int) (0.07 * scale + this.brzinaRainDrops + 0.5),
							(int) (270 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e17.alfa(true, 800, 255, 1);
					e17.scale(false, 5000, 0.9f, 0);
					e17.rotacija(false, 2000, 0, false);

					Elements e23 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e19));
					e23.randomNastavak(true);
					e23.kretanje(true, 90,
							(int) (0.35 * scale + this.brzinaRainDrops + 0.5),
							(int) (270 * scale + 0.5f),
							(int) (300 * scale + 0.5f), true);
					e23.alfa(true, 3000, 200, 1);
					e23.scale(false, 5000, 1, 0);
					e23.rotacija(false, 2000, 0, false);

					Elements e44 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e13));
					e44.randomNastavak(true);
					e44.kretanje(false, 90,
							(int) (0.29 * scale + this.brzinaRainDrops + 0.5),
							(int) (170 * scale + 0.5f),
							(int) (170 * scale + 0.5f), false);
					e44.alfa(true, 800, 255, 1);
					e44.scale(false, 5000, 0.9f, 0);
					e44.rotacija(false, 2000, 0, false);

					Elements e37 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e7));
					e37.randomNastavak(true);
					e37.kretanje(true, 90,
							(int) (0.2 * scale + this.brzinaRainDrops + 0.5),
							(int) (290 * scale + 0.5f),
							(int) (30 * scale + 0.5f), true);
					e37.alfa(true, 1700, 255, 1);
					e37.scale(false, 5000, 1, 0);
					e37.rotacija(false, 2000, 0, false);

					Elements e31 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e4));
					e31.randomNastavak(true);
					e31.kretanje(true, 90,
							(int) (0.45 * scale + this.brzinaRainDrops + 0.5),
							(int) (300 * scale + 0.5f),
							(int) (470 * scale + 0.5f), true);
					e31.alfa(true, 3000, 200, 1);
					e31.scale(false, 5000, 1, 0);
					e31.rotacija(false, 2000, 0, false);

					Elements e38 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e8));
					e38.randomNastavak(true);
					e38.kretanje(false, 90,
							(int) (0.29 * scale + this.brzinaRainDrops + 0.5),
							(int) (310 * scale + 0.5f),
							(int) (320 * scale + 0.5f), false);
					e38.alfa(true, 1300, 200, 1);
					e38.scale(false, 5000, 0.9f, 0);
					e38.rotacija(false, 2000, 0, false);

					Elements e11 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e8));
					e11.randomNastavak(true);
					// With factor 0.01 and density 2, (int)(0.02 + 0 + 0.5) = 0 at slow speed and
					// 2 at normal speed.
					e11.kretanje(false, 90,
							(int) (0.01 * scale + this.brzinaRainDrops + 0.5),
							(int) (110 * scale + 0.5f),
							(int) (320 * scale + 0.5f), false);
					e11.alfa(true, 1300, 200, 1);
					e11.scale(false, 5000, 0.9f, 0);
					e11.rotacija(false, 2000, 0, false);

					Elements e40 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e21));
					e40.randomNastavak(true);
					e40.kretanje(false, 90,
							(int) (0.27 * scale + this.brzinaRainDrops + 0.5),
							(int) (300 * scale + 0.5f),
							(int) (100 * scale + 0.5f), false);
					e40.alfa(true, 1800, 200, 1);
					e40.scale(false, 5000, 0.9f, 0);
					e40.rotacija(false, 2000, 0, false);

					Elements e25 = new Elements(BitmapFactory.decodeResource(
							getResources(), R.drawable.e20));
					e25.randomNastavak(true);
					e25.kretanje(true, 90,
							(int) (0.2 * scale + this.brzinaRainDrops + 0.5),
							(int) (320 * scale + 0.5f),
							(int) (40 * scale + 0.5f), true);
					e25.alfa(true, 1500, 200, 1);
					e25.scale(false, 5000, 1, 0);
					e25.rotacija(false, 2000, 0, false);

					// The list order set here, not the declaration order above, decides paint
					// order: e54 is drawn last, over all the others.
					elements.add(e1);
					elements.add(e2);
					elements.add(e3);
					elements.add(e4);
					elements.add(e5);
					elements.add(e6);
					elements.add(e7);
					elements.add(e8);
					elements.add(e9);
					elements.add(e10);
					elements.add(e11);
					elements.add(e12);
					elements.add(e13);
					elements.add(e14);
					elements.add(e15);
					elements.add(e16);
					elements.add(e17);
					elements.add(e18);
					elements.add(e19);
					elements.add(e20);
					elements.add(e21);
					elements.add(e22);
					elements.add(e23);
					elements.add(e24);
					elements.add(e25);
					elements.add(e26);
					elements.add(e27);
					elements.add(e28);
					elements.add(e29);
					elements.add(e30);
					elements.add(e31);
					elements.add(e32);
					elements.add(e33);
					elements.add(e34);
					elements.add(e35);
					elements.add(e36);
					elements.add(e37);
					elements.add(e38);
					elements.add(e39);
					elements.add(e40);
					elements.add(e41);
					elements.add(e42);
					elements.add(e43);
					elements.add(e44);
					elements.add(e45);
					elements.add(e46);
					elements.add(e47);
					elements.add(e48);
					elements.add(e49);
					elements.add(e50);
					elements.add(e51);
					elements.add(e52);
					elements.add(e53);
					elements.add(e54);
				}

			}

		}
	}

}
