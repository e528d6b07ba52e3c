/*
 * Modifier listener whose a callback calls a(false) on the data object, handled as a c_2, and
 * whose b callback does nothing.
 */
package com.dorranix.somewhatpool;

import org.anddev.andengine.d.c_2;

class HideOnEventListener implements org.anddev.andengine.d.a.g {
	final Game game;
	HideOnEventListener(Game game){
		this.game = game;
	}
	@Override
	public void a(final org.anddev.andengine.h.a.e pModifier, final Object pData) {
		// The Object overloads cast pData to c_2 and delegate; data of any other type throws
		// ClassCastException.
		this.a(pModifier, (c_2 ) pData);
	}
	@Override
	public void b(final org.anddev.andengine.h.a.e pModifier, final Object pData) {
		this.b(pModifier, (c_2 ) pData);
	}
	public void a(final org.anddev.andengine.h.a.e pModifier, c_2 sprite) {
			sprite.a(false);
	}

	public void b(final org.anddev.andengine.h.a.e pModifier, c_2 sprite) {
		//not implemented
	}
}
