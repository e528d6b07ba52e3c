/*
 * Callback for launchPurchaseFlow; purchase is null unless the buy succeeded.
 */
package com.dorranix.billing;

interface PurchaseListener {
	void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
