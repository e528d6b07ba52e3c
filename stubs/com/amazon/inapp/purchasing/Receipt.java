package com.amazon.inapp.purchasing;

/**
 * Stand-in for the Amazon in-app purchasing SDK's receipt of an owned item.
 */
public final class Receipt {
	private final String sku;

	Receipt(String sku) { this.sku = sku; }

	public String getSku() { return sku; }
}
