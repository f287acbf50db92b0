/*
 * Sprite that grows from nothing to full size while gliding in a straight line from its start
 * point to a destination, both over five seconds. The constructor only builds the modifiers.
 * start() resets and registers them, and reset() returns the sprite to scale 0 at its start point
 * so the flight can run again.
 */
package com.telvazo.orz;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class AnimatedAirship extends Sprite {

	ScaleModifier sc = new ScaleModifier(5, 0, 1);

	float x, y, destinX, destinY;
	MoveModifier mv;

	public AnimatedAirship(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,
			float pdestinX, float pdestinY) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);

		sc.setAutoUnregisterWhenFinished(true);

		x = pX;
		y = pY;
		setScale(0);
		destinX = pdestinX;
		destinY = pdestinY;
		mv = new MoveModifier(5, x, destinX, y, destinY);
		mv.setAutoUnregisterWhenFinished(true);

	}

	@Override
	public void reset() {
		setScale(0);
		setPosition(x, y);
	}

	public void start() {
		mv.reset();
		registerEntityModifier(mv);
		sc.reset();
		registerEntityModifier(sc);
	}
}
