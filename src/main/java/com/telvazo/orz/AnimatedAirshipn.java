/*
 * Airship sprite that flies from a start point to a destination while scaling from 0 to 1 over
 * five seconds. Blinking AirshipLight children are attached according to a type number. The
 * constructor registers both modifiers at once but sets alpha to 0, so that first flight is
 * invisible until start() makes the ship opaque and restarts it. reset() returns it to its start
 * point at scale 0.
 */
package com.telvazo.orz;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.IEaseFunction;

class AnimatedAirshipn extends Sprite {
	IEaseFunction cubic = EaseCubicIn.getInstance();
	IEaseFunction quart = EaseQuartIn.getInstance();
	ScaleModifier scale;
	float x, y, destinX, destinY;
	MoveModifier move;

	public AnimatedAirshipn(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,
			float pdestinX, float pdestinY, int type, ITextureRegion lightA,
			ITextureRegion lightB, ITextureRegion lightC, ITextureRegion lightD) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		x = pX;
		y = pY;
		setScale(0);
		destinX = pdestinX;
		destinY = pdestinY;
		// With the quartic ease-in, progress goes as time to the fourth power, so halfway through
		// (2.5 s) the ship has covered only 0.5^4 = 1/16 of the distance.
		move = new MoveModifier(5, x, destinX, y, destinY, quart);
		scale = new ScaleModifier(5, 0, 1);
		registerEntityModifier(move);
		registerEntityModifier(scale);
		setAlpha(0);
		attachLight(type, lightA, lightB, lightC, lightD, vertexBufferObjectManager);
	}

	/**
	 * Light positions are fractions of this sprite's own texture width and height, giving
	 * child-local coordinates that stay on the hull as the parent scales. Types 0 and 1 get three
	 * lights, type 2 gets two, type 3 gets five, and any other value gets none.
	 */
	public void attachLight(int type, ITextureRegion lightA,
			ITextureRegion lightB, ITextureRegion lightC,
			ITextureRegion lightD, VertexBufferObjectManager vertexBufferObjectManager) {
		if (type == 0) {
			AirshipLight ledA = new AirshipLight(0, getHeight() * .34f, lightA,vertexBufferObjectManager);
			AirshipLight ledB = new AirshipLight(getWidth() * .92f, getHeight()
					* .41f, lightB,vertexBufferObjectManager);
			AirshipLight ledC = new AirshipLight(getWidth() * .51f, getHeight()
					* .85f, lightC,vertexBufferObjectManager);
			this.attachChild(ledA);
			this.attachChild(ledB);
			this.attachChild(ledC);
		} else if (type == 1) {
			// Type 1 uses lightD rather than lightC for its third light.
			AirshipLight ledA = new AirshipLight(3, getHeight() * .58f, lightA,vertexBufferObjectManager);
			AirshipLight ledB = new AirshipLight(getWidth() * .9f, getHeight()
					* .60f, lightB,vertexBufferObjectManager);
			AirshipLight ledD = new AirshipLight(getWidth() * .4f, getHeight()
					* .35f, lightD,vertexBufferObjectManager);
			this.attachChild(ledA);
			this.attachChild(ledB);
			this.attachChild(ledD);
		} else if (type == 2) {
			AirshipLight ledA = new AirshipLight(1, getHeight() * .61f, lightA,vertexBufferObjectManager);
			AirshipLight ledB = new AirshipLight(getWidth() * .9f, getHeight()
					* .68f, lightB, vertexBufferObjectManager);
			this.attachChild(ledA);
			this.attachChild(ledB);
		} else if (type == 3) {
			AirshipLight ledA = new AirshipLight(2, getHeight() * .54f, lightA,vertexBufferObjectManager);
			AirshipLight ledB = new AirshipLight(getWidth() * .91f, getHeight()
					* .57f, lightB,vertexBufferObjectManager);
			AirshipLight ledC = new AirshipLight(getWidth() * .62f, getHeight()
					* .94f, lightC,vertexBufferObjectManager);
			// This light uses a fixed y of 2 rather than a fraction of the height, which puts it
			// at the top edge, and it shares lightD with the next light.
			AirshipLight ledD = new AirshipLight(getWidth() * .58f, 2, lightD,vertexBufferObjectManager);
			AirshipLight ledD2 = new AirshipLight(getWidth() * .54f, getHeight()
					* .56f, lightD,vertexBufferObjectManager);
			this.attachChild(ledA);
			this.attachChild(ledB);
			this.attachChild(ledC);
			this.attachChild(ledD);
			this.attachChild(ledD2);
		}
	}

	/**
	 * Only scale and position are restored here. Alpha and the modifiers are left as they are, so
	 * start() is still needed to fly again.
	 */
	@Override
	public void reset() {
		setScale(0);
		setPosition(x, y);
	}

	/**
	 * Alpha must return to 1 here because the constructor left it at 0. A modifier that is still
	 * running is taken off first, so it is never registered twice and every flight takes 5 s.
	 */
	public void start() {
		setAlpha(1);
		move.reset();
		unregisterEntityModifier(move);
		registerEntityModifier(move);
		scale.reset();
		unregisterEntityModifier(scale);
		registerEntityModifier(scale);
	}
}
