/*
 * FlagStore whose page hook shows a context hint when a help string exists for the page, then
 * unlocks the achievement found for that page name.
 */
package com.dorranix.somewhatpool;

import android.content.SharedPreferences;
import android.os.Handler;

import com.dorranix.prefs.FlagStore;

class HelpFlags extends FlagStore {

	final Game game;
	
    HelpFlags(Game game, Handler handler_, String keyPrefix_,
			SharedPreferences prefs_, String ownerId_, String ownerName_) {
		super(handler_, keyPrefix_, prefs_, ownerId_, ownerName_);
		this.game = game;
	}
	
	@Override
	public void onPageShown(String pageName){
		try {
			// For pageName "aim" the looked-up name is "helppageaim.0"; if no such string exists,
			// getString throws and the hint is skipped.
			String content = game.getString(game.getResources().getIdentifier("helppage" + 
			pageName + ".0", 
			"string", game.getPackageName()));
			//only show if there is content
			if (!"".equals(content))
				game.showContextHint(pageName);
		} catch(Exception e){
			
		}
		// Runs outside the try, so the unlock happens even when the lookup failed.
		game.unlockAchievement(game.lookupAchievement(pageName), keyPrefix);
	}

}
