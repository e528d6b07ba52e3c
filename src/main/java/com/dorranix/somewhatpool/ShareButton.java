/*
 * Button that, when t_() is true and the touch is a down touch, plays the default sound and calls
 * shareGame with the current mode's name and this app's package name.
 */
package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class ShareButton extends org.anddev.andengine.d.e.d {
	final Game game;
	ShareButton (Game game, final float pX, final float pY, final org.anddev.andengine.opengl.c.d.b pTextureRegion
		) {
		super(pX, pY, pTextureRegion);
		this.game = game;
	}
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		if (t_() && pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			game.playDefaultSound();
		    game.shareGame(Game.gameModeNames[Game.currentMode], game.getPackageName());
			result = true;
		}
		return result;
	}
}
