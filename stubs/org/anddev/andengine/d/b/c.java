package org.anddev.andengine.d.b;

/**
 * Stand-in for the engine's rectangle.
 */
public class c extends org.anddev.andengine.d.d.b {
  public c(final float pX, final float pY, final float pWidth, final float pHeight) {
    super(pX, pY, pWidth, pHeight);
  }
}
