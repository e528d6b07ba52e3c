package org.anddev.andengine.opengl.c.d;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the engine's tiled texture region: an asset PNG of pTileCount tiles in one row.
 */
public class d extends b {
  public d(final Context pContext, final String pAssetPath, final int pTileCount) throws IOException {
    super(pContext, pAssetPath, pTileCount);
  }

  private d(final d pRegion) {
    super(pRegion);
  }

  public d r() { return new d(this); }
}
