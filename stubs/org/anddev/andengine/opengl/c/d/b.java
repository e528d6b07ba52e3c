package org.anddev.andengine.opengl.c.d;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stand-in for the engine's texture region: an asset PNG, sized from its header.
 */
public class b {
  private final float width, height;

  public b(final Context pContext, final String pAssetPath) throws IOException {
    this(pContext, pAssetPath, 1);
  }

  /**
   * Keeps only the size from the PNG header, while the engine's region also holds a texture.
   */
  protected b(final Context pContext, final String pAssetPath, final int pColumns) throws IOException {
    try (DataInputStream in = new DataInputStream(pContext.getAssets().open(pAssetPath))) {
      in.skipBytes(16);
      width = in.readInt() / pColumns;
      height = in.readInt();
    }
  }

  protected b(final b pRegion) {
    width = pRegion.width;
    height = pRegion.height;
  }

  public float a() { return width; }

  public float b() { return height; }

  public b m() { return new b(this); }
}
