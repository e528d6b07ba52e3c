/*
 * Rewrites the rating prompt after the rating button is pressed, then opens the store using the
 * type and item name it was given.
 */
package com.dorranix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class RateListener implements View.OnClickListener {

	final NagScreen nagScreen;
	private final String[] texts;
	private final TextView headerView, subHeaderView, footerView;
	private final Button primaryButton, secondaryButton;
	private final int storeType;
	private final String storeItemName;


    RateListener (NagScreen parent, final TextView pHeaderView, final String[] pTexts, final TextView pSubHeaderView, 
    					final TextView pFooterView, final Button pPrimaryButton, final Button pSecondaryButton, final int pType, final String pItemName) {
		nagScreen = parent;
		headerView = pHeaderView;
		texts = pTexts;
		subHeaderView = pSubHeaderView;
		footerView = pFooterView;
		primaryButton = pPrimaryButton;
		secondaryButton = pSecondaryButton;
		storeType = pType;
		storeItemName = pItemName;	
	}

	@Override
	public void onClick(final View v) {		
		// The secondary button keeps its StartGameListener, so after being relabelled with
		// texts[6] it still calls proceed().
		headerView.setText(texts[3]);
		subHeaderView.setText("\n");
		footerView.setText("\n");
		primaryButton.setVisibility(View.INVISIBLE);				
		secondaryButton.setText(texts[6]);		  
		nagScreen.openStore(storeType, storeItemName);			
	}

}
