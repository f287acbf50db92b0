// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** No frame animation is ever started by the app, so only the stop side exists. */
public class AnimatedSprite extends Sprite {
	/**
	 * Never set here, so always false; AndEngine's animate() sets it.
	 */
	private boolean mAnimationRunning;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}
}
