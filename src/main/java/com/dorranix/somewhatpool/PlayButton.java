/*
 * Entity built from a font and text that requests a restart on a down touch, unless a shot is in
 * progress or a restart is already pending.
 */
package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class PlayButton extends org.anddev.andengine.d.f.a {
	final Game game;
	PlayButton(Game game, final float pX, final float pY, final org.anddev.andengine.opengl.b.a labelFont,
		      final String pText) {
		super(pX, pY, labelFont, pText);
		this.game = game;
	}
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			if (!game.shotInProgress && !game.restartRequested) {
				game.playDefaultSound();
				game.helpPageIndex = game.getHintIndex();
				// -1 from getHintIndex leaves help off; any other index turns help on and shows
				// the next page.
				if (game.helpPageIndex != -1) {
					game.helpEnabled = true;
					game.nextHelpPage();
				}
				game.elapsedSeconds=0;
				// Setting restartRequested also blocks further presses until it is false again.
				game.restartRequested = true;
				result = true;
			}
		}
		return result;
	}
}
