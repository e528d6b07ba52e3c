package org.anddev.andengine.h.a.a;

/**
 * Stand-in for the engine's linear ease.
 */
public class a implements b {
  private static final a INSTANCE = new a();

  public static a a() { return INSTANCE; }

  @Override
  public float a(final float pProgress) { return pProgress; }
}
