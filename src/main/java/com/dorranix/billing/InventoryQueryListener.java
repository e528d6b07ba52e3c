/*
 * Finishes the inventory query started by SetupListener: on success it resets the license, unlocks
 * when the inventory holds billing.sku, and then marks billing ready.
 */
package com.dorranix.billing;

import android.util.Log;

class InventoryQueryListener implements InventoryListener {
	final BillingHelper billing;
	
	InventoryQueryListener(BillingHelper passed) {
		billing = passed;
	}
	
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory)
    {

        // Is it a failure?
        if (result.isFailure()) {
            Log.d("GAMEIAP", "Failed to query inventory: " + result);
            // On failure, billing.ready is left unchanged.
            return;
        }
        
        if (BillingHelper.debug) 
        	Log.d("GAMEIAP", "Query inventory was successful."); 
       
    	billing.resetLicense();
        
        // hasPurchase is an exact key lookup in the purchases map.
        if (inventory.hasPurchase(billing.sku)) 
        	billing.unlock();
        
        billing.ready = true;
        
    }
}
