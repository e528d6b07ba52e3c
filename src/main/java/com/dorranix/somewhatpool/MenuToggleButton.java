/*
 * Menu button whose down touch passes b either 8 or 0 depending on a(). When a() then reads 0 it
 * either records the round and sets inMenu, or calls finishGame if already in the menu; otherwise
 * it puts the confirm text on modeButtons[2].
 */
package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class MenuToggleButton extends LabeledButton {
	final Game game;
	
	MenuToggleButton(Game game, final float pX, final float pY,
		      final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion,
		      final org.anddev.andengine.opengl.c.d.b pBackdropTextureRegion, final org.anddev.andengine.opengl.c.d.b pMarkerTextureRegion, final org.anddev.andengine.opengl.c.d.b pArrowTextureRegion,
		      final org.anddev.andengine.opengl.c.d.d pTiledTextureRegionIcon, final org.anddev.andengine.opengl.b.a labelFont, final org.anddev.andengine.opengl.b.a font) {
		super(pX, pY, pTiledTextureRegion, pBackdropTextureRegion, pMarkerTextureRegion, pArrowTextureRegion,
 				pTiledTextureRegionIcon, labelFont, font);
		this.game = game;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			game.playDefaultSound();
			// If a() reads back the value given to b: with a() at 0 this passes 8, the check below
			// fails and only the label changes; a later touch with a() at 8 passes 0 and runs the
			// branch.
			b(a()==0 ? 8 : 0);
			if (a()==0){
				// Outside the menu, shotCount is set to the mode's shot target before high scores
				// are saved, so the saved score reflects it. Inside the menu the game is finished
				// instead.
				if (!game.inMenu) {
					game.shotCount = Game.targetShots[Game.currentMode];
					game.saveHighScores();
					game.drawHUD(true);
					game.messageQueue.clear();
					game.shotInProgress = false;
					game.inMenu = true;
				}
				else
					game.finishGame();
				game.mainScene.f();
			} else {
				game.modeButtons[2].setText(game.getString(R.string.menuconfirm));
			}
			result = true;
		}
		return result;
	}
}
