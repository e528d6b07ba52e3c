/*
 * Click handler that stores the install date before calling proceed(), so later NagScreens skip
 * the first-run intro.
 */
package com.dorranix.dialog;

import android.view.View;

class RecordAndProceedListener implements View.OnClickListener {
	final NagScreen nagScreen;

	RecordAndProceedListener(NagScreen parent) {
		nagScreen = parent;
	}
	@Override
	public void onClick(final View v) {
		nagScreen.recordInstallDate();		
		nagScreen.proceed();		
	}
}
