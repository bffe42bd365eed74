/*
 * Main screen with a sliding left drawer. The content fragment asks to open the drawer through
 * SlideMenuListener, and the menu fragment reports item taps through MenuItemClickListener; those
 * taps start other screens with a slide animation. Each onResume checks the front account again:
 * it removes the account when the token and the manager mark it invalid, sends an unbound account
 * to the bind-login screen, and otherwise refreshes user info and the main fragment. Back closes
 * the drawer first; otherwise it takes two presses within two seconds to exit.
 */
package com.qihoo.quc.msec.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.qihoo.quc.msec.BaseActivity;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.ui.fragment.MainPageFragment;
import com.qihoo.quc.msec.ui.fragment.MenuItemClickListener;
import com.qihoo.quc.msec.ui.fragment.MenuListFragment;
import com.qihoo.quc.msec.ui.fragment.SlideMenuListener;
import com.qihoo.quc.msec.ui.widget.DrawerLayout;
import com.qihoo.quc.msec.update.UpdateHelper;
import com.qihoo.quc.msec.util.UiUtils;

public class QucmsecMainActivity extends BaseActivity implements SlideMenuListener,
        MenuItemClickListener {
    /**
     * Resolved once when the class loads, so the SystemApplication instance must already exist by
     * then.
     */
    private static final String EXIT_HINT = SystemApplication.getInstance().getString(
        R.string.app_exit);
    private DrawerLayout drawer;
    private MenuListFragment menuFragment;
    private MainPageFragment mainFragment;
    private long lastBackTime = 0;
    AccountStore currentAccount;
    /**
     * Set for the settings and about pages so that onStop closes the drawer once the new page
     * covers this one.
     */
    private boolean closeMenuOnStop = false;

    private void checkAccountState() {
        currentAccount = AccountManager.getInstance().getFrontUserObject();
        // After the invalid user is removed, the method recurses so the next front user is checked
        // the same way. It repeats until a front user no longer meets this test.
        if ("000000".equals(currentAccount.generateToken())
            && AccountManager.getInstance().isInvalid()) {
            Toast.makeText(QucmsecMainActivity.this, getString(R.string.bind_account_invaild),
                Toast.LENGTH_SHORT).show();
            AccountManager.getInstance().removeUser(currentAccount);
            checkAccountState();
        } else {
            if (currentAccount.isAppBind()) {
                fetchUserInfo();
            } else {
                AcountBindLoginActivity.launch(this);
                finish();
            }
            // Runs in both branches, including right after finish() for an unbound account.
            mainFragment.initData();
        }
    }

    private void startPageWithSlide(Class cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.main_open_exit);
    }

    private void fetchUserInfo() {
        // The bind check is repeated here, so the task starts only for a bound account with a
        // network.
        if (UiUtils.isNetworkAvailable(QucmsecMainActivity.this) && currentAccount.isAppBind()) {
            new CheckAccountTask(QucmsecMainActivity.this).execute("");
        }
    }

    private void exitOnDoublePress() {
        // A press more than 2000 ms after the last shows the hint and restarts the window. Presses
        // at 10000 and 11500 exit, while presses at 10000 and then 12500 show the hint twice.
        if ((System.currentTimeMillis() - lastBackTime) > 2000) {
            Toast.makeText(this, EXIT_HINT, Toast.LENGTH_SHORT).show();
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back closes an open drawer first; otherwise it needs a second press to exit
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Back is consumed on both down and up. Only the first down of a press acts, so
                // holding the key does not repeat the action.
                if (event.getRepeatCount() == 0) {
                    if (drawer.isDrawerOpen(findViewById(R.id.left_drawer))) {
                        drawer.closeDrawer(findViewById(R.id.left_drawer));
                    } else {
                        exitOnDoublePress();
                    }
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qucmsec_main);
        UpdateHelper.checkUpdate(this, true);
        drawer = (DrawerLayout) findViewById(R.id.slidingpanellayout);
        // A transparent scrim, so the content is not dimmed while the drawer is open.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        mainFragment = (MainPageFragment) getSupportFragmentManager().findFragmentById(
            R.id.content_frame);
        menuFragment = (MenuListFragment) getSupportFragmentManager().findFragmentById(
            R.id.menu_fragment);
        // The fragments are found and wired here, before onResume's checkAccountState calls
        // mainFragment.initData.
        mainFragment.setSlideMenuListener(this);
        menuFragment.setMenuItemListener(this);
    }

    @Override
    public void onMenuItemClick(View view) {
        if (UiUtils.isFastClick(view.getId()))
            return;
        int id = view.getId();
        if (id == R.id.menu_list_account_manager) {
            startPageWithSlide(AccountManagerActivity.class);
        } else if (id == R.id.menu_list_sec_mobile) {
            startPageWithSlide(SecMobileActivity.class);
        } else if (id == R.id.menu_list_setting) {
            closeMenuOnStop = true;
            startPageWithSlide(SettingsActivity.class);
        } else if (id == R.id.menu_list_about) {
            closeMenuOnStop = true;
            startPageWithSlide(AboutAppActivity.class);
        }
    }

    @Override
    public void onOpenSlideMenu(View openMenuView) {
        drawer.openDrawer(findViewById(R.id.left_drawer));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAccountState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (closeMenuOnStop) {
            drawer.closeDrawer(findViewById(R.id.left_drawer));
            closeMenuOnStop = false;
        }
    }
}
