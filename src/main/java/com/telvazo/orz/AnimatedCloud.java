/*
 * Sprite that drifts sideways at a constant speed and wraps. When it reaches the far point x1, it
 * jumps back to returnpoint, one width behind, so two copies side by side can form an endless
 * strip. stopAnimation zeroes the x speed and skips updates. Initialize puts the sprite back at a
 * start x and resumes.
 */
package com.telvazo.orz;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class AnimatedCloud extends Sprite {

	private boolean pause = false;
	private boolean firstrun = true;
	/** The physics handler. */
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
	private float velocity;
	private int y0;
	private boolean firstPic;
	private float x1;
	private float x0;
	private float returnpoint;

	public AnimatedCloud(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, float velo,
			boolean pFirst) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.registerUpdateHandler(mPhysicsHandler);
		velocity = velo;
		y0 = (int) pY;
		firstPic = pFirst;

		// The first picture starts one width behind pX. For example, pX 0, width 800 and a
		// positive velocity give x0 = -800, x1 = 800 and returnpoint -800.
		if (pFirst) {
			if (velo >= 0) {
				x1 = getWidth() + pX;
				x0 = pX - getWidth();
				returnpoint = x0;
			} else {
				x1 = pX - getWidth();
				x0 = getWidth() + pX;
				returnpoint = x0;
			}
		} else {
			// The second picture starts at pX. With a positive velocity it wraps from pX + width
			// back to pX - width.
			x0 = pX;
			if (velo >= 0) {
				x1 = getWidth() + pX;
				returnpoint = pX - getWidth();
			} else {
				x1 = pX - getWidth();
				returnpoint = getWidth() + pX;
			}

		}

		setPosition(x0, pY);
		mPhysicsHandler.setVelocity(velo, 0);
		firstrun = false;
	}

	public void Initialize() {
		if (!firstrun) {
			// firstrun is already false after construction, so this branch runs on every call. The
			// first picture restarts at -x1 (e.g. -800) and the second at 0.
			if (firstPic)
				x0 = -x1;
			else
				x0 = 0;
			setPosition(x0, y0);
			mPhysicsHandler.setVelocity(velocity, 0);
			firstrun = false;
		}
		pause = false;
	}

	public void stopAnimation() {
		mPhysicsHandler.setVelocityX(0);
		pause = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!pause) {
			// The test follows the direction of travel: moving left, the sprite wraps once x has
			// fallen to x1; moving right, once x has reached x1. While paused, skipping super's
			// update also halts the physics handler.
			if (velocity < 0 ? mX <= x1 : mX >= x1)
					setPosition(returnpoint, mY);
			
			super.onManagedUpdate(pSecondsElapsed);

		}

	}
}
