/*
 * Robolectric tests of the NagScreen launcher. start() builds a fresh NagScreen and stores it in
 * nag, which text(), storeIntent() and assertGameStarted() then read. Each test first seeds the
 * "Options" preferences, a status file or an installed package. It then checks which labels the
 * launch shows and which activity it goes on to.
 */
package com.dorranix.somewhatpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.games.StatusServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private NagScreen nag;

	private NagScreen start() {
		// setup() takes the activity through create, start and resume, so its launch decision has
		// run before this returns; each call replaces nag.
		return nag = Robolectric.buildActivity(NagScreen.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) nag.findViewById(id)).getText().toString();
	}

	private String[] texts() {
		// Tests pick entries by position: 0 to 2 are the review body, 3 the text after the store
		// click, 4 and 5 the store and game buttons, and 6 and 7 the status button labels.
		return nag.getResources().getStringArray(R.array.nag);
	}

	private void assertGameStarted() {
		// getNextStartedActivity takes the intent off the shadow's queue, so each start is checked
		// once; if nothing started, getComponent fails on null.
		assertEquals(Game.class.getName(), shadowOf(nag).getNextStartedActivity().getComponent().getClassName());
		assertTrue(nag.isFinishing());
	}

	private Intent storeIntent() {
		Intent chooser = shadowOf(nag).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The market link is wrapped in a chooser, so it is read from the inner EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void firstStartRecordsInstallDateAndStartsGame() {
		start();
		assertGameStarted();
		assertTrue(Screen.options().getLong("installdate", -1) > 0);
	}

	@Test
	public void laterStartKeepsInstallDate() {
		long installed = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
		Screen.options().edit().putLong("installdate", installed).commit();
		start();
		assertGameStarted();
		assertEquals(installed, Screen.options().getLong("installdate", -1));
	}

	@Test
	public void weekAfterInstallAsksForReviewOnce() {
		// Eight days back puts the install past a week, so the review page shows instead of the
		// game.
		Screen.options().edit().putLong("installdate", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).commit();
		start();
		assertEquals(texts()[0], text(R.id.nagText));
		assertEquals(texts()[1], text(R.id.nagText2));
		assertEquals(texts()[2], text(R.id.nagText3));
		assertEquals(texts()[5], text(R.id.goGame));
		assertEquals(texts()[4], text(R.id.goMarket));
		nag.findViewById(R.id.goMarket).performClick();
		assertEquals(texts()[3], text(R.id.nagText));
		assertEquals("market://details?id=com.dorranix.somewhatpool", storeIntent().getDataString());
		nag.findViewById(R.id.goGame).performClick();
		assertGameStarted();

		// A second launch with the same preferences goes straight to Game, so the review is asked
		// only once.
		start();
		assertGameStarted();
	}

	@Test
	public void statusMessageWelcomesThenProceedsOrOpensStore() throws Exception {
		File status = new File(folder.newFolder("status"), "com.dorranix.somewhatpool-1.0.txt");
		Files.write(status.toPath(), "New tables!".getBytes());
		HttpServer server = StatusServer.start(folder.getRoot(), 0);
		// These standard Java properties send plain HTTP through the local server, whose port is
		// read back from it rather than fixed.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		try {
			start();
			assertEquals("Welcome to Somewhat Pool 1.0\n\nNew tables!", text(R.id.nagText));
			assertEquals(texts()[6], text(R.id.goMarket));
			nag.findViewById(R.id.goMarket).performClick();
			assertGameStarted();

			// The next launch reads the rewritten file, and the button takes label 7 and opens the
			// store.
			Files.write(status.toPath(), "This version has expired".getBytes());
			start();
			assertEquals(texts()[7], text(R.id.goMarket));
			nag.findViewById(R.id.goMarket).performClick();
			assertEquals("market://details?id=com.dorranix.somewhatpool", storeIntent().getDataString());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void adBlockerWarnsAndExits() {
		PackageInfo adBlocker = new PackageInfo();
		adBlocker.packageName = "org.adblockplus.android";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(adBlocker);
		start();
		Button exit = nag.findViewById(R.id.goMarket);
		assertEquals("Exit the game...", exit.getText().toString());
		exit.performClick();
		assertTrue(nag.isFinishing());
		// Null means the exit button finished NagScreen without starting Game or the store.
		assertNull(shadowOf(nag).getNextStartedActivity());
	}
}
