package org.anddev.andengine.b;

/**
 * Stand-in for the engine's shape collision base: polygons as x,y pairs.
 */
public class d {
  /** Whether (pX, pY) lies inside the polygon of the first pCount floats of pVertices. */
  public static boolean a(final float[] pVertices, final int pCount, final float pX, final float pY) {
    boolean inside = false;
    for (int i = 0, j = pCount - 2; i < pCount; j = i, i += 2) {
      final float xi = pVertices[i], yi = pVertices[i + 1], xj = pVertices[j], yj = pVertices[j + 1];
      if ((yi > pY) != (yj > pY) && pX < (xj - xi) * (pY - yi) / (yj - yi) + xi) inside = !inside;
    }
    return inside;
  }

  /** Whether two polygons meet: an edge of one crosses an edge of the other, or one holds the other. */
  public static boolean a(final int pCountA, final float[] pVerticesA, final int pCountB, final float[] pVerticesB) {
    for (int i = 0, j = pCountA - 2; i < pCountA; j = i, i += 2) {
      for (int k = 0, l = pCountB - 2; k < pCountB; l = k, k += 2) {
        if (b.a(pVerticesA[j], pVerticesA[j + 1], pVerticesA[i], pVerticesA[i + 1],
            pVerticesB[l], pVerticesB[l + 1], pVerticesB[k], pVerticesB[k + 1])) return true;
      }
    }
    return a(pVerticesA, pCountA, pVerticesB[0], pVerticesB[1]) || a(pVerticesB, pCountB, pVerticesA[0], pVerticesA[1]);
  }
}
