package org.anddev.andengine.h;

/**
 * Stand-in for the engine's transformation: maps x,y pairs in place.
 */
public interface f {
  void a(float[] pPairs);
}
