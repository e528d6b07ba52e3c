/*
 * Click handler that calls proceed(); it is used by the rating prompt's secondary button.
 */
package com.dorranix.dialog;

import android.view.View;

class StartGameListener implements View.OnClickListener {

	final NagScreen nagScreen;


    StartGameListener (NagScreen parent) {
		nagScreen = parent;
	}

	@Override
	public void onClick(final View v) {		
		nagScreen.proceed();
	}

}
