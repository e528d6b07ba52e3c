package org.anddev.andengine.h.a.a;

/**
 * Stand-in for the engine's quadratic ease-in.
 */
public class c implements b {
  private static final c INSTANCE = new c();

  public static c a() { return INSTANCE; }

  @Override
  public float a(final float pProgress) { return pProgress * pProgress; }
}
