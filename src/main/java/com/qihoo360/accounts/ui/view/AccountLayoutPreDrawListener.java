/*
 * Waits until the account row has a measured width, then gives the account field's suggestion list
 * that width and a fixed height from resources, and unregisters itself so the sizing runs only
 * once.
 */
package com.qihoo360.accounts.ui.view;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.qihoo360.accounts.R;

/**
 * Sizes the account suggestions to the account row's width once the row has been measured.
 */
class AccountLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final LoginView view;

    final RelativeLayout layout;

    AccountLayoutPreDrawListener(LoginView mView, RelativeLayout mLayout) {
        view = mView;
        layout = mLayout;
    }

    @Override
    public boolean onPreDraw() {
        // A width of zero means the row is not measured yet, so the listener stays registered and
        // tries again on the next pre-draw pass.
        if (layout.getMeasuredWidth() != 0) {
            view.accountEdit.setDropDownWidth(layout.getMeasuredWidth());
            view.accountEdit.setDropDownHeight((int) view.getResources().getDimension(
                    R.dimen.qihoo_accounts_autocompletetext_dropdown_height));
            layout.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning true lets every frame draw, including frames drawn before sizing happens.
        return true;
    }
}
