package org.anddev.andengine.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's entity: keeps the tree, state and modifiers; renders nothing.
 */
public class c_2 {
  private final float startX, startY;
  private float x, y, red = 1, green = 1, blue = 1, alpha = 1, scale = 1, rotation;
  private float scaleCenterX, scaleCenterY;
  private boolean visible = true;
  private c_2 parent;
  private final List<c_2> children = new ArrayList<c_2>();
  private final List<org.anddev.andengine.h.a.e> modifiers = new ArrayList<org.anddev.andengine.h.a.e>();

  public c_2(final float pX, final float pY) {
    startX = x = pX;
    startY = y = pY;
  }

  public void a(final boolean pVisible) { visible = pVisible; }

  public boolean t_() { return visible; }

  public void a(final float pRed, final float pGreen, final float pBlue) {
    red = pRed;
    green = pGreen;
    blue = pBlue;
  }

  public void d(final float pAlpha) { alpha = pAlpha; }

  public void a(final float pX, final float pY) {
    x = pX;
    y = pY;
  }

  public float k() { return x; }

  public float l() { return y; }

  public void c(final float pScale) { scale = pScale; }

  public float u_() { return scale; }

  public void c(final float pCenterX, final float pCenterY) {
    scaleCenterX = pCenterX;
    scaleCenterY = pCenterY;
  }

  public void b(final float pRotation) { rotation = pRotation; }

  public float m() { return rotation; }

  public float o() { return 0; }

  public void b(final c_2 pChild) {
    pChild.parent = this;
    children.add(pChild);
  }

  public c_2 i() { return parent; }

  /** The children, for walking the tree. */
  public List<c_2> j() { return children; }

  /** Blend functions are kept only: nothing is drawn. */
  public void a(final int pSourceBlend, final int pDestinationBlend) { }

  public void a(final org.anddev.andengine.h.a.e pModifier) { modifiers.add(pModifier); }

  protected void a(final float pSecondsElapsed) {
    for (final org.anddev.andengine.h.a.e modifier : new ArrayList<org.anddev.andengine.h.a.e>(modifiers)) {
      if (modifier.a(pSecondsElapsed, this)) modifiers.remove(modifier);
    }
    for (final c_2 child : new ArrayList<c_2>(children)) child.a(pSecondsElapsed);
  }

  public void e() { }

  public void b() {
    visible = true;
    x = startX;
    y = startY;
    red = green = blue = alpha = scale = 1;
    rotation = 0;
    for (final org.anddev.andengine.h.a.e modifier : modifiers) modifier.b();
  }

  /** Local to scene: each pair is scaled about the scale centre and moved, up to the root. */
  public org.anddev.andengine.h.f x() {
    return new org.anddev.andengine.h.f() {
      @Override
      public void a(final float[] pPairs) {
        // Only scale and position are applied here, and the stored rotation is ignored, unlike the
        // engine's local-to-scene transformation, which also rotates each pair.
        for (c_2 entity = c_2.this; entity != null; entity = entity.parent) {
          for (int i = 0; i + 1 < pPairs.length; i += 2) {
            pPairs[i] = entity.x + entity.scaleCenterX + (pPairs[i] - entity.scaleCenterX) * entity.scale;
            pPairs[i + 1] = entity.y + entity.scaleCenterY + (pPairs[i + 1] - entity.scaleCenterY) * entity.scale;
          }
        }
      }
    };
  }
}
