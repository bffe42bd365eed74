/*
 * Drives the main page: the menu shortcuts, the account header, the six-digit dynamic password
 * with its countdown bar, and the lock toggle. Building the view the first time calls initViews,
 * which ends in initData. initData loads the front account, starts the avatar task, binds the lock
 * toggle and calls tick. tick refreshes the password and countdown and reposts itself through
 * TickRunnable every second while the fragment is attached. DynPwdRefreshTask and TickRunnable
 * reach back into this fragment through its package-private members: userInfo, errorMsg, tick and
 * the digit-animation methods.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseFragment;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.ui.AcountChangePwdActivity;
import com.qihoo.quc.msec.ui.LoginRecordActivity;
import com.qihoo.quc.msec.ui.QrcodeActivity;
import com.qihoo.quc.msec.ui.QucmsecSafeLockActivity;
import com.qihoo.quc.msec.ui.task.AvatarLoadTask;
import com.qihoo.quc.msec.ui.widget.ScaleTextView;
import com.qihoo.quc.msec.util.HelpUtils;
import com.qihoo.quc.msec.util.SecPwdToggle;
import com.qihoo.quc.msec.util.ToastUtils;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.PressFeedback;

/**
 * 主页的控制器Fragment，显示所有主页的UI内容以及逻辑控制
 * 菜单项、动态密码区、登录保护切换
 */
