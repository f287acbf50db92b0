/*
 * Sprite whose alpha fades in and out in two-second legs, either on its own or by trailing another
 * Arrow. An arrow with no arrowahead reverses its own AlphaModifier each time it finishes. An
 * arrow given an arrowahead copies the leader's alpha offset by 0.1 on each frame, so arrows
 * chained to each other appear to ripple.
 */
package com.telvazo.orz;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Arrow extends Sprite {
	private boolean finished = false;
	private boolean forward = true;
	private boolean begin = true;
	private int duration = 2;
	private Arrow arrowahead = null;
	private AlphaModifier modifier;

	public Arrow(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, long delay,
			Arrow ar) {

		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);

		setAlpha(0f);
		modifier = new AlphaModifier(duration, 0, 1);
		forward=true;
		registerEntityModifier(modifier);
		arrowahead = ar;

	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (arrowahead == null) {
			finished = modifier.isFinished();
			if (finished) {
				finished = false;
				// The direction comes from the current alpha, so the leader goes 0 to 1, then 1 to
				// 0. forward records the heading for followers to read.
				if (getAlpha() == 1) {
					modifier.reset(duration, 1, 0);
					forward = false;
				} else {
					modifier.reset(duration, 0, 1);
					forward = true;
				}
				registerEntityModifier(modifier);

			}
		} else {

			if (arrowahead.forward) {
				if (getAlpha() >= 0)
					forward = true;
				// While the leader brightens, the follower lags 0.1 behind. For example, leader
				// 0.6 gives 0.5, and leader 0.05 gives 0.05 because of the absolute value.
				setAlpha((float) Math.abs(arrowahead.getAlpha() - 0.1));

			} else {

				if (getAlpha() <= 1)
					forward = false;

				// While the leader dims, the follower stays 0.1 above it. Above 0.9 that would
				// pass 1, so the value is mirrored instead: leader 0.95 gives 1 - 0.95 + 0.9 =
				// 0.95.
				if (arrowahead.getAlpha() > 0.9)
					setAlpha((float) (1 - arrowahead.getAlpha() + 0.9));
				else
					setAlpha(arrowahead.getAlpha() + 0.1f);

			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}
}
