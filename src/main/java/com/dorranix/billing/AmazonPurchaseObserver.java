/*
 * Receives Amazon in-app purchasing callbacks and turns them into calls on a shared BillingHelper.
 * When the SDK becomes available, it requests the purchase history from the start. Each history
 * page resets the license and scans receipts for billing.sku. It asks for more pages until
 * billing.unlocked is true or none remain. A direct purchase response unlocks on success or when
 * the item is already owned.
 */
package com.dorranix.billing;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

class AmazonPurchaseObserver extends BasePurchasingObserver {
	final BillingHelper billing;	
	
	public AmazonPurchaseObserver(final BillingHelper passed, final Context context) {
		super(context);
		billing = passed;
	}    
	
	@Override
	public void onSdkAvailable(final boolean isSandboxMode) {
		if (BillingHelper.debug) Log.d("GAMEIAP", "SDK Registered and Sandbox is " + isSandboxMode);
		// By calling this method, we are asking the Amazon Appstore for
		// the latest information about purchases from this application.
		PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
	}

	@Override
	public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
		// ready is set before the status is checked, so it becomes true even when the history
		// query fails.
		billing.ready = true;
		if (BillingHelper.debug) Log.d("GAMEIAP", "purchaseUpdates completed with status " + purchaseUpdatesResponse.getPurchaseUpdatesRequestStatus());
		
		if (purchaseUpdatesResponse.getPurchaseUpdatesRequestStatus() == PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL) {		
			// Each page resets the license again. A later page is only requested while
			// billing.unlocked is still false, so no earlier unlock is cleared.
			billing.resetLicense();
			if (BillingHelper.debug) Log.d("GAMEIAP", "License Reset");
	
			for (final Receipt receipt : purchaseUpdatesResponse.getReceipts()) {
				if (billing.unlocked) break;
				if (BillingHelper.debug) Log.d("GAMEIAP", "Receipt Found for SKU " + receipt.getSku());
				// String.matches treats billing.sku as a regular expression that must match the
				// whole receipt SKU.
				if (receipt.getSku().matches(billing.sku)) {
					billing.unlock();
				}
	
			}
			
			if (!billing.unlocked && purchaseUpdatesResponse.isMore()) {
				if (BillingHelper.debug) Log.d("GAMEIAP", "Querying additional page of purchaseUpdates");	
				PurchasingManager.initiatePurchaseUpdatesRequest(purchaseUpdatesResponse.getOffset());
			}

		} else {
			Toast.makeText(billing.context, "Querying " + billing.getItemName() + " purchaseUpdates failed",  Toast.LENGTH_LONG).show();
			if (BillingHelper.debug) Log.d("GAMEIAP", "Error getting Amazon purchaseUpdates");
		}
		
	}

	@Override
	public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
		
		// ALREADY_ENTITLED is handled the same way as a new purchase.
		if (purchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL ||
			purchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.ALREADY_ENTITLED) {
			billing.unlock();
		}
			
		if (BillingHelper.debug) Log.d("GAMEIAP", "Response" + purchaseResponse.getPurchaseRequestStatus());
	}

}
