// Stand-in for AndEngine (not the real library): only what the app calls; no OpenGL.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends RectangularShape {
	/**
	 * pVertexBufferObjectManager is ignored; AndEngine's Rectangle builds its vertex buffer with
	 * it.
	 */
	public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}
}
