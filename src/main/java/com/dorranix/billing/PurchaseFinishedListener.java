/*
 * Handles the end of a purchase flow: it shows a toast on failure and unlocks only when the bought
 * SKU equals billing.sku exactly.
 */
package com.dorranix.billing;

import android.util.Log;
import android.widget.Toast;

class PurchaseFinishedListener implements PurchaseListener {

	final BillingHelper billing;
	
	PurchaseFinishedListener(BillingHelper passed) {
		billing = passed;
	}
	
    
	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase)
    {
        if (result.isFailure()) {
        Toast.makeText(billing.context, billing.getItemName() + " purchase cancelled/failed", Toast.LENGTH_LONG).show();        	
            // This log line is written even when BillingHelper.debug is off.
            Log.d("GAMEIAP", "Error purchasing: " + result);
            return;
        }
        else {
            if (BillingHelper.debug)
            	Log.d("GAMEIAP", "Purchase successful.");
            if (purchase.getSku().equals(billing.sku)) {
            	billing.unlock();
            }  
        }
    }
	
}
