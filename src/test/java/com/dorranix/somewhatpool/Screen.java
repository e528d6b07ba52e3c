package com.dorranix.somewhatpool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Drives the app as a user would: the host's media set-up, starts, taps, drags and what the screen shows. */
final class Screen {
	static {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Starts the launcher activity and, when it goes on into Game, Game; returns Game or null. */
	static Game launch() {
		NagScreen nag = Robolectric.buildActivity(NagScreen.class).setup().get();
		Intent next = shadowOf(nag).getNextStartedActivity();
		return next == null ? null : startGame(next);
	}

	static Game startGame(Intent intent) {
		Game game = Robolectric.buildActivity(Game.class, intent).setup().get();
		idle(100);
		return game;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Sends a touch at camera coordinates to the game's view. */
	static void touch(Activity game, int action, float x, float y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		float sx = view.getWidth() == 0 ? 1 : view.getWidth() / (float) Game.CAMERA_WIDTH;
		float sy = view.getHeight() == 0 ? 1 : view.getHeight() / (float) Game.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(40);
	}

	static void tap(Activity game, float x, float y) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a shape. */
	static void tap(Activity game, org.anddev.andengine.d.d.b shape) {
		float[] middle = {shape.F() / 2, shape.E() / 2};
		shape.x().a(middle);
		tap(game, middle[0], middle[1]);
	}

	static void drag(Activity game, float fromX, float fromY, float toX, float toY) {
		touch(game, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(game, MotionEvent.ACTION_MOVE, toX, toY);
		touch(game, MotionEvent.ACTION_UP, toX, toY);
	}

	/** The visible texts and buttons of the scene on top, one a line. */
	static String describe(Game game) {
		org.anddev.andengine.d.c.b scene = game.mainScene;
		while (scene.g() != null)
			scene = scene.g();
		StringBuilder out = new StringBuilder();
		describe(scene, out);
		return out.toString();
	}

	private static void describe(org.anddev.andengine.d.c_2 entity, StringBuilder out) {
		if (!entity.t_())
			return;
		String name = entity.getClass().getSimpleName();
		if (entity instanceof org.anddev.andengine.d.f.a) {
			String text = ((org.anddev.andengine.d.f.a) entity).f().replace('\n', '|');
			if (!text.isEmpty())
				out.append(name.equals("a") ? "text" : name).append(" \"").append(text).append("\"\n");
		} else if (!name.isEmpty() && entity.getClass().getPackage().getName().equals("com.dorranix.somewhatpool")) {
			out.append(name).append(entity instanceof LevelSprite ? " " + ((LevelSprite) entity).a() : "").append(" at ")
					.append((int) entity.k()).append(",").append((int) entity.l()).append("\n");
		}
		for (org.anddev.andengine.d.c_2 child : entity.j())
			describe(child, out);
	}
}
