/*
 * Checks UpdateHelper's version parsing and comparison, and the choice showUpdateDialog makes
 * between showing a non-cancelable dialog, starting UpdateScreen, or doing nothing. That choice
 * depends on the force flag, the low/high range compared with the app version 3.0.0, and the last
 * check-up time saved in UpdatePrefs.
 */
package com.qihoo.quc.msec.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.qihoo.quc.msec.common.AccountConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {

    /**
     * Builds an update offer for version 3.1.0 with the given force flag and range.
     */
    private static UpdateInfo info(String force, String low, String high) {
        UpdateInfo info = new UpdateInfo();
        info.version = "3.1.0";
        info.force = force;
        info.low = low;
        info.high = high;
        return info;
    }

    @Test
    public void versionsCompareByMajorMinorPatch() {
        assertEquals("3.0.0", AccountConfig.appVersion);
        // Parts compare as numbers, not text, so 10 is greater than 9.
        assertTrue(UpdateHelper.compareVersion("3.10.0", "3.9.9") > 0);
        assertTrue(UpdateHelper.compareVersion("2.99.99", "3.0.0") < 0);
        // Text after the patch number is ignored.
        assertEquals(0, UpdateHelper.compareVersion("3.0.0 beta", "3.0.0"));
        // anything without three numeric parts counts as 0, below every real version
        assertEquals(0, UpdateHelper.parseVersion("3.0"));
        assertEquals(0, UpdateHelper.compareVersion(null, "3.0.0"));
    }

    @Test
    public void forcedOnlyInsideLowHighAndHiddenScreenWaits72Hours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A check-up time of 0 keeps the reminder interval from holding back the first cases.
        UpdatePrefs.getInstance().saveCheckupTime(0);

        // Forced, with a range of exactly 3.0.0 that contains the app version. The result is a
        // dialog that cannot be cancelled, and no screen is started.
        UpdateHelper.showUpdateDialog(activity, info("1", "3.0.0", "3.0.0"));
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(forced.isShowing());
        assertFalse(shadowOf(forced).isCancelable());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowAlertDialog.reset();
        // The forced range 3.0.1-3.2.0 leaves 3.0.0 out, so no dialog appears and the ordinary
        // UpdateScreen opens instead.
        UpdateHelper.showUpdateDialog(activity, info("1", "3.0.1", "3.2.0"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(UpdateScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Current time in seconds, the unit saveCheckupTime uses.
        int now = (int) (System.currentTimeMillis() / 1000);
        // 60 seconds short of the interval, so the unforced offer shows nothing.
        UpdatePrefs.getInstance().saveCheckupTime(now - AccountConfig.updateRemindInterval + 60);
        UpdateHelper.showUpdateDialog(activity, info("0", "", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Exactly one interval ago is enough for UpdateScreen to open.
        UpdatePrefs.getInstance().saveCheckupTime(now - AccountConfig.updateRemindInterval);
        UpdateHelper.showUpdateDialog(activity, info("0", "", ""));
        assertEquals(UpdateScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
