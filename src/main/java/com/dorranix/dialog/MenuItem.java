/*
 * One selectable line of text inside an OptionMenu. A touch-down followed by a touch-up calls the
 * menu's selectOption with this item's index. The menu then changes the item through toggle,
 * decrement and setLabel, and uses e() to clear selection on items that are not fixed.
 */
package com.dorranix.dialog;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

public class MenuItem extends org.anddev.andengine.d.f.a {

	private int index;
	private boolean selected = false;
	private Integer value, minValue, maxValue, step;
	private OptionMenu menu;
	private int[] colors = {1,0,0};
	private boolean fixed = false;
	private boolean pressed = false;
	
	public MenuItem(OptionMenu parent, float pX, float pY, org.anddev.andengine.opengl.b.a pFont, String pText, int pIndex) {
		super(pX, pY, pFont, pText, org.anddev.andengine.h.d.CENTER, 99);
		this.c(1.5f);
	    this.menu = parent;	
	    this.index = pIndex;
	}
	
    public Integer getValue() {
    	return value;
    }
    
    public String formatValue() {
    	return value == null ? "" : "(" + value + ")";
    }
    
    public void setLabel(String label) {
    	this.b(label);
    	this.a((menu.F()/2) - (this.F()/2), this.l());		
		if (!fixed && selected) 
			this.a(colors[0], colors[1], colors[2]);				
		else 
			this.a(1,1,1);
    }
    
    public boolean isFixed() {
    	return fixed;
    }
    
    public boolean isSelected() {
    	return selected;
    }
    
    @Override
    public void e() {
    	if (!fixed) selected = false;
    }
    
    public boolean toggle() {
    	selected = !selected;
    	return selected;
    }
    
    /**
     * The value wraps around: with min 1, max 5 and step 1, a value of 1 becomes 0 and then 5.
     * step, minValue and maxValue must all be set, because the arithmetic unboxes them.
     */
    public void decrement() {
    	value = value - step;
    	if (value < minValue) value = maxValue;
    	if (value > maxValue) value = minValue;
    }

	@Override
	public boolean a(a_2 event, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		
		// No touch is handled unless both the menu's t_() and this item's t_() return true.
		if (menu.t_() && this.t_()) {
		
			if (event.e() == MotionEvent.ACTION_DOWN) {
				pressed = true;
				return true;
			}
			
			if (pressed) {
				if (event.e() == MotionEvent.ACTION_UP) {
					menu.selectOption(index);
					return true;
				}
			}
		
					
		}

		return false;
		
	}



}
