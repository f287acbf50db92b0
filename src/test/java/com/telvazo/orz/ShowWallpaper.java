package com.telvazo.orz;

import java.util.Map;

import org.andengine.engine.camera.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command (mvn -q test -Dtest=ShowWallpaper): the launcher opens Welcom, Continue
 * goes to the chooser, the wallpaper is set and runs five seconds; prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
public class ShowWallpaper {

	@Test
	public void show() {
		Welcom welcome = Robolectric.buildActivity(Welcom.class).setup().get();
		welcome.findViewById(R.id.button1).performClick();
		WallpaperRun run = new WallpaperRun();
		run.runFor(5);
		Map<String, Integer> census = run.census();
		String scene = census.containsKey("BackLight") ? "night" : census.containsKey("Arrow") ? "noon" : "day";
		Camera camera = run.service.getEngine().getCamera();
		System.out.println("Scene: " + scene + " (local time " + java.time.LocalTime.now().withNano(0) + ")");
		System.out.println("Sprites attached to the scene (" + run.scene().getChildCount() + "):");
		for (Map.Entry<String, Integer> e : census.entrySet()) {
			System.out.println("  " + e.getKey() + " x" + e.getValue());
		}
		System.out.println("Camera centre: (" + camera.getCenterX() + ", " + camera.getCenterY() + ")");
	}
}
