// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.extension.ui.livewallpaper;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.engine.options.EngineOptions;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

/**
 * Creates the engine in onCreate and the game (resources, scene, population) on the first
 * surface. "Engine" alone would mean WallpaperService.Engine here, hence the full names.
 */
public abstract class BaseLiveWallpaperService extends GLWallpaperService implements IGameInterface, IRendererListener {
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = onCreateEngine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new org.andengine.engine.Engine(pEngineOptions);
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	@Override
	public synchronized void onSurfaceCreated() {
		// A later surface returns here untouched; AndEngine's base game classes reload resources
		// at this point instead.
		if (mGameCreated) {
			return;
		}
		mGameCreated = true;
		run(() -> onCreateResources(() -> run(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			run(() -> onPopulateScene(pScene, () -> {
			}));
		}))));
	}

	@Override
	public void onSurfaceChanged(int pWidth, int pHeight) {
		mEngine.setSurfaceSize(pWidth, pHeight);
	}

	public void onResume() {
		onResumeGame();
	}

	public void onPause() {
		onPauseGame();
	}

	@Override
	public void onResumeGame() {
		mEngine.start();
	}

	@Override
	public void onPauseGame() {
		mEngine.stop();
	}

	/** A tap on the wallpaper becomes an ACTION_DOWN touch at that surface point. */
	protected void onTap(int pX, int pY) {
		long now = SystemClock.uptimeMillis();
		mEngine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pX, pY, 0));
	}

	protected void onDrop(int pX, int pY) {
	}

	@Override
	public void onDestroy() {
		if (mEngine != null) {
			mEngine.stop();
		}
		super.onDestroy();
	}

	private interface Step {
		void run() throws Exception;
	}

	/**
	 * A failing step is rethrown unchecked and stops the chain; AndEngine's base game classes
	 * catch and log it instead.
	 */
	private static void run(Step pStep) {
		try {
			pStep.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
