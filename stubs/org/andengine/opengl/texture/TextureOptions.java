// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.opengl.texture;

/** Filtering options only matter to OpenGL; the constants exist so the app can name them. */
public class TextureOptions {
	/**
	 * Empty objects; AndEngine's carry filter and wrap settings.
	 */
	public static final TextureOptions NEAREST = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
