/*
 * Connects LoginActivity's fields and its click handler to the views of its layout. The
 * constructor finds each view by id under a source view, which defaults to the window's decor
 * view, and assigns it to the matching field. For the four clickable views it also installs a
 * listener that forwards to onViewClicked, keeping each view so unbind can remove that listener
 * later. unbind clears every field and listener and may run only once.
 */
package com.sytador.boss.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytador.boss.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can detach the listeners; the activity's own fields are cleared
   * separately.
   */
  private View forgetPwdClickView;
  private View loginClickView;
  private View changeSchoolClickView;
  private View btnBackJxnClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'password'", TextInputEditText.class);
    // The view is found once and then cast, so the same instance serves as the field and as the
    // click source. A missing id or a wrong type throws with this description.
    view = Utils.findRequiredView(source, R.id.forgetPwd_btn, "field 'forgetPwdBtn' and method 'onViewClicked'");
    target.forgetPwdBtn = Utils.castView(view, R.id.forgetPwd_btn, "field 'forgetPwdBtn'", TextView.class);
    forgetPwdClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click has
    // been handled, which cuts down duplicate logins from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_school, "field 'changeSchool' and method 'onViewClicked'");
    target.changeSchool = Utils.castView(view, R.id.change_school, "field 'changeSchool'", TextView.class);
    changeSchoolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_jxn, "field 'btnBackJxn' and method 'onViewClicked'");
    target.btnBackJxn = Utils.castView(view, R.id.btn_back_jxn, "field 'btnBackJxn'", TextView.class);
    btnBackJxnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.account = null;
    target.password = null;
    target.forgetPwdBtn = null;
    target.loginBtn = null;
    target.changeSchool = null;
    target.btnBackJxn = null;

    // Removing the listeners ends their hold on the activity through the captured target.
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    changeSchoolClickView.setOnClickListener(null);
    changeSchoolClickView = null;
    btnBackJxnClickView.setOnClickListener(null);
    btnBackJxnClickView = null;
  }
}