public class MainPageFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MainPageFragment";

    // 菜单项视图引用
    protected View loginRecordBtn, loginProtectionBtn, loginScanningBtn, modifyPwdBtn;
    // 侧边菜单的引用，用来触发抽屉开关
    private SlideMenuListener slideMenuListener;
    // 头像图片视图
    protected ImageView headIcon;
    // 动态密码的复制和更新按钮
    private TextView copyPwdView, updatePwdView;
    private View numContainer, tipsContainer;
    // 更多信息引用
    private View tipsMoreView;
    private SecPwdToggle lockHelper;
    // 安全锁按钮
    private ImageView protectionIcon;

    /**
     * Front account whose time offset and token drive the password display; assigned in initData
     * and resynced by DynPwdRefreshTask.
     */
    AccountStore userInfo;

    // 初始化UI
    private void initViews() {
        if (rootView == null) {
            return;
        }
        // 登录记录通过点击图标触发
        loginRecordBtn = findView(R.id.main_page_login_record_btn);
        // 跳转移动登录保护
        loginProtectionBtn = findView(R.id.main_page_login_protection_btn);
        // 扫描二维码登录
        loginScanningBtn = findView(R.id.main_page_login_scanning_btn);
        // 修改密码
        modifyPwdBtn = findView(R.id.main_page_modify_pwd_btn);

        // One press mask color is shared by every item given press feedback on this page.
        int maskColor = getResources().getColor(R.color.qucmsec_click_mask);
        // 设置点击效果
        PressFeedback.applyPressFeedback(loginRecordBtn, maskColor);
        PressFeedback.applyPressFeedback(loginProtectionBtn, maskColor);
        PressFeedback.applyPressFeedback(loginScanningBtn, maskColor);
        PressFeedback.applyPressFeedback(modifyPwdBtn, maskColor);

        // 设置监听
        loginRecordBtn.setOnClickListener(this);
        loginProtectionBtn.setOnClickListener(this);
        loginScanningBtn.setOnClickListener(this);
        modifyPwdBtn.setOnClickListener(this);
        // 登录信息相关
        headIcon = (ImageView) findView(R.id.main_page_head_icon);
        userNameView = (TextView) findView(R.id.main_page_user_name);
        lastLoginView = (TextView) findView(R.id.main_page_last_login);
        lastLoginView.setOnClickListener(this);
        headIcon.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        //动态密码区
        numContainer = findView(R.id.rl_num_container);
        progressBar = (ProgressBar) findView(R.id.progressBar1);
        copyPwdView = (TextView) findView(R.id.copy_dyn_pwd);
        updatePwdView = (TextView) findView(R.id.update_dyn_pwd);

        // 设置点击
        PressFeedback.applyPressFeedback(copyPwdView, maskColor);
        PressFeedback.applyPressFeedback(updatePwdView, maskColor);
        copyPwdView.setOnClickListener(this);
        updatePwdView.setOnClickListener(this);
        numContainer.setOnClickListener(this);
        tipsContainer = findView(R.id.tips_container);
        tipsMoreView = findView(R.id.main_page_tips_more);
        tipsMoreView.setOnClickListener(this);
        protectionIcon = (ImageView) findView(R.id.protection_btn);
        protectionIcon.setOnClickListener(this);
        // Called last because initData binds protectionIcon and headIcon and starts tick, which
        // writes to progressBar and the digit views found above.
        initData();
    }

    // 实现OnClick虚方法，为所有的响应控件提供点击接口
    @Override
    public void onClick(View view) {
        if (UiUtils.isFastClick(view.getId())) {
            //如果点击过快，则不进行以下响应操作
            return;
        }
        // Some views share a case: the login-record item and the last-login line open the same
        // screen, and the avatar and user name both open the side menu.
        switch (view.getId()) {
            case R.id.main_page_login_record_btn:
            case R.id.main_page_last_login:
                openActivity(LoginRecordActivity.class);
                break;
            case R.id.main_page_login_protection_btn:
                openActivity(QucmsecSafeLockActivity.class);
                break;
            case R.id.main_page_login_scanning_btn:
                openActivity(QrcodeActivity.class);
                break;
            case R.id.main_page_modify_pwd_btn:
                openActivity(AcountChangePwdActivity.class);
                break;
            case R.id.main_page_head_icon:
            case R.id.main_page_user_name:
                if (slideMenuListener != null) {
                    slideMenuListener.onOpenSlideMenu(view);
                }
                break;
            case R.id.main_page_tips_more: // 了解更多
                HelpUtils.showHelp(getActivity(), "howToUseDP");
                break;

            case R.id.rl_num_container:

                //信息提示区域，切换在动态密码上点击一下隐藏和显示
                tipsContainer.setVisibility(tipsContainer.getVisibility() == View.VISIBLE ?
                        View.INVISIBLE : View.VISIBLE);
                break;

            case R.id.copy_dyn_pwd://动态密码区的复制按钮点击事件
                // Copies the token from the latest tick, so it matches what the digits show.
                copyToClipboard(dynPwd);
                ToastUtils.showToast(SystemApplication.getInstance(), "动态密码已复制", 500);
                break;

            case R.id.update_dyn_pwd://更新
                refreshDynPwd();
                break;
            case R.id.protection_btn://安全锁的控制
                lockHelper.showSwitchDialog(this);
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so initViews and the tick loop start only
        // on the first inflation. Later passes only detach the root from its old parent, which a
        // view needs before it can be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_page, container, false);
            initViews();
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    // 打开一个新的Activity
    private void openActivity(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    protected TextView userNameView;
    protected TextView lastLoginView;

    //动态密码和进度条
    private String dynPwd;
    protected ProgressBar progressBar;

    //动态密码刷新
    private void refreshDynPwd() {
        // The argument is ignored by DynPwdRefreshTask.doInBackground.
        new DynPwdRefreshTask(this).execute("");
    }


    //显示动态密码
    private void showDynPwd(String password) {
        // password must have at least six characters; a shorter one makes charAt throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            ScaleTextView view = (ScaleTextView) findView(dynamicItemId(i));
            view.setText(String.valueOf(password.charAt(i)));
        }
    }

    //获取动态密码按钮id
    private final int dynamicItemId(int i) {
        // Maps index 0 to 5 onto the six digit views in display order; any other index throws
        // ArrayIndexOutOfBoundsException.
        return new int[]{
                R.id.dynamic_item_1, R.id.dynamic_item_2, R.id.dynamic_item_3,
                R.id.dynamic_item_4, R.id.dynamic_item_5, R.id.dynamic_item_6
        }[i];
    }

    //复制动态密码到粘贴板
    private void copyToClipboard(String password) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        clipboardManager.setText(password);
    }

    //用于记录最后一次更新结果的消息
    String errorMsg="";

    //动态密码更新时间格式
    private final String timeFormat = "yyyy年MM月dd日 HH:mm";

    //是否自动更新动态密码
    private boolean autoRefresh = true;

    //定时更新动态密码，每秒执行一次
    void tick() {
        // The loop ends once the fragment has left its activity.
        if (getActivity() == null) {
            return;
        }
        // When autoRefresh is off, ticks keep running but the digits and bar stay as they are.
        if (autoRefresh) {
            // The bar shows the seconds left in the current minute. An offset of 125 gives 125 %
            // 60 = 5, so 55 remain; for a non-negative offset the value runs from 60 down to 1.
            updateDynPwd();
        }
        // 每隔1秒后执行下一个tick
        progressBar.postDelayed(new TickRunnable(this), refreshIntervalMs);
    }

    /**
     * The next tick is posted on progressBar, so it runs on the main thread one second later.
     */
    private final int refreshIntervalMs = 1000;

    //动态密码更新逻辑
    private void updateDynPwd() {
        // 计算进度条的显示进度（每分钟更新一次，这里单位是秒）
        int leftSec = 60 - (int) (userInfo.getTimeOffset() % 60);

        // 设置进度条和动态密码的显示
        progressBar.setProgress(leftSec);
        // Regenerated on every tick and kept for copying and for the starting values of the digit
        // animation.
        this.dynPwd = userInfo.generateToken();
        showDynPwd(dynPwd);
    }

    /** 动态密码变化动画 */
    boolean animating;

    /**
     * Runs one repeating count from start to end over duration ms. DigitUpdateListener draws each
     * step into view, and DigitAnimatorListener receives the animator's lifecycle events.
     */
    private void animateDigit(TextView view, int start, int end, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.setDuration(duration);

        animator.addUpdateListener(new DigitUpdateListener(this, view));

        // With INFINITE repeats the animator never ends on its own.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new DigitAnimatorListener(this, animator));
        animator.start();
    }

    //动态密码数字变化
    final void startDigitAnimation() {
        animating = true;

        for (int i = 0; i < 6; ++i) {
            ScaleTextView view = (ScaleTextView) findView(dynamicItemId(i));

            // Needs dynPwd from an earlier tick.
            char c = dynPwd.charAt(i);
            // The char widens to its character code, so the count covers ten consecutive codes.
            // DigitUpdateListener shows each code mod 10, so all ten digits flash by in each 1000
            // ms cycle.
            animateDigit(view, c, c + 9, 1000);
        }
    }

    //停止动画
    final void stopDigitAnimation() {
        // Only clears the flag; this method does not cancel the animators itself.
        this.animating = false;
    }

    /**
     * 当菜单有状态需要更新时，外部调用更新
     */
    public void refreshLockState() {
        // 更新状态
        lockHelper.refreshState();
    }

    // 设置侧边菜单打开的回调
    public void setSlideMenuListener(SlideMenuListener slideMenuListener) {
        this.slideMenuListener = slideMenuListener;
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // 初始化用户状态
        userInfo = AccountManager.getInstance().getFrontUserObject();
        // 设置头像和名字
        new AvatarLoadTask(headIcon, userNameView, lastLoginView).execute("");
        // 锁状态初始
        lockHelper = new SecPwdToggle(getActivity());
        // initData is public. Each call binds a new toggle and calls tick once more, which posts
        // its own chain of ticks.
        lockHelper.bindView(protectionIcon);
        // 刷新时间和OTP
        tick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child activity returning RESULT_OK triggers account
        // verification through the lock helper.
        if (resultCode == Activity.RESULT_OK) {
            lockHelper.verifyAccount(this);
        }
    }
}
