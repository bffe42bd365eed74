/*
 * Runs the add-account flow in one activity: login, several registration pages and a three-step
 * password recovery by mobile, each held in its own layer of a single layout. onCreate sets the
 * content view and reads launch options from getExtraBundle and the intent. It then creates the
 * account store, looks up every page view and gives each one the shared container, through which
 * the views switch pages, read options and report results. showPage hides every layer and reveals
 * the one chosen by a mode number, and handleBack picks the previous page from whichever layer is
 * visible. Subclasses supply onResultSuccess and onResultFailure and may override initContent and
 * getExtraBundle.
 */
package com.qihoo360.accounts.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.auth.client.ClientAuth;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.base.exception.MobileNotSupportedException;
import com.qihoo360.accounts.base.store.AccountStore;
import com.qihoo360.accounts.base.util.MobileUtils;
import com.qihoo360.accounts.ui.util.UiHelper;
import com.qihoo360.accounts.ui.view.AccountContainer;
import com.qihoo360.accounts.ui.view.FindPwdByMobileCaptchaView;
import com.qihoo360.accounts.ui.view.FindPwdByMobileSavePwdView;
import com.qihoo360.accounts.ui.view.FindPwdByMobileView;
import com.qihoo360.accounts.ui.view.LoadingDialog;
import com.qihoo360.accounts.ui.view.LoginView;
import com.qihoo360.accounts.ui.view.RegisterDownSmsCaptchaView;
import com.qihoo360.accounts.ui.view.RegisterDownSmsView;
import com.qihoo360.accounts.ui.view.RegisterEmailActiveView;
import com.qihoo360.accounts.ui.view.RegisterEmailView;
import com.qihoo360.accounts.ui.view.RegisterUpSmsView;
import com.qihoo360.accounts.ui.view.ResultCallback;
import com.qihoo360.accounts.ui.view.FailureCallback;

public abstract class BaseAccountActivity extends Activity implements View.OnClickListener, ResultCallback, FailureCallback {

    /**
     * Extras key read in readArguments; its value goes only to the login view, through
     * setTitleBarShow.
     */
    public static final String hasTitleBarKey = "has_title_bar";

    /**
     * Created during field initialization, before onCreate runs. It is the one container every
     * page view receives in initViews, so a view's call to its showPage lands in this class's
     * showPage.
     */
    AccountContainer container = new ActivityContainer(this);

    // 层
    int mode;
    /**
     * The top-level layers (login, register, find-password) and the page layers nested inside the
     * register and find-password layers. showPage toggles their visibility, and handleBack reads
     * it to decide where back leads.
     */
    private View loginLayout;
    private View registerLayout;
    private View registerUpSmsLayout;
    private View registerDownSmsLayout;
    private View registerDownSmsCaptchaLayout;
    private View registerEmailLayout;
    private View registerEmailActiveLayout;
    private View findPwdLayout;
    private View findPwdStep1Layout;
    private View findPwdStep2Layout;
    private View findPwdStep3Layout;

    // 各个模块
    LoginView loginView;
    /**
     * Views not marked private are read directly by ActivityContainer in the same package; the
     * private ones are reached only from this class.
     */
    RegisterDownSmsView registerDownSmsView;
    RegisterDownSmsCaptchaView registerDownSmsCaptchaView;
    private RegisterEmailView registerEmailView;
    RegisterEmailActiveView registerEmailActiveView;
    private RegisterUpSmsView registerUpSmsView;
    FindPwdByMobileView findPwdByMobileView;
    FindPwdByMobileCaptchaView findPwdByMobileCaptchaView;
    FindPwdByMobileSavePwdView findPwdByMobileSavePwdView;

    private LoadingDialog loadingDialog;

    // 参数
    boolean simpleMode;

    /** 是否显示自带标题栏，仅对**登录模块**有作用 */
    private boolean titleBarShow;

    /**
     * Bit-flag options from the extras. readArguments tests the low byte (mask 0xff) of each, and
     * initViews and handleBack also test addType's high byte (mask 0xff00).
     */
    private int addEmail;

    private int addEmailType;

    private int addMobileType;

    private int addType;

    /**
     * Value of the "init_user" extra, or null when it is absent; views read it through
     * getInitUser.
     */
    String initUser;

    // 内部变量
    boolean emailEnabled = true;
    /**
     * These defaults hold until readArguments clears emailEnabled or emailTypeEnabled, or sets
     * mobileEnabled, from the low byte of the matching extra.
     */
    boolean emailTypeEnabled = true;
    boolean mobileEnabled = false;
    AccountStore accountStore;

