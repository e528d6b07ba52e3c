package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

/**
 * Stand-in for the engine's timed modifier: eases a value from one number to another.
 */
public abstract class b implements org.anddev.andengine.h.a.e {
  private final float duration, from, to;
  private final org.anddev.andengine.h.a.a.b ease;
  private float elapsed;
  private g listener;

  protected b(final float pDuration, final float pFrom, final float pTo, final org.anddev.andengine.h.a.a.b pEase) {
    duration = pDuration;
    from = pFrom;
    to = pTo;
    ease = pEase;
  }

  /** Sets the listener that hears the start and the end. */
  public b a(final g pListener) {
    listener = pListener;
    return this;
  }

  protected abstract void a(c_2 pItem, float pValue);

  @Override
  public boolean a(final float pSecondsElapsed, final c_2 pItem) {
    if (elapsed == 0 && listener != null) listener.b(this, pItem);
    elapsed = Math.min(duration, elapsed + pSecondsElapsed);
    a(pItem, from + (to - from) * ease.a(duration == 0 ? 1 : elapsed / duration));
    final boolean finished = elapsed >= duration;
    if (finished && listener != null) listener.a(this, pItem);
    return finished;
  }

  @Override
  public void b() { elapsed = 0; }
}
