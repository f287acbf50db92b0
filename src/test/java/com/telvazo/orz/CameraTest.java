package com.telvazo.orz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Camera modes and orientation on a 720 x 1280 portrait start (mOffset 1328). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
public class CameraTest {
	private WallpaperRun run;
	private Camera camera;
	private long down;

	private void start(String mode, int speed, String homeScreens) {
		WallpaperRun.prefs().putString(CitySettings.CAMERAKEY, mode).putInt(CitySettings.CAMERASPEED, speed)
				.putString(CitySettings.HOMESCREENS, homeScreens).commit();
		run = new WallpaperRun();
		camera = run.service.getEngine().getCamera();
	}

	/** Turns the device as the system does: new resources configuration, then the service is told. */
	private void rotate(String qualifiers) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		run.service.onConfigurationChanged(run.service.getResources().getConfiguration());
	}

	/** A touch at x, then the finger rests for the given seconds. */
	private void touch(int action, float x, double rest) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			down = now;
		}
		run.engine.onTouchEvent(MotionEvent.obtain(down, now, action, x, 640, 0));
		run.runFor(rest);
	}

	private void assertCenter(float x, float delta) {
		assertEquals(x, camera.getCenterX(), delta);
	}

	@Test
	public void systemModeFollowsTheLauncherOffsetsInPortraitOnly() {
		start(CitySettings.CAMERASYSTEM, 10, "5");
		run.runFor(0.5);
		run.engine.onOffsetsChanged(1, 0, 0.25f, 0, -1328, 0);
		run.runFor(0.5);
		assertCenter(1688, 0);
		run.engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, -332, 0);
		run.runFor(0.5);
		assertCenter(692, 0);
		rotate("+land");
		run.engine.onOffsetsChanged(1, 0, 0.25f, 0, -1328, 0);
		run.runFor(0.5);
		assertCenter(360, 0);
		assertEquals(640, camera.getCenterY(), 0);
	}

	@Test
	public void builtInDragPreviewsAndFlingMovesOneHomeScreen() {
		start(CitySettings.CAMERABUILDIN, 10, "4");
		touch(MotionEvent.ACTION_DOWN, 600, 0.02);
		touch(MotionEvent.ACTION_MOVE, 500, 0.02);
		touch(MotionEvent.ACTION_MOVE, 420, 0.02);
		// 0.5 + 180 px at (1/3)/720 per px = 0.5833
		assertCenter(1134.67f, 0.1f);
		// a 300 px fling: one home screen (to 0.8333) in 0.15 s
		touch(MotionEvent.ACTION_UP, 300, 0.1);
		assertTrue(camera.getCenterX() > 1200 && camera.getCenterX() < 1440);
		run.runFor(0.1);
		assertCenter(1466.67f, 0.1f);
		// the next step of 1/3 is clamped at 1
		touch(MotionEvent.ACTION_DOWN, 600, 0.02);
		touch(MotionEvent.ACTION_MOVE, 450, 0.02);
		touch(MotionEvent.ACTION_UP, 300, 0.2);
		assertCenter(1688, 0);
	}

	@Test
	public void builtInShortFlingAndReleaseSnapBack() {
		start(CitySettings.CAMERABUILDIN, 10, "5");
		touch(MotionEvent.ACTION_DOWN, 300, 0.02);
		touch(MotionEvent.ACTION_MOVE, 320, 0.02);
		touch(MotionEvent.ACTION_MOVE, 340, 0.02);
		assertCenter(1005.56f, 0.1f);
		// 45 px is too short a fling: back to 0.5 in 0.15 s
		touch(MotionEvent.ACTION_UP, 345, 0.1);
		assertTrue(camera.getCenterX() < 1024);
		run.runFor(0.1);
		assertCenter(1024, 0);
		touch(MotionEvent.ACTION_DOWN, 300, 0.02);
		// the finger rests before it lifts, so no fling; the release snaps back in 0.1 s
		touch(MotionEvent.ACTION_MOVE, 500, 0.5);
		touch(MotionEvent.ACTION_MOVE, 500, 0);
		assertCenter(931.78f, 0.1f);
		touch(MotionEvent.ACTION_UP, 500, 0.05);
		assertTrue(camera.getCenterX() > 931.78f && camera.getCenterX() < 1024);
		run.runFor(0.07);
		assertCenter(1024, 0);
	}

	@Test
	public void panningSweepsInTheSpeedsSeconds() {
		// |20 - 25| = 5 s each way
		start(CitySettings.CAMERAPAN, 20, "5");
		run.runFor(2.5);
		assertCenter(1024, 15);
		run.runFor(2.53);
		assertCenter(1688, 0);
		run.runFor(5.03);
		assertCenter(360, 0);
		run.engine.onVisibilityChanged(false);
		start(CitySettings.CAMERARANDOM, 30, "5");
		run.runFor(5.03);
		assertCenter(1688, 0);
		run.runFor(5.03);
		assertCenter(360, 0);
	}

	@Test
	public void landscapeSqueezesTheSceneAndStopsPanningUntilPortrait() {
		start(CitySettings.CAMERAPAN, 20, "5");
		run.runFor(2.5);
		rotate("+land");
		assertEquals(720 / 2048f, run.scene().getScaleX(), 1e-6);
		assertEquals(1, run.scene().getScaleY(), 0);
		run.runFor(1);
		assertCenter(360, 0.01f);
		assertEquals(640, camera.getCenterY(), 0);
		rotate("+port");
		assertEquals(1, run.scene().getScaleX(), 0);
		run.runFor(1);
		float x = camera.getCenterX();
		run.runFor(1);
		assertEquals(265.6f, Math.abs(camera.getCenterX() - x), 15);
	}
}
