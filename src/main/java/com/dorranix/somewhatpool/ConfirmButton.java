/*
 * Labeled button that cycles the theme: each down touch calls game.nextTheme and is claimed, while
 * other touch actions come back unhandled.
 */
package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

/**
 * Despite its name, a down touch only calls nextTheme. No sound plays here, unlike most
 * other buttons.
 */
class ConfirmButton extends LabeledButton {
	final Game game;
	ConfirmButton (Game game, final float pX, final float pY,
		      final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion,
		      final org.anddev.andengine.opengl.c.d.b pBackdropTextureRegion, final org.anddev.andengine.opengl.c.d.b pMarkerTextureRegion, final org.anddev.andengine.opengl.c.d.b pArrowTextureRegion,
		      final org.anddev.andengine.opengl.c.d.d pTiledTextureRegionIcon ,final org.anddev.andengine.opengl.b.a labelFont, final org.anddev.andengine.opengl.b.a font) {
		// All textures and both fonts go straight to LabeledButton, which uses labelFont for its
		// text label.
		super(pX, pY, pTiledTextureRegion, pBackdropTextureRegion, pMarkerTextureRegion, pArrowTextureRegion, pTiledTextureRegionIcon, labelFont, font);
		this.game = game;
	}
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean result = false;
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			game.nextTheme();
			
			// true tells the caller the down touch was handled.
			result = true;
		}
		return result;
	}
}
