/*
 * Wraps one MediaPlayer and passes start, stop, pause, release and looping calls straight to it.
 * Volume is scaled by a factor taken through f().
 */
package org.anddev.andengine.a.a;

import android.media.MediaPlayer;

import org.anddev.andengine.a.a_2;
import org.anddev.andengine.a.d;

public class a extends a_2 {
  private final MediaPlayer c;

  @Override
  protected d a() {
    return this.f();
  }

  a(final c musicManager,
    final MediaPlayer mediaPlayer) {
    super(musicManager);
    this.c = mediaPlayer;
  }

  public boolean e() {
    return this.c.isPlaying();
  }

  /**
   * Returns the object held by the superclass cast to c. a() returns the same object.
   */
  protected c f() {
    return (c)super.a();
  }

  public void g() {
    this.c.start();
  }

  @Override
  public void c() {
    this.c.stop();
  }

  public void h() {
    this.c.pause();
  }

  @Override
  public void d() {
    this.c.release();
  }

  public void a(final boolean loopOn) {
    this.c.setLooping(loopOn);
  }

  @Override
  public void a(final float pLeft, final float pRight) {
    super.a(pLeft, pRight);
    // Each channel is multiplied by this factor, so pLeft 0.5 with a factor of 0.8 gives 0.4.
    final float musicVolume = this.f().a();
    this.c.setVolume(pLeft * musicVolume, pRight * musicVolume);
  }
}
