package com.dorranix.somewhatpool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the manifest does, follows it into Game and prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() {
		Game game = Screen.launch();
		if (game == null) {
			System.out.println("NagScreen did not go on into Game");
			return;
		}
		Screen.idle(1000);
		System.out.println("== " + game.getString(R.string.app_name) + " ==\n" + Screen.describe(game));
	}
}
