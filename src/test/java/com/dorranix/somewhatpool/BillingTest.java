/*
 * Checks when Game's BillingHelper reports the premium item unlocked, for storeType 0 and 1, both
 * right after start-up and after tapping Buy at game over. Each test resets InAppBillingService
 * and PurchasingManager first, so nothing starts granted, and plays mode 1.
 */
package com.dorranix.somewhatpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.android.vending.billing.InAppBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private Game game;

	@Before
	public void unpaid() {
		InAppBillingService.reset();
		PurchasingManager.reset();
		// Mode 1 ends after 5 shots, the fewest of the three modes.
		Game.currentMode = 1;
	}

	@After
	public void shipped() {
		// MyApp.storeType is static, so it is set back to 0 for the next test.
		MyApp.storeType = 0;
	}

	private boolean unlockedAtStart(int storeType) {
		MyApp.storeType = storeType;
		game = Screen.game();
		Screen.idle(100);
		return game.billing.e();
	}

	/** Plays a game to its end and taps Buy on the overlay. */
	private void buyAtGameOver() {
		Screen.tap(game, Screen.find(game.mainScene, PlayButton.class));
		Screen.playOut(game);
		// Buy is the DismissDialogButton on the overlay over mainScene; after the tap
		// mainScene.g() must be null.
		Screen.tap(game, Screen.find(game.mainScene.g(), DismissDialogButton.class));
		assertNull(game.mainScene.g());
		Screen.idle(100);
	}

	@Test
	public void googlePlayUnlocksOnlyAnOwnedItem() {
		assertFalse(unlockedAtStart(0));
		// Granting the item before a new Game is built makes that game start unlocked.
		InAppBillingService.grant("premium");
		assertTrue(unlockedAtStart(0));
	}

	@Test
	public void googlePlaySetupFailureLeavesItLocked() {
		InAppBillingService.grant("premium");
		// A granted item still stays locked when setup fails.
		InAppBillingService.setAvailable(false);
		assertFalse(unlockedAtStart(0));
	}

	@Test
	public void amazonReadsPurchaseUpdatesPageByPage() {
		assertFalse(unlockedAtStart(1));
		// Another item is granted first; the premium grant must still be found among the updates.
		PurchasingManager.grant("other");
		PurchasingManager.grant("premium");
		assertTrue(unlockedAtStart(1));
	}

	@Test
	public void amazonUpdatesFailureToasts() {
		PurchasingManager.failUpdates();
		assertFalse(unlockedAtStart(1));
		// The message names the item as Game gives it, "Premium".
		assertEquals("Querying Premium purchaseUpdates failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyOnGameOverFailsUnpaidAndUnlocksWhenGranted() {
		Screen.quiet();
		unlockedAtStart(0);
		buyAtGameOver();
		// With nothing granted the buy fails, shows a toast, and the item stays locked.
		assertEquals("Premium purchase cancelled/failed", ShadowToast.getTextOfLatestToast());
		assertFalse(game.billing.e());
		InAppBillingService.grant("premium");
		buyAtGameOver();
		assertTrue(game.billing.e());

		// The same Buy path with storeType 1 unlocks through the Amazon purchase request.
		unlockedAtStart(1);
		PurchasingManager.grant("premium");
		buyAtGameOver();
		assertTrue(game.billing.e());
	}
}
