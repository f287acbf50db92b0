/*
 * Animated train sprite that runs sideways at a fixed velocity across a wallpaper whose size it
 * reads from the WallpaperActivity it is given. A PhysicsHandler drives the motion. stopAnimation
 * unregisters the handler and saves the position. Initialize registers it again and places the
 * train at half the wallpaper width and 81% of its height.
 */
package com.telvazo.orz;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class AnimatedTrain extends AnimatedSprite {
	private boolean stopAnimation = false;
	private float positionX = 0, positionY;
	private final PhysicsHandler mPhysicsHandler;
	private float velocity;
	private int bgWidth;
	private WallpaperActivity wallService;

	public AnimatedTrain(float pX, float pY,
			TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, float velo,
			WallpaperActivity me) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		positionY = pY;
		mPhysicsHandler = new PhysicsHandler(this);
		velocity = velo;
		wallService = me;
		registerUpdateHandler(mPhysicsHandler);
		mPhysicsHandler.setVelocity(velocity, 0);

	}

	public void Initialize() {
		setPosition(positionX, positionY);
		registerUpdateHandler(mPhysicsHandler);
		// This second setPosition overrides the saved position set on the line above, so the train
		// restarts from the same fixed point each time.
		setPosition(wallService.getWallpaperWidth() / 2f,
				wallService.getWallpaperHeight() * .81f);
		stopAnimation = false;
	}

	@Override
	public void stopAnimation() {
		stopAnimation = true;
		unregisterUpdateHandler(mPhysicsHandler);
		// The saved x becomes the base for the random jump back in onManagedUpdate.
		positionX = getX();
		positionY = getY();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!stopAnimation) {
			// When the right edge passes the wallpaper width, the train jumps to a random x up to
			// 1000 left of positionX, so the gap before it reappears varies. For example,
			// positionX 0 and a random value of 0.4 give x = -400.
			if (mX + getWidth() > wallService.getWallpaperWidth())
			setPosition((float) (positionX - Math.random() * 1000),
			positionY);
			super.onManagedUpdate(pSecondsElapsed);
		}

	}

	public void startTrain() {
		registerUpdateHandler(mPhysicsHandler);
	}
}
