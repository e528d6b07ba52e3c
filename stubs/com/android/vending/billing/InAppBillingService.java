package com.android.vending.billing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Google Play in-app billing service. It answers on the main looper and as an
 * unpaid user: nothing is owned and every purchase is cancelled, unless a test's own call to
 * grant() has approved an item, or to setAvailable(false) has taken billing away.
 */
public final class InAppBillingService {
	public static final int RESULT_OK = 0, RESULT_USER_CANCELED = 1, RESULT_BILLING_UNAVAILABLE = 3;

	public interface Callback {
		/** purchases: the purchase data, as JSON, of the items that the answer concerns. */
		void onResponse(int response, List<String> purchases);
	}

	private static final Set<String> granted = new LinkedHashSet<String>();
	private static boolean available = true;

	/** For tests: the store approves the purchase of sku, which is then owned. */
	public static void grant(String sku) { granted.add(sku); }

	/** For tests: whether billing is available on the device. */
	public static void setAvailable(boolean isAvailable) { available = isAvailable; }

	/** For tests: back to an unpaid user with billing available. */
	public static void reset() {
		granted.clear();
		available = true;
	}

	public static void isBillingSupported(Callback callback) {
		answer(callback, available ? RESULT_OK : RESULT_BILLING_UNAVAILABLE, new ArrayList<String>());
	}

	public static void getPurchases(Callback callback) {
		List<String> purchases = new ArrayList<String>();
		for (String sku : granted) purchases.add(purchaseData(sku));
		answer(callback, RESULT_OK, purchases);
	}

	public static void buy(String packageName, String sku, Callback callback) {
		List<String> purchases = new ArrayList<String>();
		if (granted.contains(sku)) purchases.add(purchaseData(sku));
		answer(callback, purchases.isEmpty() ? RESULT_USER_CANCELED : RESULT_OK, purchases);
	}

	private static String purchaseData(String sku) {
		return "{\"productId\":\"" + sku + "\"}";
	}

	private static void answer(final Callback callback, final int response, final List<String> purchases) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() { callback.onResponse(response, purchases); }
		});
	}
}
