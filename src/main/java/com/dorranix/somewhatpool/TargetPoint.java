/*
 * Pairs a position with an index.
 */
package com.dorranix.somewhatpool;

import com.badlogic.gdx.math.Vector2;

class TargetPoint {
	
	final Game game;
	Vector2 position;
	int index;
	
	TargetPoint(Game game, float pX, float pY, int pIndex){
		this.game = game;
		this.setTarget(pX, pY, pIndex);
	}
	
	final void setTarget(float pX, float pY, int pIndex) {
		// A new Vector2 is made on each call, so code holding the old position keeps the old
		// coordinates.
		this.position = new Vector2(pX, pY);
		this.index=pIndex;
	}
}
