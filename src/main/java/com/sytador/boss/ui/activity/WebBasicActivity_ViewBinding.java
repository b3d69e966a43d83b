/*
 * Binds the views of a WebBasicActivity to its fields. The constructor looks up each view by id
 * under a source view, which defaults to the window's decor view, and stores it on the activity.
 * unbind later clears those same fields. Every lookup is required, so the activity's layout must
 * already be inflated when the binding is built.
 */
package com.sytador.boss.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytador.boss.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebBasicActivity_ViewBinding implements Unbinder {
  private WebBasicActivity target;

  @UiThread
  public WebBasicActivity_ViewBinding(WebBasicActivity target) {
    // Searching from the decor view covers the whole window, so the content view has to be set
    // before this runs or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBasicActivity_ViewBinding(WebBasicActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch shows up at bind time.
    target.webviewUser = Utils.findRequiredViewAsType(source, R.id.webview_user, "field 'webviewUser'", WebView.class);
    target.pbWebViewLoad = Utils.findRequiredViewAsType(source, R.id.pb_web_view_load, "field 'pbWebViewLoad'", ContentLoadingProgressBar.class);
    target.refreshWebView = Utils.findRequiredViewAsType(source, R.id.refresh_web_view, "field 'refreshWebView'", SmartRefreshLayout.class);
    target.rlWebView = Utils.findRequiredViewAsType(source, R.id.rl_web_view, "field 'rlWebView'", RelativeLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    // Kept as a plain View with no cast, so any view type carrying this id satisfies it.
    target.vvLineShow = Utils.findRequiredView(source, R.id.vv_line_show, "field 'vvLineShow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBasicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of nulling the fields again.
    this.target = null;

    target.webviewUser = null;
    target.pbWebViewLoad = null;
    target.refreshWebView = null;
    target.rlWebView = null;
    target.rlError = null;
    target.btnRefresh = null;
    target.vvLineShow = null;
  }
}
