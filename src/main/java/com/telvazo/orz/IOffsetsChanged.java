package com.telvazo.orz;

/**
 * Receives the launcher's scroll offsets from the wallpaper engine.
 */
public interface IOffsetsChanged {
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
