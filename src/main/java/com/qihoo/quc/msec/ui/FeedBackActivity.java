/*
 * Collects a feedback message and a contact field and sends them with FeedBackSubmitTask. A
 * submission is started from the button or through FeedBackKeyListener on the contact field. Empty
 * feedback is rejected with a toast. The submitting flag and loadingDialog are package-private, so
 * the listener and task classes in the same package can reach them.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.UiUtils;

/**
 * 意见反馈。
 */
public class FeedBackActivity extends Activity implements View.OnClickListener {
    private TextView titleView;
    private Button submitButton;
    EditText contentEdit;
    EditText contactEdit;
    Context context;
    Dialog loadingDialog;
    AccountProxy accountHelper = new AccountProxy();
    AccountStore userConfig = AccountManager.getInstance().getFrontUserObject();
    /**
     * Attached only to the contact field, not to the message field.
     */
    private final View.OnKeyListener enterKeyListener = new FeedBackKeyListener(this);
    /**
     * Becomes true when a request starts; while it stays true, further submissions are ignored.
     */
    boolean submitting = false;

    private void initViews() {
        context = this;
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.title_feedback);
        contentEdit = (EditText) findViewById(R.id.tv_feedback_msg);
        contactEdit = (EditText) findViewById(R.id.tv_feedback_addr);
        contactEdit.setOnKeyListener(enterKeyListener);
        submitButton = (Button) findViewById(R.id.bt_feedback_click);
        submitButton.setOnClickListener(this);
    }

    /**
     * The message is trimmed before the empty check, so whitespace-only input counts as empty and
     * only shows the toast. The contact field is not checked here.
     */
    final void submitFeedback() {
        if (!submitting) {
            String text = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, R.string.feedback_msg, Toast.LENGTH_SHORT).show();
            } else {
                submitting = true;
                loadingDialog = UiUtils.showLoadingDialog(this, null);
                // Starts the task with the activity and a single empty-string argument.
                new FeedBackSubmitTask(this).execute("");
            }
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        // Rapid repeat clicks on the same view id are dropped before the switch.
        if (UiUtils.isFastClick(id)) {
            return;
        }
        switch (id) {
            case R.id.qihoo_accounts_top_back:
                finish();
                break;
            case R.id.bt_feedback_click:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    protected void onDestroy() {
        // Dismisses the loading dialog together with the activity so it does not outlive the
        // window.
        UiUtils.dismissDialog(loadingDialog);
        super.onDestroy();
    }
}
