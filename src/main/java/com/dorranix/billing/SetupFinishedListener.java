/*
 * Callback for startSetup, carrying the result of the billing-support check.
 */
package com.dorranix.billing;

interface SetupFinishedListener {
	void onIabSetupFinished(IabResult result);
}
