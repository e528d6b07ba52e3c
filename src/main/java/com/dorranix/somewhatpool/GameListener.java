/*
 * Forwards every a(...) callback to game.updateGame, ignoring the handler object it is given.
 */
package com.dorranix.somewhatpool;

class GameListener implements org.anddev.andengine.c.b.c.a {
		final Game game;
		GameListener(Game game){
			this.game = game;
		}
		@Override
		public void a(final org.anddev.andengine.c.b.c.b pTimerHandler)
		{
			game.updateGame();
		}
		
	}
