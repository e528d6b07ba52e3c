package org.anddev.andengine.h.a.a;

/**
 * Stand-in for the engine's ease function: maps progress 0..1 to 0..1.
 */
public interface b {
  float a(float pProgress);
}
