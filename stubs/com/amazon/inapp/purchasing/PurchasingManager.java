package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Amazon in-app purchasing SDK's store: it answers the registered observer on
 * the main looper, as an unpaid user: no receipts, and every purchase fails, unless a test's own
 * call to grant() has approved an item, or to failUpdates() breaks the purchase updates. Updates
 * come one receipt a page.
 */
public final class PurchasingManager {
	private static final List<String> granted = new ArrayList<String>();
	private static boolean updatesFail;
	private static BasePurchasingObserver observer;

	/** For tests: the store approves the purchase of sku, which is then owned. */
	public static void grant(String sku) { granted.add(sku); }

	/** For tests: purchase updates answer FAILED. */
	public static void failUpdates() { updatesFail = true; }

	/** For tests: back to an unpaid user whose updates succeed. */
	public static void reset() {
		granted.clear();
		updatesFail = false;
	}

	public static void registerObserver(final BasePurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
		post(new Runnable() {
			@Override
			public void run() { purchasingObserver.onSdkAvailable(true); }
		});
	}

	public static void initiatePurchaseUpdatesRequest(Offset offset) {
		final PurchaseUpdatesResponse response;
		if (updatesFail) {
			response = new PurchaseUpdatesResponse(PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.FAILED,
					Collections.<Receipt>emptySet(), false, offset);
		} else {
			Set<Receipt> page = offset.index < granted.size()
					? Collections.singleton(new Receipt(granted.get(offset.index))) : Collections.<Receipt>emptySet();
			response = new PurchaseUpdatesResponse(PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL,
					page, offset.index + 1 < granted.size(), new Offset(offset.index + 1));
		}
		final BasePurchasingObserver to = observer;
		post(new Runnable() {
			@Override
			public void run() { to.onPurchaseUpdatesResponse(response); }
		});
	}

	public static void initiatePurchaseRequest(final String sku) {
		final BasePurchasingObserver to = observer;
		post(new Runnable() {
			@Override
			public void run() {
				to.onPurchaseResponse(new PurchaseResponse(granted.contains(sku)
						? PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL : PurchaseResponse.PurchaseRequestStatus.FAILED));
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
