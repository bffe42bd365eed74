/*
 * A StateListDrawable that pairs each added state with a color filter, keyed by the order in which
 * states are added, and sets that filter on the whole drawable when the state is selected.
 */
package com.qihoo360.accounts.ui.util;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

/**
 * control color filter with the states of drawables
 */
public class StateColorDrawable extends StateListDrawable{
	
	private int selectedState =  -1;
	private int stateCount = 0;
	private SparseArray colorFilters = new SparseArray();
	private ColorFilter getFilter(int stateIndex){
		if(colorFilters != null){
			return (ColorFilter) colorFilters.get(stateIndex);
		}
		return null;	
	}
	
	public void addStateWithFilter(int[] stateSet, Drawable drawable, ColorFilter colorFilter){
		// stateCount read before addState equals the index the superclass gives this entry,
		// because addState increments it afterwards. This keeps filter keys aligned with drawable
		// indices.
		int stateIndex = stateCount;
		addState(stateSet,drawable);
		colorFilters.put(stateIndex, colorFilter);
	}

	@Override
	public void addState(int[] stateSet, Drawable drawable){
		super.addState(stateSet, drawable);
		stateCount++;
	}
	
	@Override
	public boolean selectDrawable(int index) {
	    if(selectedState != index)
		   setColorFilter(getFilter(index));
		boolean changed = super.selectDrawable(index);
		Drawable drawable = getCurrent();
		// If selection failed but a drawable is current, the previous state's filter is restored.
		// With no current drawable, the filter is cleared.
		if(drawable != null){
		    selectedState = (changed?index:selectedState);
		    if(!changed)setColorFilter(getFilter(selectedState));
		}else if(drawable == null){
		    selectedState = -1;
		    setColorFilter(null);
		}
		
		return changed;
	}
	
}
