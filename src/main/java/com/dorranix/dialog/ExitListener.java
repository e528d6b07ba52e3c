/*
 * Click handler that calls exit() on the NagScreen it was built with.
 */
package com.dorranix.dialog;

import android.view.View;

class ExitListener implements View.OnClickListener {
	final NagScreen nagScreen;

	ExitListener(NagScreen parent) {
		nagScreen = parent;
	}
	@Override
	public void onClick(final View v) {
		nagScreen.exit();		
	}
}
