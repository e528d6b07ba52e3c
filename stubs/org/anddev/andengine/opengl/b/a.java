package org.anddev.andengine.opengl.b;

/**
 * Stand-in for the engine's font: a fixed advance per character.
 */
public class a {
  private final float size;

  public a(final float pSize) { size = pSize; }

  /** The advance of one character. */
  public float a() { return size * 0.6f; }

  /** The height of one line. */
  public float b() { return size; }
}
