// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Regions take the size of their PNG asset, read from its header; no pixels are decoded. */
public final class BitmapTextureAtlasTextureRegionFactory {
	private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
	private static final int IHDR = 0x49484452;

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/**
	 * The path is used as given; AndEngine prefixes the base path set by setAssetBasePath.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		return createFromAsset(pAtlas, pContext.getAssets(), pAssetPath, pX, pY);
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pX, int pY) {
		int[] size = place(pAtlas, pAssetManager, pAssetPath, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pX, int pY, int pTileColumns, int pTileRows) {
		int[] size = place(pAtlas, pAssetManager, pAssetPath, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, size[0], size[1], pTileColumns, pTileRows);
	}

	/** Returns the image size after checking that it fits inside the atlas at (x, y). */
	private static int[] place(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pX, int pY) {
		int[] size = readPngSize(pAssetManager, pAssetPath);
		if (pX < 0 || pY < 0 || pX + size[0] > pAtlas.getWidth() || pY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException("'" + pAssetPath + "' (" + size[0] + "x" + size[1] + ") at (" + pX + "," + pY + ") does not fit into the " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas.");
		}
		return size;
	}

	/** Width and height are the big-endian ints at bytes 16..23, inside the IHDR chunk. */
	private static int[] readPngSize(AssetManager pAssetManager, String pAssetPath) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			DataInputStream data = new DataInputStream(in);
			// Only PNG assets are accepted here; AndEngine decodes any format BitmapFactory can
			// read.
			if (data.readLong() != PNG_SIGNATURE) {
				throw new IOException("not a PNG file");
			}
			data.readInt();
			if (data.readInt() != IHDR) {
				throw new IOException("no IHDR chunk");
			}
			return new int[] { data.readInt(), data.readInt() };
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset '" + pAssetPath + "'.", e);
		}
	}
}
