package com.dorranix.dialog;

import android.view.View;

class ProceedListener implements View.OnClickListener {
	final NagScreen nagScreen;

	ProceedListener(NagScreen param) {
		nagScreen = param;
	}
	@Override
	public void onClick(android.view.View paramView) {
		nagScreen.proceed();		
	}
}
