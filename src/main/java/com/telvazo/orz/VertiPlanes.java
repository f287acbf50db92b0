/*
 * Scrolls a sprite vertically at a constant velocity through a PhysicsHandler and jumps it back to
 * returnpoint when it nears y1, so a pFirst instance and a plain one at the same pY can tile a
 * strip.
 */
package com.telvazo.orz;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class VertiPlanes extends Sprite {

	private boolean pause = false;
	private boolean firstrun = true;
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
	private float velocity;
	private int x0;
	private float y0;
	private float y1;
	private float returnpoint;
	private boolean firstPic;

	public VertiPlanes(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final float velo, final boolean pFirst) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		registerUpdateHandler(this.mPhysicsHandler);

		velocity = velo;
		x0 = (int) pX;
		firstPic = pFirst;
		// Example with pY 0 and height 100: the pFirst sprite starts at 100 and the other at 0,
		// and both wrap from -99 back to 100, so with a negative velocity they stay one height
		// apart.
		if (pFirst)
			y0 = this.getHeight() + pY;
		else
			y0 = pY;
		y1 = pY - this.getHeight();
		returnpoint = this.getHeight()+pY;
		this.setPosition(x0, y0);
		mPhysicsHandler.setVelocity(0, velo);
		firstrun = false;
	}

	public void Initialize() {
		if (!firstrun) {
			if (firstPic)
				y0 = returnpoint;
			else
				y0 = y1 + this.getHeight();
			this.setPosition(x0, y0);
			mPhysicsHandler.setVelocity(0.0f, velocity);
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
		// Skipping the super call also skips the physics handler, which is what freezes a paused
		// sprite.
		if (!this.pause) {
			// Wrap back to the start once the sprite has scrolled a full height.
			if (this.mY <= y1 + 1)
				setPosition(x0, returnpoint);
			super.onManagedUpdate(pSecondsElapsed);

		}
	}
}
