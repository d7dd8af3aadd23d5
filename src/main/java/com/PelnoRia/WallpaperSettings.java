package com.PelnoRia;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen of the wallpaper: it edits the options that CubeEngine reads, in the
 * preferences named WallpaperActivity.SHARED_PREFS_NAME.
 */
public class WallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before addPreferencesFromResource, or the inflated preferences would read and
		// write the default file instead.
		getPreferenceManager().setSharedPreferencesName(WallpaperActivity.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
}
