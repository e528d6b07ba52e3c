package org.anddev.andengine.d.b;

/**
 * Stand-in for the engine's line from (x1, y1) to (x2, y2), in scene coordinates.
 */
public class b {
  private final float x1, y1, x2, y2;

  public b(final float pX1, final float pY1, final float pX2, final float pY2) {
    x1 = pX1;
    y1 = pY1;
    x2 = pX2;
    y2 = pY2;
  }

  public float b() { return x1; }

  public float c() { return y1; }

  public float d() { return x2; }

  public float B() { return y2; }

  /** Moves local pairs, relative to the first point, to the scene. */
  public org.anddev.andengine.h.f x() {
    return new org.anddev.andengine.h.f() {
      @Override
      public void a(final float[] pPairs) {
        for (int i = 0; i + 1 < pPairs.length; i += 2) {
          pPairs[i] += x1;
          pPairs[i + 1] += y1;
        }
      }
    };
  }
}
