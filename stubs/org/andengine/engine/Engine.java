// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Runs the game loop on the main looper: one update every 16 ms while started. */
public class Engine {
	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	/**
	 * Ticks are posted to the main looper here, so updates run on the UI thread; AndEngine's
	 * Engine runs its updates on a separate update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private volatile Scene mScene;
	private int mSurfaceWidth, mSurfaceHeight;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			float seconds;
			synchronized (Engine.this) {
				if (!mRunning) {
					return;
				}
				long now = SystemClock.uptimeMillis();
				seconds = (now - mLastTick) / 1000f;
				mLastTick = now;
				mHandler.postDelayed(this, TICK_MILLIS);
			}
			onUpdate(seconds);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mSurfaceWidth = (int) getCamera().getWidth();
		mSurfaceHeight = (int) getCamera().getHeight();
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public synchronized boolean isRunning() {
		return mRunning;
	}

	public void onReloadResources() {
		mTextureManager.reloadTextures();
	}

	public void onUpdate(float pSecondsElapsed) {
		getCamera().onUpdate(pSecondsElapsed);
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	public void setSurfaceSize(int pSurfaceWidth, int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	/** Converts the surface point to scene coordinates and hands it to the scene. */
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		Scene scene = mScene;
		if (scene == null) {
			return false;
		}
		TouchEvent event = TouchEvent.obtain(pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent.getActionMasked(), pMotionEvent.getPointerId(0), pMotionEvent);
		getCamera().convertSurfaceToSceneTouchEvent(event, mSurfaceWidth, mSurfaceHeight);
		return scene.onSceneTouchEvent(event);
	}
}
