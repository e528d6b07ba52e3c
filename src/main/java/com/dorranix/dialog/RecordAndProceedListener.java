package com.dorranix.dialog;

import android.view.View;

class RecordAndProceedListener implements View.OnClickListener {
	final NagScreen nagScreen;

	RecordAndProceedListener(NagScreen param) {
		nagScreen = param;
	}
	@Override
	public void onClick(android.view.View paramView) {
		nagScreen.recordInstallDate();		
		nagScreen.proceed();		
	}
}
