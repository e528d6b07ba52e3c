/*
 * A panel of MenuItems built from strings of the form "percent:label:altLabel". An item's list
 * position, its stored index and its slot in labels and altLabels are always the same number.
 * Items start with empty text until selectOption or clearSelection relabels them.
 */
package com.dorranix.dialog;

import java.util.ArrayList;

public class OptionMenu extends org.anddev.andengine.d.b.c
{
	private ArrayList<MenuItem> items = new ArrayList<MenuItem>();
	private String labels[], altLabels[];
	
	public OptionMenu (org.anddev.andengine.d.c.b scene, int pX, int pY, int pW, int pH, String[] opts, org.anddev.andengine.opengl.b.a pFont) {
		
		super(pX, pY, pW, pH);
		a(0f, 0f, 0f);
		d(0.8f);
				
		labels = new String[opts.length];
		altLabels = new String[opts.length];
		
		String[] opt;
		float itemHeight;
		for (int i=0; i<opts.length; i++) {
			opt = opts[i].split(":");
			// Example: "25:Sound:Mute" with pH 400 places the item at 100 and stores "Sound" and
			// "Mute". A non-numeric first part makes parseInt throw.
			itemHeight = opt.length > 0 ? (((float)Integer.parseInt(opt[0])/100) * pH) : 0f;
			labels[i] = opt.length > 1 ? opt[1] : "";
			altLabels[i] = opt.length > 2 ? opt[2] : "";
			MenuItem optItem = new MenuItem(this, 0f, itemHeight, pFont, "", i);
			addItem(optItem);
			b(optItem);
			scene.a(optItem);
			CharacterWriter.typeAlphabet(optItem);
		}
		
	}
			
	
	private void addItem(MenuItem item) {		
		items.add(item);		
	}
	

	/**
	 * An item with a value steps down and is relabelled. An item with an alternate label switches
	 * between the two labels on each tap. When both apply, the second setLabel call wins.
	 */
	public void selectOption(int pIndex) {	

		deselectAllExcept(pIndex);

		if (items.get(pIndex).getValue() != null) {
			items.get(pIndex).decrement();
			items.get(pIndex).setLabel(labels[pIndex] + items.get(pIndex).formatValue());
		}
		
		if (altLabels[pIndex].length() != 0) {
			if (items.get(pIndex).toggle()) 
				items.get(pIndex).setLabel(altLabels[pIndex] + items.get(pIndex).formatValue());
			else items.get(pIndex).setLabel(labels[pIndex] + items.get(pIndex).formatValue());		
		}
					
	}


	/**
	 * MenuItem checks this before handling a touch, so false here blocks selection on every item.
	 */
	@Override
	public boolean t_() {
		return (i() == null || i().t_()) ? super.t_() : false;
	}
	
	
	public void clearSelection() {
	    deselectAllExcept(-1);
	}


	/**
	 * Passing -1 matches no position, so every item is reset. Fixed items keep their alternate
	 * label while still selected.
	 */
	public void deselectAllExcept(int index) {
		int j = 0;
		for (MenuItem item : items) { 
			if (j != index) {
				item.e();
				if (item.isFixed()) {
					if (item.isSelected()) 
						item.setLabel(altLabels[j] + item.formatValue());
					else item.setLabel(labels[j] + item.formatValue());
				} else item.setLabel(labels[j] + item.formatValue());
			}
			j++;
		}
	}
	
	
	
}
