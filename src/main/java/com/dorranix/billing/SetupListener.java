/*
 * Reacts to billing setup finishing. On success it starts an inventory query whose result goes to
 * billing.inventoryQueryListener, which then sets the license state.
 */
package com.dorranix.billing;

import android.util.Log;

class SetupListener implements SetupFinishedListener {
	final BillingHelper billing;

    SetupListener(BillingHelper billing)
    {
        this.billing = billing;
    }

    @Override
    public void onIabSetupFinished(IabResult result)
    {

        if (!result.isSuccess()) {
            Log.d("GAMEIAP", "Problem setting up in-app billing: " + result);
        } else {
            if (BillingHelper.debug)
                Log.d("GAMEIAP", "Setup successful. Querying inventory.");
            // An exception from starting the query is caught and logged, and nothing else happens
            // here.
            try { billing.helper.queryInventory(billing.inventoryQueryListener); }
            catch (Exception e) { Log.d("GAMEIAP", "Caught Exception " + e.getLocalizedMessage() + " in onIABSetupFinished");	}
        }
    }

}
