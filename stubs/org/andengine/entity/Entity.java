// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the scene graph. Lists are copy-on-write, so handlers, modifiers and children may be
 * added or removed while an update runs and from other threads.
 */
public class Entity {
	protected float mX, mY;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mDisposed;
	private volatile Entity mParent;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pX, float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScaleX(float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleY(float pScaleY) {
		mScaleY = pScaleY;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleCenter(float pX, float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public synchronized void attachChild(Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent: '" + pEntity.mParent.getClass().getSimpleName() + "'.");
		}
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public synchronized boolean detachChild(Entity pEntity) {
		if (pEntity.mParent != this || !mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public synchronized void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public boolean detachSelf() {
		Entity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	/** As AndEngine: visibility, rotation, scale and alpha go back to defaults; modifiers restart. */
	public void reset() {
		mVisible = true;
		mRotation = 0;
		mScaleX = 1;
		mScaleY = 1;
		mAlpha = 1;
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
		for (Entity child : mChildren) {
			child.reset();
		}
	}

	public void dispose() {
		mDisposed = true;
	}

	public boolean isDisposed() {
		return mDisposed;
	}

	/**
	 * No ignore-update check here; AndEngine's Entity skips onManagedUpdate once
	 * setIgnoreUpdate(true) is called.
	 */
	public final void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Runs the update handlers, then the entity modifiers, then the children. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Maps a point from this entity's space up through every parent, the root included. */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			entity.localToParent(point);
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		Entity parent = mParent;
		float[] point = parent == null ? new float[] { pX, pY } : parent.convertSceneToLocalCoordinates(pX, pY);
		parentToLocal(point);
		return point;
	}

	/** Scale about the scale centre, rotate clockwise about the rotation centre, then translate. */
	private void localToParent(float[] pPoint) {
		float x = mScaleCenterX + (pPoint[0] - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (pPoint[1] - mScaleCenterY) * mScaleY;
		if (mRotation != 0) {
			double rad = Math.toRadians(mRotation);
			float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			float dX = x - mRotationCenterX, dY = y - mRotationCenterY;
			x = mRotationCenterX + dX * cos - dY * sin;
			y = mRotationCenterY + dX * sin + dY * cos;
		}
		pPoint[0] = x + mX;
		pPoint[1] = y + mY;
	}

	private void parentToLocal(float[] pPoint) {
		float x = pPoint[0] - mX;
		float y = pPoint[1] - mY;
		if (mRotation != 0) {
			double rad = Math.toRadians(mRotation);
			float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			float dX = x - mRotationCenterX, dY = y - mRotationCenterY;
			x = mRotationCenterX + dX * cos + dY * sin;
			y = mRotationCenterY - dX * sin + dY * cos;
		}
		pPoint[0] = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		pPoint[1] = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
	}
}
