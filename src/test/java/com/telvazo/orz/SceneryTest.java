package com.telvazo.orz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Airships, street lamps and moving scenery, with frames run by the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
public class SceneryTest {
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void airshipsStartOneAfterAnotherAndFlyToTheVanishingPointWithLights() {
		WallpaperRun.setHour(10);
		WallpaperRun run = new WallpaperRun();
		WallpaperRun.prefs().putInt("trafficRate", 25).putBoolean("airshipOnOff", true).commit();
		run.showAgain(); // checkMisc: |25 - 35| / 10 = 1, so gaps of 0.5 to 1.5 s
		assertEquals(20, run.count(AnimatedAirshipn.class));
		AnimatedAirshipn[] ships = run.service.airshipsn;
		for (AnimatedAirshipn ship : ships) {
			assertTrue(ship.getChildCount() >= 2 && ship.getChildByIndex(0) instanceof AirshipLight);
		}
		float[] start = new float[20];
		for (int step = 1; step <= 60; step++) {
			run.runFor(0.1);
			for (int i = 0; i < 20; i++) {
				if (start[i] == 0 && ships[i].getAlpha() == 1) {
					start[i] = step / 10f;
				}
			}
			if (step == 25) { // the first ship, started in the first frame, is half grown
				assertEquals(0.5f, ships[0].getScaleX(), 0.05f);
				assertTrue(ships[0].getY() > 0);
			}
		}
		assertEquals(1f, ships[0].getScaleX(), 0);
		assertEquals(run.service.getWallpaperWidth() * .5208f, ships[0].getX(), 0.01f);
		assertEquals(-80f, ships[0].getY(), 0);
		assertTrue(start[0] == 0.1f && start[4] > 0);
		for (int i = 1; i < 20 && start[i] > 0; i++) {
			float gap = start[i] - start[i - 1];
			assertTrue("gap " + gap, gap > 0.35f && gap < 1.75f);
		}
	}

	@Test
	public void tapsSwitchAStreetLampAndItsCastOffAndOn() {
		WallpaperRun.setHour(18);
		WallpaperRun run = new WallpaperRun();
		run.runFor(1);
		assertTrue(run.scene().getOnSceneTouchListener() instanceof SceneTouchListener);
		FlickLamp lamp = run.all(FlickLamp.class).get(0);
		Entity cast = lamp.getChildByIndex(0);
		float[] at = cast.convertLocalToSceneCoordinates(0, 0);
		assertEquals(run.service.getWallpaperWidth() * -0.0896f, at[0], 0.01f);
		assertEquals(run.service.getWallpaperHeight() * 0.782f, at[1], 0.01f);
		float[] centre = lamp.convertLocalToSceneCoordinates(lamp.getWidth() / 2, lamp.getHeight() / 2);
		Camera camera = run.service.getEngine().getCamera();
		int x = (int) (centre[0] - camera.getXMin());
		int y = (int) (centre[1] - camera.getYMin());
		run.tap(x, y);
		assertFalse(lamp.isVisible() || cast.isVisible());
		run.tap(x, y);
		assertTrue(lamp.isVisible() && cast.isVisible());
	}

	@Test
	public void linesStripsAndTrainsMoveAndWrap() throws InterruptedException {
		WallpaperRun.setHour(10);
		WallpaperRun run = new WallpaperRun();
		float w = run.service.getWallpaperWidth();
		float h = run.service.getWallpaperHeight();
		Train right = run.all(Train.class).get(0);
		Entity head = right.getChildByIndex(right.getChildCount() - 1);
		run.runFor(3);
		float x3 = head.getX();
		float r3 = head.getRotation();
		assertEquals(trackY(x3, w, h), head.getY(), 3);
		run.runFor(3);
		assertEquals(trackY(head.getX(), w, h), head.getY(), 5);
		assertTrue(head.getX() > x3 + 100 && head.getRotation() < r3 - 10);
		run.runFor(5); // the run is over after 10 s; the train waits past the top
		assertTrue(head.getY() < 0);
		long t0 = System.nanoTime();
		while (head.getY() < 0 && System.nanoTime() - t0 < 30e9) {
			Thread.sleep(100);
			run.runFor(0.1);
		}
		float waited = (System.nanoTime() - t0) / 1e9f;
		assertTrue("restarted after " + waited + " s", waited > 4 && waited < 26);

		List<Entity> movers = new ArrayList<Entity>(run.all(AnimatedCloud.class));
		movers.addAll(run.all(VertiPlanes.class));
		movers.addAll(run.all(AnimatedTrain.class));
		assertEquals(7, movers.size());
		float[] last = new float[7];
		int[] drifts = new int[7];
		int[] wraps = new int[7];
		for (int step = 0; step <= 340; step++) {
			for (int i = 0; i < 7; i++) {
				Entity e = movers.get(i);
				float v = e instanceof VertiPlanes ? e.getY() : e.getX();
				float d = (e instanceof AnimatedTrain ? 1 : -1) * (v - last[i]);
				if (step > 0 && d > 0) {
					drifts[i]++;
				} else if (step > 0 && d < 0) {
					wraps[i]++;
				}
				last[i] = v;
			}
			run.runFor(1);
		}
		for (int i = 0; i < 7; i++) {
			String what = movers.get(i).getClass().getSimpleName() + " " + i;
			assertTrue(what + " drifts " + drifts[i], drifts[i] > 300);
			assertTrue(what + " wraps", wraps[i] > 0);
		}
	}

