package org.anddev.andengine.f.a;

/**
 * Stand-in for the engine's touch event, in scene coordinates.
 */
public class a_2 {
  private final int action;
  private final float x, y;

  /** pAction as MotionEvent gives it: 0 down, 1 up, 2 move. */
  public a_2(final int pAction, final float pX, final float pY) {
    action = pAction;
    x = pX;
    y = pY;
  }

  public float b() { return x; }

  public float c() { return y; }

  public int e() { return action; }
}
