/*
 * Hosts a WebView with a loading bar, a pull-to-refresh wrapper and an error panel; subclasses
 * such as MainActivity call super.onCreate and then load a URL into webviewUser. The WebViewClient
 * ties page events to the UI: a page start shows the bar, a finish hides it and ends any refresh,
 * and a load error swaps the page for the error panel.
 */
package com.sytador.boss.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytador.boss.R;

public class WebBasicActivity extends BasicActivity {

    WebView webviewUser;
    ContentLoadingProgressBar pbWebViewLoad;
    SmartRefreshLayout refreshWebView;
    RelativeLayout rlWebView;
    RelativeLayout rlError;
    Button btnRefresh;
    View vvLineShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_basic);
        ButterKnife.bind(this);
        webviewUser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbWebViewLoad.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbWebViewLoad.hide();
                refreshWebView.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only btnRefresh swaps the panels back, so a later page finish leaves the error
                // panel showing.
                rlWebView.setVisibility(View.GONE);
                rlError.setVisibility(View.VISIBLE);
            }
        });
        refreshWebView.setOnRefreshListener(() -> webviewUser.reload());
        // Restores the page panel before reloading, while pull-to-refresh reloads without touching
        // panel visibility.
        btnRefresh.setOnClickListener(v -> {
            rlError.setVisibility(View.GONE);
            rlWebView.setVisibility(View.VISIBLE);
            webviewUser.reload();
        });
    }
}
