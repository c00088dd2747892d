/*
 * Shows a web page, given by title and URL extras, in a WebView under a title bar. initView
 * configures the WebView. initData sets the title and loads the trimmed URL, or finishes with a
 * toast when the URL is blank. initEvent wires navigation: http and https links load in the same
 * WebView, page progress drives the progress bar, and Back steps through the page history before
 * closing. onDestroy stops and destroys the WebView.
 */
package com.elmelin.householdpowerplants.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import zuo.biao.library.base.BaseActivity;

/**网页：标题栏 + WebView，页内链接在本页打开，返回键先后退网页
 */
public class SungRowWebViewActivity extends BaseActivity {

    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_URL = "INTENT_URL";

    /**
     * Either extra may be null; initData handles both.
     */
    public static Intent createIntent(Context context, String title, String url) {
        return new Intent(context, SungRowWebViewActivity.class)
                .putExtra(INTENT_TITLE, title)
                .putExtra(INTENT_URL, url);
    }

    public static void startActivity(Context context, String title, String url) {
        context.startActivity(createIntent(context, title, url));
    }

    private TextView topLeft;
    private TextView topTitle;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sung_row_web_view_activity);
        initView();
        initData();
        initEvent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        topLeft = findViewById(R.id.top_left);
        topTitle = findViewById(R.id.top_title);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.web_view);
        topLeft.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        // Script and DOM storage are turned on for pages that need them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode scales the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra(INTENT_TITLE);
        // A missing title leaves the bar empty.
        topTitle.setText(title == null ? "" : title);
        String url = getIntent().getStringExtra(INTENT_URL);
        // Null, empty or whitespace-only URLs are rejected; return so loadUrl is never reached
        // after finish.
        if (url == null || url.trim().isEmpty()) {
            showShortToast("链接为空");
            finish();
            return;
        }
        // Trimmed so surrounding spaces in the extra don't reach the WebView.
        webView.loadUrl(url.trim());
    }

    @Override
    public void initEvent() {
        topLeft.setOnClickListener(v -> finish());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) links stay in this page; other schemes (tel:, mailto: ...) are not loaded.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                // Always true, so the WebView never handles the link on its own; http(s) links
                // were loaded above and all others are dropped.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100 and shown again as soon as a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Null check guards against the view not being found.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stops the running load before the WebView is destroyed.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
