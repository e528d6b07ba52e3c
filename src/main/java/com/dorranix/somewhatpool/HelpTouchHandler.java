package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class HelpTouchHandler extends org.anddev.andengine.d.b.c {
	final Game game;
	
	HelpTouchHandler(Game game, float pX, float pY, float pWidth, float pHeight){
		super(pX, pY, pWidth, pHeight);
		this.game = game;
	}
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		// Down and move touches only play a sound. For an up touch, nothing happens within 1000
		// ms of lastHintTime. After that, c() under 100 hides help and any other value advances
		// the page.
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN ||
			pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE) {
			game.playDefaultSound();
			result = true;
		} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
			result = true;
			if (System.currentTimeMillis()-game.lastHintTime>1000) {
				if (pSceneTouchEvent.c() < 100) {
					game.helpEnabled = false;
					game.hintsShown = ",all,";
					game.mainScene.f();
					game.showContextHint("hidehelp");
				} else
					game.nextHelpPage();
			}
		}
		return result;
	}
}
