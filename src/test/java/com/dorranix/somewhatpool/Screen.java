package com.dorranix.somewhatpool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user would: the host's media set-up, starts, taps, drags and what the screen shows. */
final class Screen {
	/** Starts the launcher activity and, when it goes on into Game, Game; returns Game or null. */
	static Game launch() {
		NagScreen nag = Robolectric.buildActivity(NagScreen.class).setup().get();
		Intent next = shadowOf(nag).getNextStartedActivity();
		return next == null ? null : startGame(next);
	}

	static Game game() {
		return startGame(new Intent());
	}

	static Game startGame(Intent intent) {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Game game = Robolectric.buildActivity(Game.class, intent).setup().get();
		idle(100);
		return game;
	}

	static SharedPreferences options() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Options", 0);
	}

	/** Help off and the event hints seen, so that no help scene covers the table. */
	static void quiet() {
		options().edit().putBoolean("helpEnabled", false).putString("hintsShown", ",all,")
				.putBoolean("help.pocket", true).putBoolean("help.levelup", true).putBoolean("help.gameover", true).commit();
	}

	/** Past HelpTouchHandler's second, which runs on the wall clock. */
	static void sleep() {
		try {
			Thread.sleep(1100);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** The first entity of the type in the tree, or null. */
	static <T> T find(org.anddev.andengine.d.c_2 root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		for (org.anddev.andengine.d.c_2 child : root.j()) {
			T found = find(child, type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The balls, cue ball first. */
	static List<GatedButton> balls(Game game) {
		List<GatedButton> balls = new ArrayList<GatedButton>();
		for (org.anddev.andengine.d.c_2 child : game.mainScene.j())
			if (child instanceof GatedButton)
				balls.add((GatedButton) child);
		return balls;
	}

	/** Where a ball's centre is. */
	static float[] centre(GatedButton ball) {
		return new float[] {ball.k() + ball.F() / 2, ball.l() + ball.E() / 2};
	}

	/** A short shot on the table, then time for the balls to stop. */
	static void shoot(Game game) {
		drag(game, 300, 1100, 320, 1100);
		idle(4000);
	}

	/** Shoots until the game is over. */
	static void playOut(Game game) {
		while (game.shotCount < Game.targetShots[Game.currentMode])
			shoot(game);
	}

	/** A private field's value. */
	static Object field(Object owner, Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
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
		idle(70);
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

	/** A drag in moves of at most 20 units, so that a dragged ball can follow. */
	static void drag(Activity game, float fromX, float fromY, float toX, float toY) {
		touch(game, MotionEvent.ACTION_DOWN, fromX, fromY);
		int steps = (int) Math.ceil(Math.hypot(toX - fromX, toY - fromY) / 20);
		for (int i = 1; i <= steps; i++)
			touch(game, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
		touch(game, MotionEvent.ACTION_UP, toX, toY);
	}

	/** The visible texts and buttons of the scene on top, one a line. */
	static String describe(Game game) {
		org.anddev.andengine.d.c.b scene = game.mainScene;
		while (scene.g() != null)
			scene = scene.g();
		return describe(scene);
	}

	static String describe(org.anddev.andengine.d.c_2 root) {
		StringBuilder out = new StringBuilder();
		describe(root, out);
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
