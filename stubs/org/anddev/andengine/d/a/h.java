package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

/**
 * Stand-in for the engine's loop modifier: starts its modifier over each time it ends.
 */
public class h implements org.anddev.andengine.h.a.e {
  private final org.anddev.andengine.h.a.e modifier;

  public h(final org.anddev.andengine.h.a.e pModifier) { modifier = pModifier; }

  @Override
  public boolean a(final float pSecondsElapsed, final c_2 pItem) {
    if (modifier.a(pSecondsElapsed, pItem)) modifier.b();
    return false;
  }

  @Override
  public void b() { modifier.b(); }
}
