package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

/**
 * Stand-in for the engine's scale modifier.
 */
public class k extends b {
  public k(final float pDuration, final float pFrom, final float pTo, final org.anddev.andengine.h.a.a.b pEase) {
    super(pDuration, pFrom, pTo, pEase);
  }

  @Override
  protected void a(final c_2 pItem, final float pValue) { pItem.c(pValue); }
}