    ClientAuth clientAuth;

    public abstract void onResultSuccess(TokenInfo authResult);

    public abstract void onResultFailure(TokenInfo authResult);

    /**
     * Called from onCreate before readArguments and initViews. An override must set a layout
     * holding every view id that initViews looks up, or initViews will dereference null.
     */
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.qihoo_accounts_add_account_activity);
    }

    @Override
    public final void onException(TokenInfo result) {
        // 添加账号页面均为独立页，所以对于异常，和完成操作，处理一样。
        onResultSuccess(result);
    }

    @Override
    public void onFailure(TokenInfo result) {
        onResultFailure(result);
    }

    /**
     * The dialog is built and stored even when the activity is finishing, so cleanup and onDestroy
     * can still dismiss the stored reference. It is shown only while the activity is not
     * finishing.
     */
    protected void showDialog(String title, String content) {
        loadingDialog = UiHelper.createLoadingDialog(this, title, content);
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * handleBack calls this whenever back leaves the flow; subclasses can override it to change
     * how the activity closes.
     */
    protected void exitActivity() {
        finish();
    }

    /**
     * Closes the progress dialogs of the login and registration views that exist, then the dialog
     * from showDialog. The find-password views are not touched here, unlike in onDestroy.
     */
    protected void cleanup() {
        // 登录
        if (loginView != null) {
            loginView.dismissLoading();
        }

        // 注册
        if (registerDownSmsView != null) {
            registerDownSmsView.dismissLoadingDialog();
        }
        if (registerUpSmsView != null) {
            registerUpSmsView.dismissLoading();
        }
        if (registerEmailView != null) {
            registerEmailView.dismissLoading();
        }
        if (registerDownSmsCaptchaView != null) {
            registerDownSmsCaptchaView.dismissCheckingDialog();
        }

        UiHelper.dismissDialog(this, loadingDialog);
    }

    /**
     * Subclasses may return a bundle of defaults. readArguments copies the intent extras over it,
     * so a key present in both takes the intent's value.
     */
    protected Bundle getExtraBundle() {
        return null;
    };

    @Override
    public void onClick(View view) {
        // Only the top-bar back buttons registered in initViews are handled, and they take the
        // same path as the hardware back key.
        if (view.getId() == R.id.qihoo_accounts_top_back) {
            handleBack();
        }
    }

    /**
     * Must run before initViews, which reads titleBarShow and addType. When getExtraBundle is null
     * or empty, the intent's extras are used as they are; otherwise they are copied into that
     * bundle with putAll.
     */
    private final void readArguments() {
        Bundle extra = getExtraBundle();
        if (getIntent() != null) {
            if (extra == null || extra.isEmpty()) {
                extra = getIntent().getExtras();
            } else {
                if (getIntent().getExtras() != null) {
                    extra.putAll(getIntent().getExtras());
                }
            }
        }
        // Neither getExtraBundle nor the intent supplies a bundle: every value takes its default.
        if (extra == null) {
            extra = new Bundle();
        }
        titleBarShow = extra.getBoolean(hasTitleBarKey, false);
        simpleMode = UiHelper.isSimpleMode(this);
        // Defaults apply when a key is missing. add_type 255 (0xff) sets only the low byte, so the
        // login page opens. The three add_* options default to 65280 (0xff00), whose low byte is
        // zero, so emailEnabled and emailTypeEnabled stay true and mobileEnabled stays false.
        addType = extra.getInt("add_type", 255);
        initUser = extra.getString("init_user");
        addEmail = extra.getInt("add_email", 65280);
        addEmailType = extra.getInt("add_email_type", 65280);
        addMobileType = extra.getInt("add_mobile_type", 65280);
        if ((addEmail & 0xff) != 0) {
            emailEnabled = false;
        }
        if ((addEmailType & 0xff) != 0) {
            emailTypeEnabled = false;
        }
        if ((addMobileType & 0xff) != 0) { // 判断手机可用性
            // A set low byte requires a usable mobile. If MobileUtils reports none, the exception
            // propagates out of onCreate before the account store or any view is set up.
            if (MobileUtils.isAvailable(this)) {
                mobileEnabled = true;
            } else {
                throw new MobileNotSupportedException();
            }
        }
        // Any of the three client_auth_* extras that is missing comes back as null and is passed
        // to ClientAuth as null.
        String sso360AppKey = extra.getString("client_auth_from");
        String signKey = extra.getString("client_auth_sign_key");
        String cryptKey = extra.getString("client_auth_crypt_key");
        clientAuth = new ClientAuth(sso360AppKey, signKey, cryptKey);
    }

    /**
     * Relies on the content view from initContent and on readArguments having already run. Page
     * layers are looked up inside their parent layer, then each page view is found inside its
     * layer and given the shared container.
     */
    private final void initViews() {
        // 层
        loginLayout = findViewById(R.id.qihoo_accounts_login);
        registerLayout = findViewById(R.id.qihoo_accounts_register);
        findPwdLayout = findViewById(R.id.qihoo_accounts_findpwd_view);
        registerUpSmsLayout = registerLayout.findViewById(R.id.qihoo_accounts_register_up_sms_layout);
        registerDownSmsLayout = registerLayout.findViewById(R.id.qihoo_accounts_register_down_sms_layout);
        registerDownSmsCaptchaLayout = registerLayout.findViewById(R.id.qihoo_accounts_register_down_sms_captcha_layout);
        registerEmailLayout = registerLayout.findViewById(R.id.qihoo_accounts_register_email_layout);
        registerEmailActiveLayout = registerLayout.findViewById(R.id.qihoo_accounts_register_email_active_layout);

        findPwdStep1Layout = findPwdLayout.findViewById(R.id.qihoo_accounts_findpwd_step1_layout);
        findPwdStep2Layout = findPwdLayout.findViewById(R.id.qihoo_accounts_findpwd_step2_layout);
        findPwdStep3Layout = findPwdLayout.findViewById(R.id.qihoo_accounts_findpwd_step3_layout);

        // 各模块
        loginView = (LoginView) loginLayout.findViewById(R.id.login_view);
        loginView.setContainer(container);
        loginView.setTitleBarShow(titleBarShow);

        registerDownSmsView = (RegisterDownSmsView) registerDownSmsLayout.findViewById(R.id.register_down_sms_view);
        registerDownSmsView.setContainer(container);

        registerDownSmsCaptchaView = (RegisterDownSmsCaptchaView) registerDownSmsCaptchaLayout
                .findViewById(R.id.register_down_sms_captcha_view);
        registerDownSmsCaptchaView.setContainer(container);

        registerEmailView = (RegisterEmailView) registerEmailLayout.findViewById(R.id.register_email);
        registerEmailView.setContainer(container);

        registerEmailActiveView = (RegisterEmailActiveView) registerEmailActiveLayout
                .findViewById(R.id.register_email_active_view);
        registerEmailActiveView.setContainer(container);

        registerUpSmsView = (RegisterUpSmsView) registerUpSmsLayout.findViewById(R.id.register_up_sms_view);
        registerUpSmsView.setContainer(container);

        findPwdByMobileView = (FindPwdByMobileView) findPwdStep1Layout.findViewById(R.id.findpwd_by_mobile_view);
        findPwdByMobileView.setContainer(container);

        findPwdByMobileCaptchaView = (FindPwdByMobileCaptchaView) findPwdStep2Layout
                .findViewById(R.id.findpwd_by_mobile_captcha_view);
        findPwdByMobileCaptchaView.setContainer(container);

        findPwdByMobileSavePwdView = (FindPwdByMobileSavePwdView) findPwdStep3Layout
                .findViewById(R.id.findpwd_by_mobile_savePwd);
        findPwdByMobileSavePwdView.setContainer(container);

        // 以login/register-view作为启动项
        if ((addType & 0xff) != 0) { // 登录层
            // Login wins whenever addType's low byte is set, even if the high byte is set too, and
            // the default 255 lands here. With addType 65280 (0xff00) the register branch runs.
            // With 0, neither branch calls showPage, so the layers keep the visibility the layout
            // declares.
            container.showPage(0);
        } else if ((addType & 0xff00) != 0) { // 注册层
            // showPage(2) also requires simpleMode and falls back to page 3 when it is off.
            if (container.isMobileEnabled()) {
                // 若开启外短注册，开启外短注册
                container.showPage(2);
            } else {
                // 若未开启外短注册，开启内短注册
                container.showPage(3);
            }
        }

        // 顶部返回按钮
        loginView.findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        // The login back button is found inside loginView and the others inside their top-level
        // layer; all three route to onClick.
        registerLayout.findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        findPwdLayout.findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
    }

    /**
     * Every layer is hidden first, so at most one page shows afterwards, and a mode matching none
     * of the cases leaves everything hidden. Each case makes both the parent layer and the page
     * layer visible, because a child stays hidden while its parent is hidden.
     */
    void showPage(int mode) {
        loginLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.GONE);
        registerDownSmsLayout.setVisibility(View.GONE);
        registerDownSmsCaptchaLayout.setVisibility(View.GONE);
        registerEmailLayout.setVisibility(View.GONE);
        registerEmailActiveLayout.setVisibility(View.GONE);

        registerUpSmsLayout.setVisibility(View.GONE);

        findPwdLayout.setVisibility(View.GONE);
        findPwdStep1Layout.setVisibility(View.GONE);
        findPwdStep2Layout.setVisibility(View.GONE);
        findPwdStep3Layout.setVisibility(View.GONE);

        switch (mode) {
        case 0: // 登录层
            loginLayout.setVisibility(View.VISIBLE);
            break;
        case 1: // 邮箱注册层
            registerLayout.setVisibility(View.VISIBLE);
            registerEmailLayout.setVisibility(View.VISIBLE);
            break;
        case 5: // 邮箱激活层
            ((TextView) registerLayout.findViewById(R.id.qihoo_accounts_top_title))
                    .setText(R.string.qihoo_accounts_active_email);
            registerLayout.setVisibility(View.VISIBLE);
            registerEmailActiveLayout.setVisibility(View.VISIBLE);
            break;
        case 6: // 找回密码第一步
            ((TextView) findPwdLayout.findViewById(R.id.qihoo_accounts_top_title))
                    .setText(R.string.qihoo_accounts_webview_findpwd);
            findPwdLayout.setVisibility(View.VISIBLE);
            findPwdStep1Layout.setVisibility(View.VISIBLE);
            break;
        case 8: // 找回密码第三步
            ((TextView) findPwdLayout.findViewById(R.id.qihoo_accounts_top_title))
                    .setText(R.string.qihoo_accounts_webview_findpwd);
            findPwdLayout.setVisibility(View.VISIBLE);
            findPwdStep3Layout.setVisibility(View.VISIBLE);
            break;
        case 7: // 找回密码第二步
            ((TextView) findPwdLayout.findViewById(R.id.qihoo_accounts_top_title))
                    .setText(R.string.qihoo_accounts_webview_findpwd);
            findPwdLayout.setVisibility(View.VISIBLE);
            findPwdStep2Layout.setVisibility(View.VISIBLE);
            break;
        case 2: // 外短注册层，不可用时转到内短注册层
            // The up-SMS page is shown only when simpleMode and mobile are both on. Otherwise
            // control goes through the container back into this method with mode 3, which hides
            // everything again before showing the down-SMS page.
            if (simpleMode && container.isMobileEnabled()) {
                registerLayout.setVisibility(View.VISIBLE);
                registerUpSmsLayout.setVisibility(View.VISIBLE);
                break;
            }
            container.showPage(3);
            break;
        case 4: // 内短注册验证码层
            registerLayout.setVisibility(View.VISIBLE);
            registerDownSmsCaptchaLayout.setVisibility(View.VISIBLE);
            break;
        case 3: // 内短注册层
            registerLayout.setVisibility(View.VISIBLE);
            registerDownSmsLayout.setVisibility(View.VISIBLE);
            // The email-registration button on the down-SMS page is hidden when email registration
            // is disabled; this branch never makes it visible again.
            TextView registerEmailButton = (TextView) container.getRegisterDownSmsView().findViewById(
                    R.id.register_email_button);
            if (!container.isEmailEnabled()) {
                registerEmailButton.setVisibility(View.GONE);
            }
            break;
        default:
        }
    }

    /**
     * The order of the checks matters. registerLayout stays visible under every registration page,
     * so the specific page layers are tested before the bare registerLayout check, and the
     * find-password steps are tested before findPwdLayout.
     */
    private void handleBack() {
        if (registerDownSmsCaptchaLayout.getVisibility() == View.VISIBLE) {
            showPage(3);
        } else if (registerEmailActiveLayout.getVisibility() == View.VISIBLE
                && ((RegisterEmailActiveView) container.getRegisterEmailActiveView()).isLoginNeedEmailActive()) {
            ((RegisterEmailActiveView) container.getRegisterEmailActiveView()).setLoginNeedEmailActive(false);
            // The activation page was reached with the login flag set: the flag has just been
            // cleared, and back leads to login. Without the flag, the next branch leads to email
            // registration.
            showPage(0);
        } else if (registerEmailActiveLayout.getVisibility() == View.VISIBLE
                && !((RegisterEmailActiveView) container.getRegisterEmailActiveView()).isLoginNeedEmailActive()) {
            showPage(1);
        } else if (registerEmailLayout.getVisibility() == View.VISIBLE) {
            showPage(3);
        } else if (registerUpSmsLayout.getVisibility() == View.VISIBLE && (addType & 0xff00) != 0) {
            // From the up-SMS page, a set high byte in addType closes the activity, so 0xff00
            // exits here. The default 255 falls through to the next branch and goes to login, and
            // if both bytes are set this exit wins.
            exitActivity();
            return;
        } else if (registerUpSmsLayout.getVisibility() == View.VISIBLE && (addType & 0xff) != 0) {
            showPage(0);
        } else if (registerDownSmsLayout.getVisibility() == View.VISIBLE && simpleMode
                && container.isMobileEnabled()) {
            // When up-SMS registration is available, back from the down-SMS page returns to the
            // up-SMS page, ahead of the addType checks.
            showPage(2);
        } else if (registerDownSmsLayout.getVisibility() == View.VISIBLE && (addType & 0xff00) != 0) {
            exitActivity();
            return;
        } else if (registerDownSmsLayout.getVisibility() == View.VISIBLE && (addType & 0xff) != 0) {
            showPage(0);
        } else if (registerLayout.getVisibility() == View.VISIBLE) {
            // Reached when a registration page matched none of the cases above, for example the
            // down-SMS page when addType has neither byte set.
            showPage(0);
        } else if (findPwdStep3Layout.getVisibility() == View.VISIBLE) {
            // 保存密码层，上一层应该是验证码层
            showPage(7);
        } else if (findPwdStep2Layout.getVisibility() == View.VISIBLE) {
            // 已发送层，上一层应该是输入手机号层
            showPage(6);
        } else if (findPwdStep1Layout.getVisibility() == View.VISIBLE) {
            // 找回密码第一层，上一层是登录层
            showPage(0);
        } else if (findPwdLayout.getVisibility() == View.VISIBLE) {
            // The find-password layer is visible but none of its steps is, so back leads to login.
            showPage(0);
        } else if (loginLayout.getVisibility() == View.VISIBLE) {
            exitActivity();
        }
    }

    /**
     * The order matters. initContent provides the views, readArguments sets the options initViews
     * reads (and may throw before anything is wired), and the account store exists before the
     * views receive the container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(savedInstanceState);

        readArguments();
        accountStore = new AccountStore();
        accountStore.init("qihoo360_accounts_ui");
        initViews();
    }

    /**
     * The null checks cover views that were never assigned, for example when readArguments threw
     * before initViews ran. The up-SMS and email registration views are reset here, while the
     * others only close their dialogs.
     */
    @Override
    protected void onDestroy() {
        if (loginView != null) {
            loginView.dismissDialogs();
        }
        if (registerDownSmsView != null) {
            registerDownSmsView.dismissDialogs();
        }
        if (registerUpSmsView != null) {
            registerUpSmsView.reset();
        }
        if (registerEmailView != null) {
            registerEmailView.reset();
        }
        if (registerDownSmsCaptchaView != null) {
            registerDownSmsCaptchaView.dismissDialogs();
        }
        if (registerEmailActiveView != null) {
            registerEmailActiveView.dismissDialogs();
        }
        if (findPwdByMobileView != null) {
            findPwdByMobileView.dismissDialog();
        }
        if (findPwdByMobileCaptchaView != null) {
            findPwdByMobileCaptchaView.dismissDialog();
        }
        if (findPwdByMobileSavePwdView != null) {
            findPwdByMobileSavePwdView.dismissDialog();
        }
        UiHelper.dismissDialog(loadingDialog);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to handleBack, which either changes page or exits; every other key keeps
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        } else {
            // 继续处理
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Final and empty: errors reported with a step and a flag end here, and subclasses cannot
     * override this.
     */
    @Override
    public final void onError(int step, int flag, String message) {
    }

    /**
     * Empty by default; subclasses may override it to follow progress.
     */
    @Override
    public void onProgress(int type, int step, String message) {
    }
}
