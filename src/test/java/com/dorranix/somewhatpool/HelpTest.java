/*
 * Runs Game's help in mode 0: tutorial pages that come up on play and step on with taps, a tap
 * near the top that turns help off, and the hints and achievement that follow the first pocketed
 * ball. Screen builds the game, taps, drags and waits, and checks read hintsShown through
 * getHintIndex, the stored flags and the shown text.
 */
package com.dorranix.somewhatpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	private Game game;

	@Before
	public void start() {
		// currentMode is static, so mode 0 is set before each Game is created.
		Game.currentMode = 0;
	}

	private void play() {
		game = Screen.game();
		Screen.tap(game, Screen.find(game.mainScene, PlayButton.class));
	}

	private boolean shows(int text) {
		return Screen.describe(game).contains(game.getString(text));
	}

	@Test
	public void tutorialPagesStepOnAfterASecondThenClose() {
		play();
		// 1 means page 0 is already in hintsShown and page 1 is not.
		assertEquals(1, game.getHintIndex());
		assertTrue(shows(R.string.helppage0_0));
		// A tap straight away leaves page 0 up; only after Screen.sleep does a tap move on.
		Screen.tap(game, 360, 700);
		assertTrue(shows(R.string.helppage0_0));
		Screen.sleep();
		Screen.tap(game, 360, 700);
		assertTrue(shows(R.string.helppage1_0));
		Screen.sleep();
		Screen.tap(game, 360, 700);
		assertTrue(shows(R.string.helppage2_0));
		Screen.sleep();
		Screen.tap(game, 360, 700);
		// After page 2 no overlay is left and every numbered page counts as seen.
		assertNull(game.mainScene.g());
		assertEquals(-1, game.getHintIndex());
	}

	@Test
	public void tapAtTheTopHidesHelp() {
		play();
		Screen.sleep();
		// A tap at y 50 turns help off and shows the hide-help page instead of the next one.
		Screen.tap(game, 360, 50);
		assertTrue(shows(R.string.helppagehidehelp_0));
		assertFalse(game.helpEnabled);
		assertEquals(-1, game.getHintIndex());
	}

	@Test
	public void firstPocketShowsHintsOnceAndUnlocksAchievements() {
		// Help off and ",all," mean no tutorial page appears, so only context hints can.
		Screen.options().edit().putBoolean("helpEnabled", false).putString("hintsShown", ",all,").commit();
		play();
		// (420, 316) is ball 6's rack spot, and (330, 368) further down is ball 2's, both from
		// Game's rack formula.
		Screen.drag(game, 420, 316, 560, 160);
		assertTrue(shows(R.string.helppagepocket_0));
		assertTrue(Screen.options().getBoolean("help.pocket", false));
		// The achievement key is ACHIEVEMENT_KEY followed by the title.
		assertTrue(Screen.options().getBoolean("help.achievement.First Pocket", false));
		assertTrue(game.socialPanel.f().contains("First Pocket"));
		assertTrue(Screen.describe(game.mainScene).contains("Achievement: First Pocket"));
		Screen.sleep();
		Screen.tap(game, 360, 700);
		// The levelup hint comes only after the pocket hint is dismissed.
		assertTrue(shows(R.string.helppagelevelup_0));
		Screen.sleep();
		Screen.tap(game, 360, 700);
		Screen.drag(game, 330, 368, 160, 640);
		Screen.idle(300);
		// After 300 idle updates no overlay is left over mainScene.
		assertNull(game.mainScene.g());
		assertFalse(balls(2).t_());
	}

	private GatedButton balls(int ball) {
		return Screen.balls(game).get(ball);
	}
}
