package org.anddev.andengine.g;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's base game activity: owns the camera and the scene, turns the view's
 * touches into scene touches and runs the engine's updates on the main thread.
 */
public abstract class a extends Activity {
  private static final long TICK_MILLIS = 33;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<org.anddev.andengine.c.b.c.b> updateHandlers = new ArrayList<org.anddev.andengine.c.b.c.b>();
  private org.anddev.andengine.c.a.a_2 camera;
  private org.anddev.andengine.d.c.b scene;

  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      for (final org.anddev.andengine.c.b.c.b updateHandler : new ArrayList<org.anddev.andengine.c.b.c.b>(updateHandlers)) {
        updateHandler.a(TICK_MILLIS / 1000f);
      }
      scene.c_(TICK_MILLIS / 1000f);
      handler.postDelayed(this, TICK_MILLIS);
    }
  };

  /** Loads the engine: returns the camera. */
  protected abstract org.anddev.andengine.c.a.a_2 a();

  /** Loads the resources. */
  protected abstract void b();

  /** Loads the scene. */
  protected abstract org.anddev.andengine.d.c.b c();

  /** Registers an update handler that runs each tick. */
  public void a(final org.anddev.andengine.c.b.c.b pUpdateHandler) { updateHandlers.add(pUpdateHandler); }

  @Override
  protected void onCreate(final Bundle pSavedInstanceState) {
    super.onCreate(pSavedInstanceState);
    camera = a();
    b();
    scene = c();
    final View view = new View(this) {
      @Override
      public boolean onTouchEvent(final MotionEvent pEvent) {
        final float scaleX = getWidth() == 0 ? 1 : (camera.b() - camera.a()) / getWidth();
        final float scaleY = getHeight() == 0 ? 1 : (camera.d() - camera.c()) / getHeight();
        scene.a(new org.anddev.andengine.f.a.a_2(pEvent.getActionMasked(),
            camera.a() + pEvent.getX() * scaleX, camera.c() + pEvent.getY() * scaleY));
        return true;
      }
    };
    setContentView(view);
    handler.postDelayed(tick, TICK_MILLIS);
  }

  @Override
  protected void onDestroy() {
    handler.removeCallbacks(tick);
    super.onDestroy();
  }
}
