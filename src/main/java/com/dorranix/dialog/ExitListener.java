package com.dorranix.dialog;

import android.view.View;

class ExitListener implements View.OnClickListener {
	final NagScreen nagScreen;

	ExitListener(NagScreen param) {
		nagScreen = param;
	}
	@Override
	public void onClick(android.view.View paramView) {
		nagScreen.exit();		
	}
}
