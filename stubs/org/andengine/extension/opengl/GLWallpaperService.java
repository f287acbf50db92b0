// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.extension.opengl;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;

public abstract class GLWallpaperService extends WallpaperService {
	/** Wallpaper engine that forwards surface events to its renderer; no GL thread. */
	public class GLEngine extends WallpaperService.Engine {
		private EngineRenderer mRenderer;

		public GLEngine() {
			super();
		}

		public void setEGLConfigChooser(ConfigChooser pConfigChooser) {
			// nothing to choose without EGL
		}

		public void setRenderer(EngineRenderer pRenderer) {
			mRenderer = pRenderer;
		}

		public void setRenderMode(int pRenderMode) {
			// the engine ticks on its own; there is no render thread
		}

		/**
		 * Empty, as is onPause; AndEngine's GLEngine resumes and pauses its GL thread here.
		 */
		public void onResume() {
		}

		public void onPause() {
		}

		/**
		 * Runs on the caller's thread; AndEngine hands it to its GL thread.
		 */
		@Override
		public void onSurfaceCreated(SurfaceHolder pHolder) {
			super.onSurfaceCreated(pHolder);
			if (mRenderer != null) {
				mRenderer.onSurfaceCreated();
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			if (mRenderer != null) {
				mRenderer.onSurfaceChanged(pWidth, pHeight);
			}
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible) {
				onResume();
			} else {
				onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			onPause();
		}
	}
}
