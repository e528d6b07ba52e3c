/*
 * Touch area that, on a down touch and only while Game.theme is 7, opens a chooser for a store
 * page.
 */
package com.dorranix.somewhatpool;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class StoreLinkButton extends org.anddev.andengine.d.b.c {
	final Game game;
	StoreLinkButton(Game game, float pX, float pY, float pWidth, float pHeight){
		super(pX, pY, pWidth, pHeight);
		this.game = game;
	}
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {

			if (Game.theme==7) {
				//just fire an intent
				final Intent intent;
				// storeType 0 selects a market: scheme URI; any other value uses an http store URL
				// for the same package.
				if(MyApp.storeType == 0){
					intent = new Intent(Intent.ACTION_VIEW,
			            Uri.parse("market://details?id=com.dorranix.cosmiccrash"));
				}else{
					intent = new Intent(Intent.ACTION_VIEW,  
				            Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.dorranix.cosmiccrash"));
		    	}
			    // The chooser wraps this intent, with the visittitle string as its title.
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    game.startActivity(Intent.createChooser(intent, game.getString(R.string.visittitle)));
		    }
		}
		// result is never set to true, so every touch returns false, including one that launched
		// the chooser.
		return result;
	}
}