	@Test
	public void linesDriftEitherWayAndStartAgainInTheirColumn() {
		WallpaperRun.setHour(10);
		WallpaperRun run = new WallpaperRun();
		AnimatedCloud line = run.all(AnimatedCloud.class).get(0);
		AnimatedCloud east = new AnimatedCloud(0, 0, line.getTextureRegion(), run.service.getVertexBufferObjectManager(), 30, false);
		run.scene().attachChild(east);
		VertiPlanes strip = run.all(VertiPlanes.class).get(0);
		float x = strip.getX();
		run.runFor(1);
		strip.Initialize();
		float y = strip.getY();
		run.runFor(1);
		assertEquals(60, east.getX(), 1); // two seconds at 30 px/s
		assertEquals(x, strip.getX(), 0);
		assertEquals(y - 8, strip.getY(), 1);
		east.setPosition(east.getWidth() - 1, 0);
		run.runFor(1);
		assertTrue(east.getX() < 0);
	}

	@Test
	public void nightLightsBlink() throws InterruptedException {
		WallpaperRun.setHour(23);
		WallpaperRun.unlock();
		WallpaperRun run = new WallpaperRun();
		List<Arrow> arrows = run.all(Arrow.class);
		run.runFor(3.5); // after the first fade-in the last arrow leads, fading out; the rest trail
		for (int i = 0; i < 4; i++) {
			assertTrue(arrows.get(i).getAlpha() > arrows.get(i + 1).getAlpha());
		}
		run.runFor(2); // fading in again, the trailing arrows are darker
		for (int i = 0; i < 4; i++) {
			assertTrue(arrows.get(i).getAlpha() < arrows.get(i + 1).getAlpha());
		}
		List<Entity> lights = new ArrayList<Entity>(run.all(Buildinglight.class));
		lights.addAll(run.all(RailLight.class));
		lights.addAll(run.all(AirshipLight.class));
		YRLight tail = run.all(YRLight.class).get(0);
		lights.add(tail);
		assertEquals(68 + 6 + 4 + 1, lights.size());
		float[] min = new float[lights.size()];
		float[] max = new float[lights.size()];
		Arrays.fill(min, 1);
		for (int step = 0; step < 32; step++) {
			run.runFor(0.25);
			for (int i = 0; i < lights.size(); i++) {
				min[i] = Math.min(min[i], lights.get(i).getAlpha());
				max[i] = Math.max(max[i], lights.get(i).getAlpha());
			}
			assertEquals(tail.getAlpha() * .35f, tail.getChildByIndex(0).getAlpha(), 0.01f);
		}
		for (int i = 0; i < lights.size(); i++) {
			float swing = lights.get(i) instanceof AirshipLight ? 0.15f : 0.5f;
			assertTrue(lights.get(i).getClass().getSimpleName() + " " + i, max[i] - min[i] > swing);
		}
		BackLight back = run.all(BackLight.class).get(0);
		long t0 = System.nanoTime();
		while (back.getAlpha() == 1 && System.nanoTime() - t0 < 12e9) {
			Thread.sleep(10);
			run.runFor(0.016);
		}
		assertEquals(0f, back.getAlpha() + back.getChildByIndex(0).getAlpha() + back.getChildByIndex(1).getAlpha(), 0);
		run.runFor(0.5); // a burst toggles an even number of times
		assertEquals(1f, back.getAlpha(), 0);
		assertEquals(0.2f, back.getChildByIndex(0).getAlpha(), 0);
	}

	/** The right train's track: y = 162 + 0.0016262 X^2 - 1.0031 X on the 1440 x 900 background. */
	private static float trackY(float x, float w, float h) {
		double bx = x / w * 1440;
		return (float) (h - (0.0016262 * bx * bx - 1.0031 * bx + 162) / 900 * h);
	}
}
