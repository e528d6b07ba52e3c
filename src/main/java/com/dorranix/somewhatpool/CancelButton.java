package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class CancelButton extends org.anddev.andengine.d.e.d {
	final Game game;
	CancelButton (Game game, final float pX, final float pY, final org.anddev.andengine.opengl.c.d.b pTextureRegion
		) {
		super(pX, pY, pTextureRegion);
		this.game = game;
	}
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		// Needs t_() to be true as well as a down touch; otherwise the touch is not consumed.
		if (t_() && pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			game.playDefaultSound();
			game.dismissOverlay();
			result = true;
		}
		return result;
	}
}
