package org.anddev.andengine.d.e;

/**
 * Stand-in for the engine's sprite: sized by its texture region.
 */
public class d extends org.anddev.andengine.d.d.b {
  public d(final float pX, final float pY, final org.anddev.andengine.opengl.c.d.b pTextureRegion) {
    super(pX, pY, pTextureRegion.a(), pTextureRegion.b());
  }
}
