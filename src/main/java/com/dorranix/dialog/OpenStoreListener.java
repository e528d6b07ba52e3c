/*
 * Click handler that keeps a store type and item name from construction and passes both to
 * NagScreen.openStore on each click.
 */
package com.dorranix.dialog;

import android.view.View;

class OpenStoreListener implements View.OnClickListener {
	final NagScreen nagScreen;
	private final int storeType;
	private final String storeItemName;


	OpenStoreListener(NagScreen parent, int pType,
			String pItemName) {
		nagScreen = parent;
		storeType = pType;
		storeItemName = pItemName;
	}

	@Override
	public void onClick(final View v) {
		nagScreen.openStore(storeType, storeItemName);
	}

}
