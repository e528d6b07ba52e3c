package org.anddev.andengine.a;

/**
 * Stand-in for the engine's audio manager.
 */
public class d {
  private float masterVolume = 1;

  /** The master volume that scales every track. */
  public float a() { return masterVolume; }
}
