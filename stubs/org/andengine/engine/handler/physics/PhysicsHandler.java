// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/** Moves an entity at a constant velocity (units per second). */
public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private float mVelocityX, mVelocityY;

	public PhysicsHandler(Entity pEntity) {
		mEntity = pEntity;
	}

	public float getVelocityX() {
		return mVelocityX;
	}

	public float getVelocityY() {
		return mVelocityY;
	}

	public void setVelocityX(float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	public void setVelocityY(float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	/**
	 * Only constant velocity is applied here; AndEngine's PhysicsHandler also applies acceleration
	 * and angular velocity on each update.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mVelocityX != 0 || mVelocityY != 0) {
			mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		mVelocityX = 0;
		mVelocityY = 0;
	}
}
