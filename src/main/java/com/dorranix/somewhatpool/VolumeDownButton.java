/*
 * Labeled button that lowers game.musicVolume by 2 on each down touch, wrapping below 0 to 10,
 * applies the new level to the current theme's music track and saves options.
 */
package com.dorranix.somewhatpool;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

class VolumeDownButton extends LabeledButton {

	final Game game;
  VolumeDownButton(Game game, final float pX, final float pY,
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
			game.titleFont = game.labelFont;
			game.musicVolume = game.musicVolume - 2;
			if (game.musicVolume <0)
				game.musicVolume = 10;
			b(game.musicVolume);
			// The 0 to 10 level becomes a 0.0 to 1.0 argument, so 6 gives 0.6f.
			game.music[Game.theme].a(game.musicVolume/10.0f);
			// Above 0, g() is called only when e() is false; at 0, h() is called instead, and the
			// next touch wraps back to 10.
			if (game.musicVolume > 0 && !game.music[Game.theme].e()) {
				game.music[Game.theme].g();
			}
				
			if (game.musicVolume <= 0)
				game.music[Game.theme].h();
			
			game.saveOptions();
			result = true;
		}
		return result;
	}
  

}
