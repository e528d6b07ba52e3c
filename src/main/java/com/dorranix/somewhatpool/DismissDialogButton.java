/*
 * Button that acts on a down touch only while game.billing exists and billing.e() is false, then
 * calls billing.c() and mainScene.f().
 */
package com.dorranix.somewhatpool;

import org.anddev.andengine.f.a.a_2;

class DismissDialogButton extends org.anddev.andengine.d.e.a {
	final Game game;
	DismissDialogButton (Game game, final float pX, final float pY, final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.game = game;
	}
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		// 0 is the value of MotionEvent.ACTION_DOWN; the null check comes before e() so e() is
		// never called on a missing billing.
		if (pSceneTouchEvent.e() == 0 && game.billing != null && !game.billing.e()) {
			game.billing.c();
			game.mainScene.f();
			result = true;
		}
		return result;
	}
}
