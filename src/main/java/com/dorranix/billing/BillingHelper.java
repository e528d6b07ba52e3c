/*
 * Holds whether one in-app item is unlocked and connects it to the store that storeType picks: 0
 * builds an IabHelper and starts its setup with a SetupListener, 1 registers an Amazon purchase
 * observer, and any other value connects nothing. The listener objects are each given this helper,
 * and c() starts a purchase through the same store choice.
 */
package com.dorranix.billing;

import android.app.Activity;
import android.content.Context;

import com.amazon.inapp.purchasing.PurchasingManager;

/**
 * Unlocks one in-app item through the store that storeType names: 0 Google Play, 1 Amazon.
 */
public class BillingHelper {
	public static boolean debug = false;

	final Context context;
	final String sku;
	private final String itemName;
	private final int storeType;
	private final Activity activity;
	boolean unlocked = false;
	boolean ready = false;
	IabHelper helper;
	InventoryListener inventoryQueryListener;

	public BillingHelper(Activity activity, int storeType, String sku, String itemName) {
		this.activity = activity;
		this.context = activity;
		this.storeType = storeType;
		this.sku = sku;
		this.itemName = itemName;
		if (storeType == 0) {
			helper = new IabHelper();
			inventoryQueryListener = new InventoryQueryListener(this);
			helper.startSetup(new SetupListener(this));
		} else if (storeType == 1) {
			PurchasingManager.registerObserver(new AmazonPurchaseObserver(this, activity));
		}
	}

	void resetLicense() { unlocked = false; }

	void unlock() { unlocked = true; }

	String getItemName() { return itemName; }

	/** Whether the item is unlocked. */
	public boolean e() { return unlocked; }

	/** Starts the purchase of the item. */
	public void c() {
		// Any storeType other than 0 goes to the Amazon request; Game only builds this helper for
		// storeType 0 or 1.
		if (storeType == 0)
			helper.launchPurchaseFlow(activity, sku, new PurchaseFinishedListener(this));
		else
			PurchasingManager.initiatePurchaseRequest(sku);
	}
}
