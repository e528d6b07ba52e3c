package com.dorranix.somewhatpool;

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
		// Events with e() of 0 or 2 only play a sound. For e() of 1, nothing happens within 1000
		// ms of lastHintTime. After that, c() under 100 hides help and any other value advances
		// the page.
		if (pSceneTouchEvent.e() == 0 ||
			pSceneTouchEvent.e() == 2) {
			game.playDefaultSound();
			result = true;
		} else if (pSceneTouchEvent.e() == 1) {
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
