/*
 * Sets the account field's drop-down width to the layout's measured width and its height from a
 * dimension resource, then unregisters itself so the sizing happens once.
 */
package com.qihoo360.accounts.ui.view;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.qihoo360.accounts.R;

class DropDownSizer implements ViewTreeObserver.OnPreDrawListener {

    final RegisterEmailView view;

    final RelativeLayout layout;

    DropDownSizer(RegisterEmailView mView, RelativeLayout mLayout) {
        view = mView;
        layout = mLayout;
    }

    @Override
    public boolean onPreDraw() {
        // Width stays 0 until the layout has been measured, so the listener stays registered and
        // tries again on the next frame.
        if (layout.getMeasuredWidth() != 0) {
            view.accountEdit.setDropDownWidth(layout.getMeasuredWidth());
            view.accountEdit.setDropDownHeight((int) view.getResources().getDimension(
                    R.dimen.qihoo_accounts_autocompletetext_dropdown_height));
            layout.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return true;
    }

}
