package com.amazon.inapp.purchasing;

import android.content.Context;

/**
 * Stand-in for the Amazon in-app purchasing SDK's observer: hears the store's answers.
 */
public abstract class BasePurchasingObserver {
	public BasePurchasingObserver(Context context) { }

	public void onSdkAvailable(boolean isSandboxMode) { }

	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) { }

	public void onPurchaseResponse(PurchaseResponse response) { }
}
