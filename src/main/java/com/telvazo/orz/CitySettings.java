package com.telvazo.orz;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * The wallpaper's settings screen: the full list once the full version is unlocked, the free list
 * (no night scene) before.
 */
public class CitySettings extends PreferenceActivity {
	public static final String CAMERAKEY = "cameratype";
	public static final String CAMERASPEED = "cameraSpeed";
	public static final String HOMESCREENS = "numHomescreen";
	public static final String CAMERASYSTEM = "system";
	public static final String CAMERABUILDIN = "buildin";
	public static final String CAMERAPAN = "panning";
	public static final String CAMERARANDOM = "randompanning";
	public static Boolean isActivatePurchase = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.KEY_ISPURCHASED, false)) {
			addPreferencesFromResource(R.xml.citywallpaper_settings);
		} else {
			addPreferencesFromResource(R.xml.citywallpaper_settings_free);
		}
	}
}
