package org.anddev.andengine.c.b.c;

/**
 * Stand-in for the engine's timer handler: calls back each time its seconds have passed.
 */
public class b {
  private final float seconds;
  private final boolean repeat;
  private final a callback;
  private float elapsed;
  private boolean done;

  public b(final float pSeconds, final boolean pRepeat, final a pCallback) {
    seconds = pSeconds;
    repeat = pRepeat;
    callback = pCallback;
  }

  /** One engine tick. */
  public void a(final float pSecondsElapsed) {
    if (done) return;
    elapsed += pSecondsElapsed;
    if (elapsed >= seconds) {
      elapsed -= seconds;
      done = !repeat;
      callback.a(this);
    }
  }
}
