/*
 * Button that, on a down touch, plays the game's default sound and calls nextMode; every other
 * touch action returns false and is reported as unhandled.
 */
package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class ApplyButton extends org.anddev.andengine.d.e.a {
	final Game game;
	ApplyButton (Game game, final float pX, final float pY, final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.game = game;
	}
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		// After the sound, a down touch moves forward with nextMode.
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			game.playDefaultSound();
			game.nextMode();
			// Returning true tells the caller the down touch was handled.
			result = true;
		}
		return result;
	}
}
