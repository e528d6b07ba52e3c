/*
 * Robolectric tests of play on the table. play(mode) sets the static mode, builds a new Game,
 * collects its balls cue ball first and taps PlayButton. Most tests call Screen.quiet() first so
 * no help scene covers the table. They then drag and idle the main looper to move the balls and
 * let them roll; positions are in camera units and are compared within 1.
 */
package com.dorranix.somewhatpool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private Game game;
	private List<GatedButton> balls;

	private void play(int mode) {
		Game.currentMode = mode;
		game = Screen.game();
		balls = Screen.balls(game);
		Screen.tap(game, Screen.find(game.mainScene, PlayButton.class));
	}

	private String table() {
		return Screen.describe(game.mainScene);
	}

	private boolean glows(int ball) {
		return balls.get(ball).j().get(1).t_();
	}

	@Test
	public void playRacksTheBallsAndShowsTheHudAndFirstTutorialPage() {
		play(0);
		assertTrue(Screen.describe(game).contains(game.getString(R.string.helppage0_0)));
		// Mode 0 is Practice with a 10-shot target; mode 1 shows 5 in the shot test.
		assertTrue(table().contains("Practice  Shots 0/10  Score 0  Time 0"));
		assertFalse(table().contains("PlayButton"));
		for (int i = 0; i < balls.size(); i++) {
			assertEquals(i, balls.get(i).a());
			assertTrue(balls.get(i).t_());
		}
	}

	@Test
	public void ballsArePlacedOnlyInPlaceableModes() {
		Screen.quiet();
		play(0);
		// The drag starts on ball 6 at 420,316. It follows to 480,700 in mode 0 but stays put in
		// mode 1.
		Screen.drag(game, 420, 316, 480, 700);
		assertArrayEquals(new float[] {480, 700}, Screen.centre(balls.get(6)), 1);
		play(1);
		Screen.drag(game, 420, 316, 480, 700);
		assertArrayEquals(new float[] {420, 316}, Screen.centre(balls.get(6)), 1);
	}

	@Test
	public void dragStrikesTheCueBallUntilAllAreStill() {
		Screen.quiet();
		play(1);
		// The cue ball rests at 360,960, and this upward drag strikes it. After 300 ms it is above
		// 940, and within 8 more seconds shotInProgress clears.
		Screen.drag(game, 360, 1100, 360, 900);
		assertTrue(table().contains("Shots 1/5"));
		Screen.idle(300);
		assertTrue(Screen.centre(balls.get(0))[1] < 940);
		assertTrue(game.shotInProgress);
		Screen.idle(8000);
		assertFalse(game.shotInProgress);
		assertTrue(Screen.centre(balls.get(1))[1] < 419);
	}

	@Test
	public void pocketedBallsLevelUpByPocketAndScoreAndTheCueBallComesBack() {
		Screen.quiet();
		play(0);
		// These drags put ball 6 at 560,160, ball 2 at 160,640 and the cue ball at 160,1120. Score
		// 9 is 7 + 2, the two balls' a() values. The cue ball adds nothing: the score stays 9
		// after it returns to 360,960.
		Screen.drag(game, 420, 316, 560, 160);
		Screen.drag(game, 330, 368, 160, 640);
		Screen.drag(game, 360, 960, 160, 1120);
		Screen.idle(500);
		assertEquals(7, balls.get(6).a());
		assertEquals(2, balls.get(2).a());
		assertFalse(balls.get(6).t_() || balls.get(2).t_() || balls.get(0).t_());
		assertTrue(table().contains("Score 9"));
		Screen.shoot(game);
		assertTrue(balls.get(0).t_());
		assertArrayEquals(new float[] {360, 960}, Screen.centre(balls.get(0)), 1);
		assertTrue(table().contains("Score 9"));
	}

	@Test
	public void twoPlayersTakeTurnsAndTheirBallsGlow() {
		Screen.quiet();
		play(2);
		Screen.idle(100);
		// activePlayer is an Integer, hence the boxed comparison; each shot passes the turn.
		assertEquals(Integer.valueOf(0), Game.activePlayer);
		assertTrue(glows(2) && glows(4) && !glows(1) && !glows(3));
		Screen.shoot(game);
		assertEquals(Integer.valueOf(1), Game.activePlayer);
		assertTrue(glows(1) && glows(3) && !glows(2) && !glows(4));
	}

	@Test
	public void queuedMessageShowsFadesAndHides() {
		game = Screen.game();
		// The message shows within 100 ms and is gone 2.6 s after being queued.
		game.messageQueue.add("Hello");
		Screen.idle(100);
		assertTrue(table().contains("text \"Hello\""));
		Screen.idle(2500);
		assertFalse(table().contains("Hello"));
	}

	@Test
	public void gameOverShowsScoreAndKeepsTheBest() {
		Screen.quiet();
		play(0);
		Screen.drag(game, 420, 316, 560, 160);
		Screen.playOut(game);
		String overlay = Screen.describe(game);
		assertTrue(overlay.contains("Score 7") && overlay.contains("Best 7") && overlay.contains("DismissDialogButton"));
		assertEquals(7, Screen.options().getInt("best0", 0));
		Screen.tap(game, Screen.find(game.mainScene.g(), ContinueButton.class));
		assertNull(game.mainScene.g());
		assertTrue(table().contains("PlayButton"));
	}

	@Test
	public void chargeLevelsUpByPocketTypeNotTheCueAndUpToItsCap() {
		// Read by reflection. Linking charge 1 to 2 sets level 2, and the call with the third flag
		// set keeps 2 but unlinks. Charge 0 stays 0, and 16 is not exceeded. The sixth pulse
		// exhausts charge 1, and markTime keeps the first time, 1000.
		Charge[] charges = (Charge[]) Screen.field(Screen.game(), Game.class, "charges");
		charges[1].trigger(charges[2], false, false, 0);
		assertEquals(2, charges[1].getLevel());
		assertTrue(charges[1].isLinked());
		charges[1].trigger(charges[2], false, true, 2);
		assertEquals(2, charges[1].getLevel());
		assertFalse(charges[1].isLinked());
		charges[0].trigger(null, true, false, 0);
		assertEquals(0, charges[0].getLevel());
		charges[3].reset(16, 0);
		charges[3].trigger(null, false, false, 1);
		assertEquals(16, charges[3].getLevel());
		for (int i = 0; i < 5; i++)
			charges[1].pulse();
		assertFalse(charges[1].getExhausted());
		charges[1].pulse();
		assertTrue(charges[1].getExhausted());
		assertFalse(charges[1].hud.t_());
		charges[2].markTime(1000);
		charges[2].markTime(5000);
		assertEquals(1000, charges[2].getStartTime());
	}
}
