/*
 * LevelSprite that takes touches only while game.inputLocked is set and the current mode is marked
 * placeable, and that calls applyTarget on every update while input is locked.
 */
package com.dorranix.somewhatpool;

import org.anddev.andengine.f.a.a_2;

class GatedButton extends LevelSprite {
	final Game game;
	
	GatedButton(Game game, final float pX, final float pY,
		      final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion,
		      final org.anddev.andengine.opengl.c.d.b pBackdropTextureRegion, final org.anddev.andengine.opengl.c.d.b pMarkerTextureRegion, final org.anddev.andengine.opengl.c.d.b pArrowTextureRegion,
		      final org.anddev.andengine.opengl.c.d.d pTiledTextureRegionIcon ,final org.anddev.andengine.opengl.b.a font) {
		super(pX, pY, pTiledTextureRegion, pBackdropTextureRegion, pMarkerTextureRegion, pArrowTextureRegion, pTiledTextureRegionIcon, font);
		this.game = game;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// In any other state the touch returns false without reaching LevelSprite.
		if (game.inputLocked && Game.placeableModes[Game.currentMode])
			return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		return false;
	}

	@Override
	protected void a(float dt) {
		// applyTarget runs before the base update in the same frame.
		if (game.inputLocked)
			this.applyTarget();
		
		super.a(dt);
	}
	

}
