package com.amazon.inapp.purchasing;

/**
 * Stand-in for the Amazon in-app purchasing SDK's page offset into the purchase updates.
 */
public final class Offset {
	public static final Offset BEGINNING = new Offset(0);

	final int index;

	Offset(int index) { this.index = index; }
}
