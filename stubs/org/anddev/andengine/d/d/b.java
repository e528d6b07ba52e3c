package org.anddev.andengine.d.d;

/**
 * Stand-in for the engine's rectangular shape; a touch area that takes nothing unless overridden.
 */
public class b extends org.anddev.andengine.d.c_2 implements org.anddev.andengine.d.c.e {
  private float width, height;

  public b(final float pX, final float pY, final float pWidth, final float pHeight) {
    super(pX, pY);
    a(pWidth, pHeight, true);
  }

  /** Sets the size; the scale centre follows it when asked. */
  protected void a(final float pWidth, final float pHeight, final boolean pCenterScale) {
    width = pWidth;
    height = pHeight;
    if (pCenterScale) c(pWidth / 2, pHeight / 2);
  }

  public float F() { return width; }

  public float E() { return height; }

  @Override
  public float o() { return width / 2; }

  @Override
  public boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    return false;
  }

  @Override
  public boolean d(final float pX, final float pY) {
    return org.anddev.andengine.b.c.a(this, pX, pY);
  }
}
