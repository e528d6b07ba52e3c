/*
 * Checks three helpers under Robolectric, with one shared scene that receives the taps: an
 * OptionMenu whose items switch between alternate labels, HighScoreCodec encoding with its
 * checksum check, and FlagStore's prefixed flags with its page callback. The first test steps
 * through taps that select, toggle, deselect and clear items, and checks the label after each.
 */
package com.dorranix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.dorranix.prefs.FlagStore;

import org.anddev.andengine.f.a.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private final org.anddev.andengine.d.c.b scene = new org.anddev.andengine.d.c.b();

	private void tap(MenuItem item) {
		float[] middle = {item.F() / 2, item.E() / 2};
		item.x().a(middle);
		// A down followed by an up at the same point makes one tap.
		scene.a(new a_2(MotionEvent.ACTION_DOWN, middle[0], middle[1]));
		scene.a(new a_2(MotionEvent.ACTION_UP, middle[0], middle[1]));
	}

	@Test
	public void optionMenuSelectsAndTogglesAlternateLabels() {
		// The first item has one label and the second two; the second starts on its first label.
		OptionMenu menu = new OptionMenu(scene, 0, 0, 400, 400, new String[] {"10:Easy", "50:Sound On:Sound Off"},
				new org.anddev.andengine.opengl.b.a(20));
		scene.b(menu);
		menu.clearSelection();
		MenuItem easy = (MenuItem) menu.j().get(0), sound = (MenuItem) menu.j().get(1);
		assertEquals("Sound On", sound.f());
		tap(sound);
		assertEquals("Sound Off", sound.f());
		assertTrue(sound.isSelected());
		tap(sound);
		assertEquals("Sound On", sound.f());
		// Leaves "Sound Off" showing so the tap on Easy can be checked to set it back to "Sound
		// On".
		tap(sound);
		tap(easy);
		assertEquals("Sound On", sound.f());
		assertEquals("Easy", easy.f());
		tap(sound);
		// clearSelection must both restore the first label and drop the selection.
		menu.clearSelection();
		assertEquals("Sound On", sound.f());
		assertFalse(sound.isSelected());
	}

	@Test
	public void highScoreCodeRoundTripsAndRefusesAWrongChecksum() {
		String code = HighScoreCodec.encode(1234, 5);
		HighScoreCodec.decode(code);
		assertTrue(HighScoreCodec.valid);
		assertEquals(1234, HighScoreCodec.score);
		assertEquals(5, HighScoreCodec.extra);
		// Replacing the second character leaves the score readable but must fail the checksum, so
		// decode still fills score while valid becomes false.
		HighScoreCodec.decode(code.charAt(0) + "f" + code.substring(2));
		assertEquals(1234, HighScoreCodec.score);
		assertFalse(HighScoreCodec.valid);
	}

	@Test
	public void flagStoreStoresPrefixedFlagAndHandsOnTheName() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flags", 0);
		final List<String> shown = new ArrayList<String>();
		// An anonymous subclass records each name passed to onPageShown.
		new FlagStore(null, "help", prefs, "id", "owner") {
			@Override
			public void onPageShown(String pageName) {
				shown.add(pageName);
			}
		}.markSeen("intro");
		// The flag is stored under prefix, a dot and the name: "help.intro".
		assertTrue(prefs.getBoolean("help.intro", false));
		assertEquals("[intro]", shown.toString());
	}
}
