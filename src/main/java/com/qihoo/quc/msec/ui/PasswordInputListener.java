/*
 * Runs the two-pass gesture password entry on SetPasswordActivity, using passwordSet to tell which
 * pass the drawn pattern belongs to. The first valid pattern is stored as firstPassword, and the
 * second must match it. On a match the pattern is saved to GesturePwdPrefs and the activity
 * schedules its own finish.
 */
package com.qihoo.quc.msec.ui;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.ui.widget.GesturePwdInputListener;
import com.qihoo.quc.msec.util.validation.PasswordValidator;

class PasswordInputListener implements GesturePwdInputListener {

    final SetPasswordActivity activity;

    PasswordInputListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordInput(String pwd) {
        activity.confirmPassword = pwd;

        // Second pass: passwordSet true means a first pattern is already held in firstPassword.
        if (activity.passwordSet && PasswordValidator.isValid(activity.confirmPassword)) {
            if (activity.checkPasswordMatch(activity.firstPassword, activity.confirmPassword)) {
                activity.locusView.clearPath();
                activity.firstHint.setText(R.string.set_pwd_last);
                activity.firstHint.setTextColor(activity.getResources().getColor(R.color.text_color));
                activity.passwordSet = false;
                GesturePwdPrefs.getInstance().setPassword(activity.confirmPassword);
                GesturePwdPrefs.getInstance().setPwdSet(true);
                // The count stored with the new password is fixed at 4.
                GesturePwdPrefs.getInstance().setPwdCount(4);
                // passwordSet is already false here, so any further input before the finish starts
                // a new first pass.
                activity.scheduleFinish(SetPasswordActivity.DELAY_MILLIS);
            } else {
                // A mismatch keeps passwordSet true, so the next attempt is compared with the same
                // firstPassword.
                activity.locusView.markError();
                activity.locusView.clearPath();
                activity.confirmPassword = "";
                activity.firstHint.setText(R.string.set_pwd_wrong);
                activity.firstHint.setTextColor(activity.getResources().getColor(R.color.red));
            }
        } else if (!activity.passwordSet && PasswordValidator.isValid(activity.confirmPassword)) {
            // First pass with a valid pattern: it is kept for comparison, and passwordSet flips to
            // true.
            activity.firstPassword = activity.confirmPassword;
            activity.locusView.clearPath();
            activity.firstHint.setText(R.string.set_pwd_second);
            activity.firstHint.setTextColor(activity.getResources().getColor(R.color.text_color));
            activity.passwordSet = true;
        } else {

            // An invalid pattern on either pass clears the path and confirmPassword; the hint
            // depends on the pass, and a held firstPassword is kept.
            activity.locusView.clearPath();
            activity.confirmPassword = "";
            if (!activity.passwordSet) {
                activity.firstHint.setText(R.string.set_pwd_null);
                activity.firstHint.setTextColor(activity.getResources().getColor(R.color.red));
            } else {
                activity.firstHint.setText(R.string.set_pwd_wrong);
                activity.firstHint.setTextColor(activity.getResources().getColor(R.color.red));
            }
        }

    }
}
