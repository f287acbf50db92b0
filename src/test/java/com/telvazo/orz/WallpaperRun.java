package com.telvazo.orz;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the wallpaper as the system does (service created, onCreateEngine(), surface created,
 * made visible) and reads what is on screen. Frames run as Robolectric's main looper advances.
 */
class WallpaperRun {
	final WallpaperActivity service;
	final WallpaperService.Engine engine;

	WallpaperRun() {
		service = Robolectric.buildService(WallpaperActivity.class).create().get();
		engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
	}

	/** Sets the JVM's time zone so that the local hour is the one given; returns the old zone. */
	static TimeZone setHour(int hour) {
		TimeZone old = TimeZone.getDefault();
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		int offset = ((hour - utc) % 24 + 24) % 24;
		if (offset > 12) {
			offset -= 24;
		}
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
		return old;
	}

	/** The default shared preferences, where the settings screen and the unlock write. */
	static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	static void unlock() {
		prefs().putBoolean(Constants.KEY_ISPURCHASED, true).commit();
	}

	/** A tap on the wallpaper at that screen point, as the launcher sends it. */
	void tap(int x, int y) {
		engine.onCommand("android.wallpaper.tap", x, y, 0, null, false);
	}

	void runFor(double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Shows the wallpaper again after it was hidden, as the launcher does. */
	void showAgain() {
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
	}

	Scene scene() {
		return service.mScene;
	}

	/** The scene's direct children counted by class name. */
	Map<String, Integer> census() {
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			counts.merge(scene().getChildByIndex(i).getClass().getSimpleName(), 1, Integer::sum);
		}
		return counts;
	}

	/** The scene's direct children of that class, in attach order. */
	<T> List<T> all(Class<T> kind) {
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (kind.isInstance(scene().getChildByIndex(i))) {
				found.add(kind.cast(scene().getChildByIndex(i)));
			}
		}
		return found;
	}

	int count(Class<? extends Entity> kind) {
		return all(kind).size();
	}
}
