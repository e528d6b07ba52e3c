package org.anddev.andengine.d.c;

/**
 * Stand-in for the engine's touch area.
 */
public interface e {
  /** Handles a touch; true when it was taken. */
  boolean a(org.anddev.andengine.f.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

  /** Whether the scene point lies in the area. */
  boolean d(float pX, float pY);
}
