package com.qihoo360.accounts.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qihoo360.accounts.R;

/**
 * Shows a page (license, find password) under the top bar; extras "title" and "url".
 */
public class WebViewActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the title, back and webview ids looked up below; a missing title
        // extra leaves the title empty.
        setContentView(R.layout.qihoo_accounts_webview_activity);
        ((TextView) findViewById(R.id.qihoo_accounts_top_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        WebView webView = (WebView) findViewById(R.id.qihoo_accounts_webview_view);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener.
        if (v.getId() == R.id.qihoo_accounts_top_back) {
            finish();
        }
    }
}
