package org.anddev.andengine.d.e;

/**
 * Stand-in for the engine's tiled sprite: sized by one tile, showing one tile index.
 */
public class a extends d {
  private int tile;

  public a(final float pX, final float pY, final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion) {
    super(pX, pY, pTiledTextureRegion);
  }

  public int a() { return tile; }

  public void b(final int pTile) { tile = pTile; }
}
