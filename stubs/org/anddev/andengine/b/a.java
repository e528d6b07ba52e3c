package org.anddev.andengine.b;

/**
 * Stand-in for the engine's relative counter-clockwise test.
 */
public class a {
  /**
   * Where (pPX, pPY) lies from the segment (pX1, pY1) to (pX2, pY2): 1 or -1 by the side, and on
   * the segment's line 0 within it, -1 before it and 1 past it.
   */
  public static int a(final float pX1, final float pY1, final float pX2, final float pY2, final float pPX, final float pPY) {
    final float dx = pX2 - pX1, dy = pY2 - pY1;
    final float px = pPX - pX1, py = pPY - pY1;
    float ccw = px * dy - py * dx;
    if (ccw == 0) {
      ccw = px * dx + py * dy;
      if (ccw > 0) {
        ccw = Math.max(0, (px - dx) * dx + (py - dy) * dy);
      }
    }
    return ccw < 0 ? -1 : (ccw > 0 ? 1 : 0);
  }
}
