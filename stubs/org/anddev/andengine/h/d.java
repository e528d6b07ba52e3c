package org.anddev.andengine.h;

/**
 * Stand-in for the engine's horizontal align.
 */
public enum d {
  CENTER
}
