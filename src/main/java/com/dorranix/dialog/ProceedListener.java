/*
 * Click handler that calls proceed() on the NagScreen it was built with.
 */
package com.dorranix.dialog;

import android.view.View;

class ProceedListener implements View.OnClickListener {
	final NagScreen nagScreen;

	ProceedListener(NagScreen parent) {
		nagScreen = parent;
	}
	@Override
	public void onClick(final View v) {
		nagScreen.proceed();		
	}
}
