// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.engine.options.resolutionpolicy;

/**
 * Empty in this stub; AndEngine's interface declares onMeasure for the render surface.
 */
public interface IResolutionPolicy {
}
