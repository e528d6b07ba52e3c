/*
 * Labeled button that switches help on or off, updates the label on modeButtons[3] and saves
 * options on each down touch.
 */
package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class ToggleOptionButton extends LabeledButton {
	final Game game;

	ToggleOptionButton(Game game, final float pX, final float pY,
		      final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion,
		      final org.anddev.andengine.opengl.c.d.b pBackdropTextureRegion, final org.anddev.andengine.opengl.c.d.b pMarkerTextureRegion, final org.anddev.andengine.opengl.c.d.b pArrowTextureRegion,
		      final org.anddev.andengine.opengl.c.d.d pTiledTextureRegionIcon ,final org.anddev.andengine.opengl.b.a labelFont, final org.anddev.andengine.opengl.b.a font) {
		super(pX, pY, pTiledTextureRegion, pBackdropTextureRegion, pMarkerTextureRegion, pArrowTextureRegion, pTiledTextureRegionIcon, labelFont, font);
		this.game = game;
	}

	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			game.playDefaultSound();
			// Same b(a()==0 ? 8 : 0) step as MenuToggleButton, but the branch below reads
			// helpEnabled, not a().
			b(a()==0 ? 8 : 0);
			if (!game.helpEnabled) {
				game.helpPageIndex=0;
				game.nextHelpPage();
				// Turning help on starts again from page 0 and sets hintsShown to a single comma;
				// turning it off sets ",all,", the same value HelpTouchHandler writes.
				game.hintsShown = ",";
				game.helpEnabled = true;
			} else {
				game.helpEnabled = false;
				game.hintsShown = ",all,";
			}
			// Example: if menuLabels[3] is "Help", turning help on gives "Help:On".
			game.modeButtons[3].setText(game.menuLabels[3]+(game.helpEnabled ? ":On":":Off"));
			game.saveOptions();
			if (game.shotInProgress)
				game.mainScene.f();
			result = true;
		}
		return result;
	}
}
