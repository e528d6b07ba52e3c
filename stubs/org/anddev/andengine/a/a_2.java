package org.anddev.andengine.a;

/**
 * Stand-in for the engine's audio entity: a track held by its manager.
 */
public abstract class a_2 {
  private final d manager;

  protected a_2(final d pManager) { manager = pManager; }

  protected d a() { return manager; }

  public void a(final float pVolume) { a(pVolume, pVolume); }

  /** The track applies the volume to its player. */
  public void a(final float pLeft, final float pRight) { }

  public abstract void c();

  public abstract void d();
}
