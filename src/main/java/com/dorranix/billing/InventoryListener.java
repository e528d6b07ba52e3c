/*
 * Callback for queryInventory, given the result and the parsed inventory.
 */
package com.dorranix.billing;

interface InventoryListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
