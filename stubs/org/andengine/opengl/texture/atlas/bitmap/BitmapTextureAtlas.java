// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	private final int mWidth, mHeight;

	/**
	 * Ignores pTextureOptions, which AndEngine's atlas keeps and applies on the GPU.
	 */
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public void unload() {
		mTextureManager.unloadTexture(this);
	}

	public boolean isLoadedToHardware() {
		return mTextureManager.isTextureLoaded(this);
	}
}
