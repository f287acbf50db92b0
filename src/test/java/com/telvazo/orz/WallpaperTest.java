package com.telvazo.orz;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.andengine.engine.camera.Camera;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Start and scene for the hour, through the service as the system starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
public class WallpaperTest {
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void startScalesTheWallpaperToAPortraitScreen() {
		WallpaperRun run = new WallpaperRun();
		run.runFor(1);
		assertEquals(2048f, run.service.getWallpaperWidth(), 0);
		assertEquals(1280f, run.service.getWallpaperHeight(), 0);
		assertEquals(1328, run.service.mOffset);
		Camera camera = run.service.getEngine().getCamera();
		assertEquals(360f, camera.getCenterX(), 0);
		assertEquals(640f, camera.getCenterY(), 0);
	}

	@Test
	public void dayHoursShowTheDaySceneWithBothTrains() {
		WallpaperRun.setHour(10);
		WallpaperRun run = new WallpaperRun();
		assertEquals(21, run.scene().getChildCount());
		assertEquals(1, run.count(AnimatedTrain.class));
		assertEquals(1, run.count(Train.class));
		assertEquals(0, run.count(FlickLamp.class));
	}

	@Test
	public void duskHoursShowTheNoonScene() {
		WallpaperRun.setHour(18);
		WallpaperRun run = new WallpaperRun();
		assertEquals(39, run.scene().getChildCount());
		assertEquals(12, run.count(FlickLamp.class));
	}

	@Test
	public void nightHoursShowNoonUntilTheFullVersionIsUnlocked() {
		WallpaperRun.setHour(23);
		assertEquals(39, new WallpaperRun().scene().getChildCount());
		WallpaperRun.unlock();
		WallpaperRun run = new WallpaperRun();
		assertEquals(124, run.scene().getChildCount());
		assertEquals(68, run.count(Buildinglight.class));
		assertEquals(0, run.count(AnimatedAirshipn.class));
	}
}
