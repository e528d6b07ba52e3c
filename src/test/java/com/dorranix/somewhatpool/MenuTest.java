/*
 * Robolectric tests of Game's menu. Each test starts a Game in mode 0 and theme 0, taps through
 * Screen's helpers, and checks the saved "Options" preferences, labels, scene text, music players
 * and started intents. modeButtons are used by position: 0 steps the theme, 1 the sound volume, 2
 * quits, 3 toggles help and 4 steps the music volume. Where a preference is read at start, a test
 * writes it and then builds a new Game with Screen.game().
 */
package com.dorranix.somewhatpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private Game game;

	@Before
	public void start() {
		// currentMode is static, so it is reset here rather than left over from an earlier test.
		Game.currentMode = 0;
		Screen.options().edit().putInt("theme", 0).commit();
		game = Screen.game();
	}

	private <T> T find(Class<T> type) {
		return Screen.find(game.mainScene, type);
	}

	private String label(int button) {
		return ((org.anddev.andengine.d.f.a) game.modeButtons[button].j().get(8)).f();
	}

	private MediaPlayer player(int track) {
		// The MediaPlayer sits in private field "c" of the music object and is reached by
		// reflection; tracks 0 and 1 go with themes 0 and 1.
		return (MediaPlayer) Screen.field(game.music[track], org.anddev.andengine.a.a.a.class, "c");
	}

	private Intent chooserTarget(String title) {
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void modeButtonsStepAndWrap() {
		// From mode 0, ApplyButton steps to 1, "Challenge". Two QuitButton taps step back to 0 and
		// then wrap to 2, "Two Players". ApplyButton from 2 wraps to 0, so there are three modes.
		Screen.tap(game, find(ApplyButton.class));
		assertTrue(Screen.describe(game).contains("text \"Challenge\""));
		Screen.tap(game, find(QuitButton.class));
		Screen.tap(game, find(QuitButton.class));
		assertTrue(Screen.describe(game).contains("text \"Two Players\""));
		Screen.tap(game, find(ApplyButton.class));
		assertEquals(0, Game.currentMode);
	}

	@Test
	public void themeStepsWrapsRethemesAndSwapsMusic() {
		org.anddev.andengine.d.e.a ball = (org.anddev.andengine.d.e.a) Screen.balls(game).get(1).j().get(2);
		assertEquals(2, ball.a());
		Screen.tap(game, game.modeButtons[0]);
		assertEquals(1, Screen.options().getInt("theme", 0));
		assertEquals(3, ball.a());
		assertTrue(player(1).isPlaying());
		assertFalse(player(0).isPlaying());
		// With the first tap, nine taps bring the theme back to 0. Since theme 7 exists, the cycle
		// is nine themes long.
		for (int i = 0; i < 8; i++)
			Screen.tap(game, game.modeButtons[0]);
		assertEquals(0, Game.theme);
		assertEquals(2, ball.a());
		assertTrue(player(0).isPlaying());
	}

	@Test
	public void soundVolumeStepsDownWrapsAndSurvivesRestart() {
		ShadowSoundPool pool = shadowOf((SoundPool) Screen.field(game, Game.class, "soundPool"));
		// Volume steps down by 2 from 10, and the click plays at 8 / 10 = 0.8. Five more taps go
		// 6, 4, 2, 0 and then wrap to 10. The last tap gives 8, which a new Game reads back from
		// the saved preference.
		Screen.tap(game, game.modeButtons[1]);
		assertEquals(8, game.modeButtons[1].a());
		List<ShadowSoundPool.Playback> clicks = pool.getResourcePlaybacks(R.raw.click);
		assertEquals(0.8f, clicks.get(clicks.size() - 1).leftVolume, 0.001f);
		for (int i = 0; i < 5; i++)
			Screen.tap(game, game.modeButtons[1]);
		assertEquals(10, game.modeButtons[1].a());
		Screen.tap(game, game.modeButtons[1]);
		assertEquals(8, Screen.game().modeButtons[1].a());
	}

	@Test
	public void musicVolumeStepsDownPausesAndResumes() {
		Screen.tap(game, game.modeButtons[4]);
		assertEquals(0.8f, shadowOf(player(0)).getLeftVolume(), 0.001f);
		// Four taps take the music from 8 down to 0, which pauses the player; one more wraps to 10
		// and resumes it.
		for (int i = 0; i < 4; i++)
			Screen.tap(game, game.modeButtons[4]);
		assertEquals(0, Screen.options().getInt("musicVolume", 10));
		assertFalse(player(0).isPlaying());
		Screen.tap(game, game.modeButtons[4]);
		assertEquals(10, game.modeButtons[4].a());
		assertTrue(player(0).isPlaying());
	}

	@Test
	public void helpToggleTurnsHelpOffAndOn() {
		Screen.tap(game, game.modeButtons[3]);
		assertEquals("Help:Off", label(3));
		assertFalse(Screen.options().getBoolean("helpEnabled", true));
		assertEquals(-1, game.getHintIndex());
		Screen.tap(game, game.modeButtons[3]);
		assertEquals("Help:On", label(3));
		assertTrue(Screen.describe(game).contains(game.getString(R.string.helppage0_0)));
	}

	@Test
	public void quitButtonConfirmsThenQuitsTheGameOrFinishes() {
		// quiet() writes preferences that are read at start, so a new Game is built after it.
		// Dragging ball 6 from 420,316 to 560,160 scores 7 in mode 0.
		Screen.quiet();
		game = Screen.game();
		Screen.tap(game, find(PlayButton.class));
		Screen.drag(game, 420, 316, 560, 160);
		Screen.idle(500);
		// The first tap only asks for confirmation; the second returns to the menu and saves 7 as
		// "best0". In the menu, the same two taps finish the activity.
		Screen.tap(game, game.modeButtons[2]);
		assertEquals(game.getString(R.string.menuconfirm), label(2));
		Screen.tap(game, game.modeButtons[2]);
		assertTrue(game.inMenu);
		assertTrue(Screen.describe(game).contains("PlayButton \"Play\""));
		assertEquals(7, Screen.options().getInt("best0", 0));
		Screen.tap(game, game.modeButtons[2]);
		Screen.tap(game, game.modeButtons[2]);
		assertTrue(game.isFinishing());
	}

	@Test
	public void shareButtonSharesModeAndStoreLink() {
		Screen.quiet();
		// Mode 1 puts "Challenge" in the share text. playOut shoots until the mode's target, so
		// the scene holding ShareButton is on top.
		Game.currentMode = 1;
		game = Screen.game();
		Screen.tap(game, find(PlayButton.class));
		Screen.playOut(game);
		Screen.tap(game, Screen.find(game.mainScene.g(), ShareButton.class));
		String text = chooserTarget(game.getString(R.string.app_name)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Challenge"));
		assertTrue(text.contains("details?id=com.dorranix.somewhatpool"));
	}

	@Test
	public void storeLinkOpensOnlyInTheme7() {
		// This tap starts nothing until theme 7 is saved and a new Game reads it.
		Screen.tap(game, 360, 800);
		assertNull(shadowOf(game).getNextStartedActivity());
		Screen.options().edit().putInt("theme", 7).commit();
		game = Screen.game();
		Screen.tap(game, 360, 800);
		assertEquals("market://details?id=com.dorranix.cosmiccrash", chooserTarget(game.getString(R.string.visittitle)).getDataString());
	}

	@Test
	public void achievementsOpenAndClose() {
		Screen.tap(game, find(StartButton.class));
		assertTrue(Screen.describe(game).contains("text \"Achievements\""));
		Screen.tap(game, Screen.find(game.socialScene, CancelButton.class));
		assertNull(game.mainScene.g());
	}
}
