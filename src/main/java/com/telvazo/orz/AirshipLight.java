/*
 * Sprite whose alpha pulses forever between minalpha and 1, each leg taking one second. Each
 * constructor starts a fade upward from the minimum. onManagedUpdate watches that one modifier
 * and, when it finishes, resets it to run in the opposite direction, with oppo tracking the
 * direction.
 */
package com.telvazo.orz;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AirshipLight extends Sprite {
	private boolean finished = true;
	private boolean oppo = true;
	private float maxalpha = 1f;
	private float minalpha;
	private AlphaModifier modifier;

	public AirshipLight(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {

		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
		minalpha = 0.75f;
		modifier = new AlphaModifier(1, minalpha, maxalpha);
		registerEntityModifier(modifier);
		modifier.setAutoUnregisterWhenFinished(true);
	}

	public AirshipLight(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {

		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		minalpha = 0;
		modifier = new AlphaModifier(1, 0, 1);
		registerEntityModifier(modifier);
		modifier.setAutoUnregisterWhenFinished(true);
	}
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// finished is a one-shot trigger: it is cleared when the fade ends and set again below, so
		// the reversal happens once per leg.
		if (modifier.isFinished()) {

			finished = false;
		}
		if (!finished) {
			finished = true;
			// oppo starts true, so the first reversal after the initial rise fades down, e.g. from
			// 1 to 0.75 for a sprite made with the sized constructor.
			if (oppo) {

				modifier.reset(1, maxalpha, minalpha);
				oppo = false;
			} else {
				modifier.reset(1, minalpha, maxalpha);
				oppo = true;
			}
			registerEntityModifier(modifier);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
