package org.anddev.andengine.c.a;

/**
 * Stand-in for the engine's camera: the visible part of the scene.
 */
public class a_2 {
  private final float minX, minY, maxX, maxY;

  public a_2(final float pX, final float pY, final float pWidth, final float pHeight) {
    minX = pX;
    minY = pY;
    maxX = pX + pWidth;
    maxY = pY + pHeight;
  }

  public float a() { return minX; }

  public float b() { return maxX; }

  public float c() { return minY; }

  public float d() { return maxY; }

  public float h() { return (minX + maxX) / 2; }

  public float i() { return (minY + maxY) / 2; }

  public float l() { return 0; }
}
