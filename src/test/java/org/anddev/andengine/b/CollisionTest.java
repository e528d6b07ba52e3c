/*
 * Checks c.a against a 100 by 50 rectangle moved to 200,300, and b.a on pairs of segments given by
 * end points.
 */
package org.anddev.andengine.b;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollisionTest {
	@Test
	public void pointInMovedRectangle() {
		org.anddev.andengine.d.b.c rectangle = new org.anddev.andengine.d.b.c(0, 0, 100, 50);
		rectangle.a(200f, 300f);
		assertTrue(c.a(rectangle, 250, 320));
		assertFalse(c.a(rectangle, 50, 20));
		assertFalse(c.a(rectangle, 310, 320));
		assertFalse(c.a(rectangle, 250, 360));
	}

	@Test
	public void linesCrossOrNot() {
		assertTrue(b.a(0, 0, 10, 10, 0, 10, 10, 0));
		// A touch at an end point counts as a crossing; parallel, separate or non-overlapping
		// collinear segments do not.
		assertTrue(b.a(0, 0, 10, 0, 5, 0, 5, 5));
		assertFalse(b.a(0, 0, 10, 0, 0, 5, 10, 5));
		assertFalse(b.a(0, 0, 4, 4, 5, 0, 10, -5));
		assertFalse(b.a(0, 0, 4, 0, 6, 0, 9, 0));
	}
}
