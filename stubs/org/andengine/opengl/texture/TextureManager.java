// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.opengl.texture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Bookkeeping of the loaded textures; nothing goes to a GPU. */
public class TextureManager {
	private final List<BitmapTextureAtlas> mTexturesLoaded = new CopyOnWriteArrayList<BitmapTextureAtlas>();

	/**
	 * Counts the texture as loaded at once; AndEngine only queues it for the GL thread's next
	 * frame.
	 */
	public boolean loadTexture(BitmapTextureAtlas pTexture) {
		return !mTexturesLoaded.contains(pTexture) && mTexturesLoaded.add(pTexture);
	}

	public boolean unloadTexture(BitmapTextureAtlas pTexture) {
		return mTexturesLoaded.remove(pTexture);
	}

	public boolean isTextureLoaded(BitmapTextureAtlas pTexture) {
		return mTexturesLoaded.contains(pTexture);
	}

	/** Unloads and loads again every loaded texture, as after a lost GL context. */
	public void reloadTextures() {
		for (BitmapTextureAtlas texture : mTexturesLoaded) {
			texture.unload();
			texture.load();
		}
	}
}
