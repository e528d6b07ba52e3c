package org.anddev.andengine.h;

/**
 * Stand-in for the engine's maths helpers.
 */
public class e {
  /** Rotates the x,y pairs in place by pRotation degrees about (pCenterX, pCenterY). */
  public static void a(final float[] pPairs, final float pRotation, final float pCenterX, final float pCenterY) {
    final double radians = Math.toRadians(pRotation);
    final float cos = (float) Math.cos(radians);
    final float sin = (float) Math.sin(radians);
    for (int i = 0; i + 1 < pPairs.length; i += 2) {
      final float dx = pPairs[i] - pCenterX;
      final float dy = pPairs[i + 1] - pCenterY;
      pPairs[i] = pCenterX + dx * cos - dy * sin;
      pPairs[i + 1] = pCenterY + dx * sin + dy * cos;
    }
  }
}
