package org.anddev.andengine.h.a;

/**
 * Stand-in for the engine's modifier interface.
 */
public interface e {
  /** Advances the modifier on its item; true once it has finished. */
  boolean a(float pSecondsElapsed, org.anddev.andengine.d.c_2 pItem);

  /** Starts it over. */
  void b();
}
