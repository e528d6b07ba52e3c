/*
 * Stores boolean flags in a SharedPreferences under keys built from a shared prefix, and offers
 * empty hook methods for subclasses to override. markSeen writes the flag first and only then
 * calls onPageShown, so an override runs after the flag is already committed.
 */
package com.dorranix.prefs;

import android.content.SharedPreferences;
import android.os.Handler;

import java.util.Map;

public class FlagStore {

    private Handler handler;
    protected String keyPrefix;
    private SharedPreferences prefs;
    private String ownerId;
    private String ownerName;

    public FlagStore(Handler handler_, String keyPrefix_, SharedPreferences prefs_, String ownerId_, String ownerName_) {
    	try{
	        this.ownerId = ownerId_;
	        this.ownerName = ownerName_;
	        this.keyPrefix = keyPrefix_;
	        this.handler = handler_;
	        this.prefs = prefs_;
    	}catch(Exception e){
    	}
    }
    
    /**
     * Example: with keyPrefix "help" and flagName "aim" the stored key is "help.aim"; the hook
     * receives the bare flagName, not the full key.
     */
    public void markSeen(String flagName) {
        String key = keyPrefix + "." + flagName;
        setFlag(key);
        this.onPageShown(flagName);
    }

    public void onCellsFilled(final int turnCount, final int maxTurnCount, final String[][] cells) {
    }

    public void onCellsCleared(final int turnCount, final int maxTurnCount, final String[][] cells ) {
    }
    
    public void onPageShown(String pageName) {
    	//override this!
    	
    }
    
    /**
     * commit writes synchronously; calling it again for a key that already exists just rewrites
     * true.
     */
    public void setFlag(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        editor.commit();
    }

	/**
	 * Returns every entry in the preferences, including keys that were not made with keyPrefix.
	 */
	public Map getAllFlags() {
		return prefs.getAll();
	}
}
