/*
 * Builds eight-float corner quads for a shape or a camera and passes them to d.a() checks. The
 * static arrays are reused scratch buffers, so each call overwrites the previous contents.
 */
package org.anddev.andengine.b;

import org.anddev.andengine.c.a.a_2;
import org.anddev.andengine.h.e;

public class c extends d {

  private static final float[] a = new float[8];
  private static final float[] b_3 = new float[8];
  private static final float[] c = new float[8];

  /**
   * Fills buffer a with the shape's corners before testing the point against them.
   */
  public static boolean a(org.anddev.andengine.d.d.b shape, float x, float y) {
    a(shape, a);
    return d.a(a, 8, x, y);
  }

  public static boolean a(a_2 camera, org.anddev.andengine.d.b.b shape) {
    a(camera, b_3);
    b.a(shape, c);
    // Compares the camera's 8-float quad against the line's 4 floats.
    return d.a(8, b_3, 4, c);
  }

  /**
   * Starts from local corners (0,0), (w,0), (w,h), (0,h), in that order, then passes them to
   * shape.x().a().
   */
  public static void a(org.anddev.andengine.d.d.b shape, float[] corners) {

    float w = shape.F();
    float h = shape.E();

    corners[0 /* VERTEX_INDEX_X */] = 0;
    corners[1 /* VERTEX_INDEX_Y */] = 0;
    corners[2 /* VERTEX_INDEX_X */] = w;
    corners[3 /*VERTEX_INDEX_Y*/] = 0;
    corners[4 /*VERTEX_INDEX_X*/] = w;
    corners[5 /*VERTEX_INDEX_Y*/] = h;
    corners[6 /*VERTEX_INDEX_X*/] = 0;
    corners[7 /*VERTEX_INDEX_Y*/] = h;

    shape.x().a(corners);
  }

  /**
   * Walks the rectangle from camera.a()/b() for x and c()/d() for y in the same corner order as
   * the shape version, before e.a() adjusts it.
   */
  private static void a(a_2 camera, float[] corners) {
    corners[0 /* VERTEX_INDEX_X */] = camera.a();
    corners[1 /* VERTEX_INDEX_Y */] = camera.c();
    corners[2 /* VERTEX_INDEX_X */] = camera.b();
    corners[3 /*VERTEX_INDEX_Y*/] = camera.c();
    corners[4 /*VERTEX_INDEX_X*/] = camera.b();
    corners[5 /*VERTEX_INDEX_Y*/] = camera.d();
    corners[6 /*VERTEX_INDEX_X*/] = camera.a();
    corners[7 /*VERTEX_INDEX_Y*/] = camera.d();

    e.a(corners, camera.l(),
      camera.h(),
      camera.i());
  }

}
