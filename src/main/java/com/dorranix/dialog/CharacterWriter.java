/*
 * Passes each character of a fixed string of letters, digits and punctuation to item.b, one call
 * per character, in order.
 */
package com.dorranix.dialog;

public class CharacterWriter {
	
	public static void typeAlphabet(org.anddev.andengine.d.f.a item) {
		for (int j = 0; j < "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz,.!+- ".length(); j++) 
			item.b("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz,.!+- ".substring(j,j+1));
	}
	
}
