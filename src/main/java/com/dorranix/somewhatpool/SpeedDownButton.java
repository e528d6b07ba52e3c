/*
 * Labeled button that lowers game.soundVolume by 2 on each down touch, wrapping to 10, passes the
 * new level to b, plays the default sound and saves options.
 */
package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class SpeedDownButton extends LabeledButton {

	final Game game;
	
  SpeedDownButton(Game game, final float pX, final float pY,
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
		// Acts only on down touches.
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			game.soundVolume = game.soundVolume - 2;
			// Sequence from 10: 8, 6, 4, 2, 0, then -2 wraps to 10; an odd value such as 1 goes to
			// -1 and also wraps to 10.
			if (game.soundVolume <0)
				game.soundVolume = 10;
			b(game.soundVolume);
			
			game.playDefaultSound();
			// saveOptions runs on every touch, so each step is written.
			game.saveOptions();
			result = true;
		}
		return result;
	}
  

}
