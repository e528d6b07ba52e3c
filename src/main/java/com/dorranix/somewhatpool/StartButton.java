/*
 * Button whose down touch resets menuScrollOffset to 0, calls socialPanel.b() and passes
 * socialScene to mainScene.a with false, true, true; unlike most buttons here it plays no sound
 * and does not check t_().
 */
package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class StartButton extends org.anddev.andengine.d.e.d {
	final Game game;
	StartButton(Game game, final float pX, final float pY, final org.anddev.andengine.opengl.c.d.b pTextureRegion
		) {
		super(pX, pY, pTextureRegion);
		this.game=game;
	}
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			game.menuScrollOffset(0);
			game.socialPanel.b();
			game.mainScene.a(game.socialScene, false, true, true);
			result = true;
		}
		return result;
	}
}
