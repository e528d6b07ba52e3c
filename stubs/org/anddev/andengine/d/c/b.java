package org.anddev.andengine.d.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's scene: touch areas and a child scene over it.
 */
public class b extends org.anddev.andengine.d.c_2 {
  private final List<e> touchAreas = new ArrayList<e>();
  private b childScene;
  private boolean childModalTouch;

  public b() { super(0, 0); }

  public void a(final e pTouchArea) { touchAreas.add(pTouchArea); }

  public void a(final b pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
    childScene = pChildScene;
    childModalTouch = pModalTouch;
  }

  public void f() { childScene = null; }

  /** The child scene shown over this one, or null. */
  public b g() { return childScene; }

  /** A scene touch: the child scene first, then the visible areas that hold it, last registered first. */
  public boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
    if (childScene != null) {
      if (childScene.a(pSceneTouchEvent)) return true;
      if (childModalTouch) return false;
    }
    final float x = pSceneTouchEvent.b(), y = pSceneTouchEvent.c();
    for (int i = touchAreas.size() - 1; i >= 0; i--) {
      final e area = touchAreas.get(i);
      if (shown(area) && area.d(x, y)) {
        final float[] origin = {0, 0};
        if (area instanceof org.anddev.andengine.d.c_2) ((org.anddev.andengine.d.c_2) area).x().a(origin);
        if (area.a(pSceneTouchEvent, x - origin[0], y - origin[1])) return true;
      }
    }
    return false;
  }

  private static boolean shown(final Object pArea) {
    if (!(pArea instanceof org.anddev.andengine.d.c_2)) return true;
    for (org.anddev.andengine.d.c_2 entity = (org.anddev.andengine.d.c_2) pArea; entity != null; entity = entity.i()) {
      if (!entity.t_()) return false;
    }
    return true;
  }

  /** One engine tick: this scene's entities, then the child scene's. */
  public void c_(final float pSecondsElapsed) {
    a(pSecondsElapsed);
    if (childScene != null) childScene.c_(pSecondsElapsed);
  }
}
