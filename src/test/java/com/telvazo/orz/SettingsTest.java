package com.telvazo.orz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings screen and scene control. Each change is made on the settings
 * screen and reaches the running wallpaper through the default shared preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
@SuppressWarnings("deprecation")
public class SettingsTest {
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private static PreferenceActivity settings() {
		return Robolectric.buildActivity(CitySettings.class).setup().visible().get();
	}

	/** Picks a list entry on a newly opened settings screen. */
	private static ListPreference choose(String key, String value) {
		ListPreference list = (ListPreference) settings().findPreference(key);
		list.setValue(value);
		return list;
	}

	private static void check(String key, boolean on) {
		((CheckBoxPreference) settings().findPreference(key)).setChecked(on);
	}

	@Test
	public void settingsShowTheFreeOrFullListAndReachTheWallpaper() {
		WallpaperRun.setHour(10);
		WallpaperRun run = new WallpaperRun();
		PreferenceActivity screen = settings();
		assertEquals(new TreeSet<String>(Arrays.asList("city_scene", CitySettings.CAMERAKEY, CitySettings.CAMERASPEED,
				CitySettings.HOMESCREENS, "trafficRate", "airshipOnOff", "trainCenterOnOff", "trainRightOnOff",
				"streetlampOnOff")), PreferenceManager.getDefaultSharedPreferences(screen).getAll().keySet());
		assertArrayEquals(new String[] {CitySettings.CAMERASYSTEM, CitySettings.CAMERABUILDIN, CitySettings.CAMERAPAN,
				CitySettings.CAMERARANDOM}, ((ListPreference) screen.findPreference(CitySettings.CAMERAKEY)).getEntryValues());
		assertArrayEquals(new String[] {"time", "day", "noon"}, choose("city_scene", "noon").getEntryValues());
		assertEquals(39, run.scene().getChildCount());
		// On resume the wallpaper reads the stored camera, home screen and traffic values by type.
		run.showAgain();
		assertEquals(39, run.scene().getChildCount());
		WallpaperRun.unlock();
		assertArrayEquals(new String[] {"time", "day", "noon", "night"}, choose("city_scene", "night").getEntryValues());
		assertEquals(124, run.scene().getChildCount());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-port-hdpi")
	public void aFingerDragsTheCameraSpeedBarAcrossItsRange() {
		PreferenceActivity screen = settings();
		ViewGroup row = (ViewGroup) screen.getListView().getChildAt(2);
		SeekBar bar = (SeekBar) ((ViewGroup) row.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
		assertTrue(bar.getWidth() > 3 * bar.getThumb().getIntrinsicWidth());
		float y = bar.getHeight() / 2f;
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		float[] xs = {bar.getWidth() / 2f, bar.getWidth() * 0.7f, bar.getWidth(), bar.getWidth()};
		for (int i = 0; i < actions.length; i++) {
			bar.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], xs[i], y, 0));
		}
		assertEquals(24, PreferenceManager.getDefaultSharedPreferences(screen).getInt(CitySettings.CAMERASPEED, 0));
	}

	@Test
	public void visibleAgainInAnotherHourBandReleasesTheOldScene() {
		WallpaperRun.setHour(10);
		WallpaperRun run = new WallpaperRun();
		List<Entity> day = run.all(Entity.class);
		WallpaperRun.setHour(18);
		run.showAgain();
		assertEquals(39, run.scene().getChildCount());
		int released = 0;
		for (Entity sprite : day) {
			released += sprite.isDisposed() ? 1 : 0;
		}
		// background, train track and train patch
		assertEquals(3, released);
	}

	@Test
	public void sceneSettingPinsTheSceneUntilFollowTheClock() {
		WallpaperRun.setHour(18);
		WallpaperRun run = new WallpaperRun();
		choose("city_scene", "day");
		assertEquals(21, run.scene().getChildCount());
		run.showAgain();
		assertEquals(21, run.scene().getChildCount());
		choose("city_scene", "time");
		assertEquals(39, run.scene().getChildCount());
	}

	@Test
	public void elementSwitchesReattachTheScene() {
		WallpaperRun.setHour(18);
		WallpaperRun run = new WallpaperRun();
		check("trainCenterOnOff", false);
		assertEquals(0, run.count(AnimatedTrain.class));
		check("trainRightOnOff", false);
		assertEquals(0, run.count(Train.class));
		check("streetlampOnOff", false);
		assertEquals(0, run.count(FlickLamp.class));
		check("airshipOnOff", true);
		assertEquals(20, run.count(AnimatedAirshipn.class));
		// noon's 39 less two trains and twelve lamps, plus twenty airships
		assertEquals(45, run.scene().getChildCount());
	}

	@Test
	public void anUnlockGivesNightWhenVisibleAgain() {
		WallpaperRun.setHour(23);
		WallpaperRun run = new WallpaperRun();
		assertEquals(39, run.scene().getChildCount());
		WallpaperRun.unlock();
		run.showAgain();
		assertEquals(124, run.scene().getChildCount());
	}
}
