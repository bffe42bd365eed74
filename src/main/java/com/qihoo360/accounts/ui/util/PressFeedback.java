/*
 * Adds a pressed-state tint to clickable views by swapping each view's background for a
 * StateColorDrawable. Its pressed entry carries a SRC_ATOP filter in the given color and its
 * fallback entry carries a transparent one. The recursive entry point walks the view tree
 * depth-first, handling children before their parent.
 */
package com.qihoo360.accounts.ui.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gives clickable views a color-tinted pressed state.
 */
public class PressFeedback {
	
	public static void applyPressFeedbackRecursive(final View view, final int pressedColor){
		if(view instanceof ViewGroup){
			ViewGroup viewGroup = (ViewGroup)view;
			for(int i=0; i< viewGroup.getChildCount(); i++){
				applyPressFeedbackRecursive(viewGroup.getChildAt(i),pressedColor);			
			}
		}
		applyPressFeedback(view,pressedColor);
	}
	
	
	@SuppressWarnings("deprecation")
    public static void applyPressFeedback(final View view, final int pressedColor)
	{
		final Drawable background = view.getBackground();
		final int[] pressedStateSet = {android.R.attr.state_pressed};
		// Views whose background is already a StateListDrawable are skipped, so a second call
		// keeps the first wrapper. Non-clickable views are skipped too.
		if(!(background instanceof StateListDrawable) && view.isClickable()){
			StateColorDrawable stateListDrawable = new StateColorDrawable();
			Drawable normalDrawable = null;
			if(background == null){
				// With no background, a bitmap snapshot of the view's current drawing becomes the
				// base image.
				view.setDrawingCacheEnabled(true);
				normalDrawable =  new BitmapDrawable(view.getDrawingCache());
			}else{
				normalDrawable = background.getConstantState().newDrawable();
			}
			stateListDrawable.addStateWithFilter(pressedStateSet, normalDrawable, new PorterDuffColorFilter(pressedColor, PorterDuff.Mode.SRC_ATOP));
			// Each state gets its own drawable from the constant state, so each filter lands on a
			// separate instance.
			stateListDrawable.addStateWithFilter(StateSet.WILD_CARD, normalDrawable.getConstantState().newDrawable(), new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP));
			view.setBackgroundDrawable(stateListDrawable);
		}
	}
}
