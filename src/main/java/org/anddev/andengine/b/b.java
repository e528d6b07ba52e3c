package org.anddev.andengine.b;

public class b extends d {

  /**
   * @return <code>true</code> when the two lines, defined by the points (
   *         {@code pX1}, {@code pY1}) & ({@code pX2}, {@code pY2}) and (
   *         {@code pX3}, {@code pY3}) & ({@code pX4}, {@code pY4}), intersect.
   */
  public static boolean a(final float pX1, final float pY1,
    final float pX2, final float pY2, final float pX3,
    final float pY3, final float pX4, final float pY4) {
    final int d1 = a.a(pX1, pY1, pX2, pY2, pX3, pY3);
    final int d2 = a.a(pX1, pY1, pX2, pY2, pX4, pY4);

    // The second segment's endpoints lie on opposite sides of the first line, or one lies on it.
    // The check is then repeated with the roles swapped.
    if (d1 * d2 <= 0) {
      final int d3 = a.a(pX3, pY3, pX4, pY4, pX1, pY1);
      final int d4 = a.a(pX3, pY3, pX4, pY4, pX2, pY2);

      return d3 * d4 <= 0;
    } else {
      return false;
    }
  }

  /**
   * Fills the given float[] with the vertices of the given {@link org.anddev.andengine.d.b.b}.
   */
  public static void a(final org.anddev.andengine.d.b.b pLine,
    final float[] pLineVertices) {
    pLineVertices[0 /* VERTEX_INDEX_X */] = 0;
    pLineVertices[1 /* VERTEX_INDEX_Y */] = 0;
    pLineVertices[2 /* VERTEX_INDEX_X */] = pLine.d() - pLine.b();
    pLineVertices[3 /* VERTEX_INDEX_Y */] = pLine.B() - pLine.c();

    pLine.x().a(pLineVertices);
  }

}
