package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

/**
 * Stand-in for the engine's sequence modifier: runs its modifiers one after another.
 */
public class j implements org.anddev.andengine.h.a.e {
  private final org.anddev.andengine.h.a.e[] modifiers;
  private int current;

  public j(final org.anddev.andengine.h.a.e... pModifiers) { modifiers = pModifiers; }

  @Override
  public boolean a(final float pSecondsElapsed, final c_2 pItem) {
    if (current < modifiers.length && modifiers[current].a(pSecondsElapsed, pItem)) current++;
    return current >= modifiers.length;
  }

  @Override
  public void b() {
    current = 0;
    for (final org.anddev.andengine.h.a.e modifier : modifiers) modifier.b();
  }
}
