// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A grid of equal tiles; width and height are those of one tile. */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileCount;

	/**
	 * One shared size and no current tile, unlike AndEngine's region per tile.
	 */
	public TiledTextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pWidth / pTileColumns, pHeight / pTileRows);
		mTileCount = pTileColumns * pTileRows;
	}

	public int getTileCount() {
		return mTileCount;
	}

	public float getTileWidth() {
		return getWidth();
	}

	public float getTileHeight() {
		return getHeight();
	}
}
