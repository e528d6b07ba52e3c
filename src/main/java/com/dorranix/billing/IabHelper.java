/*
 * Wraps three InAppBillingService calls, each answered through a callback that turns the integer
 * response and purchase strings into an IabResult and parsed Purchase objects for the caller's
 * listener. startSetup reports the billing-support check, queryInventory parses every returned
 * purchase into an Inventory, and launchPurchaseFlow parses only the first purchase of a buy whose
 * response is 0. A purchase string that is not valid JSON replaces the response with 6, so the
 * result reads as a failure.
 */
package com.dorranix.billing;

import android.app.Activity;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

import java.util.List;

/**
 * Talks to the Google Play billing service and hands its answers to the listeners.
 */
public class IabHelper {

	public void startSetup(final SetupFinishedListener listener) {
		InAppBillingService.isBillingSupported(new InAppBillingService.Callback() {
			@Override
			public void onResponse(int response, List<String> purchases) {
				// Only the message depends on the response; isSuccess still reads the code itself.
				listener.onIabSetupFinished(new IabResult(response, response == 0 ? "Setup successful." : "Billing unavailable."));
			}
		});
	}

	public void queryInventory(final InventoryListener listener) {
		InAppBillingService.getPurchases(new InAppBillingService.Callback() {
			@Override
			public void onResponse(int response, List<String> purchases) {
				Inventory inventory = new Inventory();
				try {
					for (String purchase : purchases)
						inventory.addPurchase(new Purchase(purchase));
				} catch (JSONException e) {
					// Parsing stops at the bad string, but purchases added before it stay in the
					// inventory.
					response = 6;
				}
				listener.onQueryInventoryFinished(new IabResult(response, "Inventory query."), inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, final PurchaseListener listener) {
		InAppBillingService.buy(activity.getPackageName(), sku, new InAppBillingService.Callback() {
			@Override
			public void onResponse(int response, List<String> purchases) {
				Purchase purchase = null;
				try {
					// purchase stays null for any non-zero response, and the listener still gets
					// called.
					if (response == 0) purchase = new Purchase(purchases.get(0));
				} catch (JSONException e) {
					response = 6;
				}
				listener.onIabPurchaseFinished(new IabResult(response, "Purchase."), purchase);
			}
		});
	}
}
