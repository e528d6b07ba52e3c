package com.dorranix.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned item, from the purchase data the billing service returns.
 */
public class Purchase {
	private final String sku;

	Purchase(String jsonPurchaseInfo) throws JSONException {
		sku = new JSONObject(jsonPurchaseInfo).optString("productId");
	}

	public String getSku() { return sku; }
}
