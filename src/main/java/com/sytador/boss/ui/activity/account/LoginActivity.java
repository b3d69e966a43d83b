/*
 * Shows a login form and sends the entered account and password to one of two login calls, chosen
 * by the integer open_type. open_type comes from the restored state, from the query of the
 * launching URI, or from an intent extra, and defaults to 1. initView then builds the loading
 * dialog, prefills the last account and loads a logo. When open_type is 1, a successful login
 * saves the result to preferences, handles the push alias and opens MainActivity. For any other
 * value the result is stored under other keys and handed back through a topback URI, and the back
 * key follows the same split.
 */
package com.sytador.boss.ui.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.hgsoft.pushcore.HgsoftPush;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.sytador.boss.R;
import com.sytador.boss.bean.UserLogin;
import com.sytador.boss.constant.Constants;
import com.sytador.boss.ui.activity.BasicActivity;
import com.sytador.boss.ui.activity.MainActivity;
import com.sytador.boss.ui.view.CustomDialog;
import com.sytador.boss.util.AppUtils;
import com.sytador.boss.util.DialogUtil;
import com.sytador.boss.util.PreferenceUtils;
import com.sytador.sharelib.constant.Constant;
import com.sytador.sharelib.data.bean.Login;
import com.sytador.sharelib.data.bean.Resource;
import com.sytador.sharelib.data.http.manager.BossRequestManager;
import com.sytador.sharelib.data.http.manager.HttpCallback;
import com.sytador.sharelib.data.http.model.DataObjectModel;
import com.sytador.sharelib.util.ToastUtil;
import com.google.gson.Gson;

public class LoginActivity extends BasicActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.et_account)
    TextInputEditText account;
    @BindView(R.id.et_login_pwd)
    TextInputEditText password;
    @BindView(R.id.forgetPwd_btn)
    TextView forgetPwdBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.change_school)
    TextView changeSchool;
    @BindView(R.id.btn_back_jxn)
    TextView btnBackJxn;

    /**
     * Created in initView and shown by logining. Each network callback dismisses it before acting
     * on the result.
     */
    private CustomDialog customDialog;
    /**
     * Selects the login path: 1 uses topLogin and any other value uses topLoginJxn. It is kept
     * across recreation by onSaveInstanceState.
     */
    private int open_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // A restored bundle takes priority over the intent, so recreation keeps the saved
        // open_type rather than the one from the original launch.
        if (savedInstanceState != null) {
            initInstanceState(savedInstanceState);
        } else {
            initData(getIntent());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so initInstanceState can restore it. Bundle.getInt would return 0 for a missing
        // key, which would select the non-1 path.
        outState.putInt("open_type", this.open_type);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        open_type = intent.getIntExtra("open_type", 1);
        initData(intent);
    }

    private void initInstanceState(Bundle savedInstanceState) {
        this.open_type = savedInstanceState.getInt("open_type");
        initView();
    }

    private void initData(Intent intent) {
        // A data URI in the intent takes precedence over the open_type extra.
        Uri data = intent.getData();
        if (data != null) {
            try {
                // getQueryParameter returns null when the key is absent, and parseInt throws
                // NumberFormatException for null as well as for non-numeric text. So ?open_type=2
                // gives 2, while a missing value or ?open_type=abc falls into the catch.
                open_type = Integer.parseInt(data.getQueryParameter("open_type"));
            } catch (NumberFormatException e) {
                //链接中没有有效的 open_type 时按默认值处理
                open_type = 1;
            }
        } else {
            open_type = intent.getIntExtra("open_type", 1);
        }
        initView();
    }

    private void initView() {
        // The callback passed here cancels requests 1 and 2 in BossRequestManager.
        customDialog = DialogUtil.showLoadingDialog(this,
                dialog -> {
                    BossRequestManager.getInstance().cancel(1);
                    BossRequestManager.getInstance().cancel(2);
                });
        //获取最近一次登录的账号
        String top_account = PreferenceUtils.getPrefString("top_account", "");
        account.setText(top_account);
        customDialog.setHint("正在加载");

        String top_logo_url = PreferenceUtils.getPrefString("top_logo_url", "");
        // The placeholder and the error image are both the bundled logo, so a saved URL that
        // cannot be loaded still leaves a logo on screen.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .priority(Priority.HIGH);
        Glide.with(this).asBitmap().apply(options).load(top_logo_url).into(imageView);

        if (open_type == 1) {
            btnBackJxn.setVisibility(View.GONE);
        } else {
            btnBackJxn.setVisibility(View.GONE);
        }

        // Sets up the API service only when the shared flag says it has not been set up yet, so
        // the login calls have a service to use.
        if (!Constant.APISERVICE_INIT) {
            BossRequestManager.getInstance().initApiService();
        }
    }

    @OnClick({R.id.forgetPwd_btn, R.id.login_btn, R.id.change_school, R.id.btn_back_jxn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetPwd_btn://forgetPwd
                // Forgot-password is served by MainActivity opened with page_view 1.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("page_view", 1);
                startActivity(intent);
                break;
            case R.id.login_btn://login
                logining();
                break;
            case R.id.change_school:
                Intent intent_school = new Intent(this, SchoolActivity.class);
                // Passes open_type on so the chosen login path carries over to SchoolActivity.
                // This screen finishes rather than staying underneath.
                intent_school.putExtra("open_type", open_type);
                startActivity(intent_school);
                finish();
                break;
            case R.id.btn_back_jxn:
                try {
                    // Reports a login that did not happen: is_login=2, with type and user_id both
                    // 0.
                    String url = "topback://com.sytador.jxn/back_login?open_type=2&is_login=2&type=0&user_id=0";
                    Intent intent_back = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent_back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_back);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(this, "没有发现符合条件的APP!");
                }
                break;
        }
    }

    /**
     * 登录判定
     */
    private void logining() {
        // Both fields are trimmed before the empty check, so input made only of spaces counts as
        // empty and is never sent.
        String user_name = account.getText().toString().trim();
        String user_password = password.getText().toString().trim();
        if (TextUtils.isEmpty(user_name) || TextUtils.isEmpty(user_password)) {
            ToastUtil.showToast(this, "请输入正确账号和密码！");
        } else {
            customDialog.show();
            UserLogin userLogin = new UserLogin(user_name, user_password);
            // The credentials are sent as the Gson JSON form of a UserLogin.
            String json = new Gson().toJson(userLogin);
            // Any open_type other than 1, for example 0 or 2, goes to topLoginJxn.
            if (open_type == 1) {
                topLogin(json);
            } else {
                topLoginJxn(json);
            }
        }
    }

    /**
     * 登录本应用（open_type 为 1）
     */
    private void topLogin(String json) {
        BossRequestManager.getInstance().topLogin(json, new HttpCallback<DataObjectModel<Login>>() {
            @Override
            public void doOnSuccess(Resource<DataObjectModel<Login>> resource) {
                // Dismissed before the result is checked, so the dialog closes on both the null
                // and non-null paths.
                customDialog.dismiss();
                Login model = resource.data.getResult();
                if (model != null) {
                    Constants.isRequestRetryLogin = false;

                    // The saved account and password are read again from the fields when the
                    // response arrives.
                    String user_name = account.getText().toString().trim();
                    String user_password = password.getText().toString().trim();

                    //记录最近一次登录的用户账号和密码
                    PreferenceUtils.setPrefBoolean("top_is_login", true);
                    PreferenceUtils.setPrefString("top_account", user_name);
                    PreferenceUtils.setPrefString("top_passwd", user_password);
                    PreferenceUtils.setPrefInt("top_type", model.getType());
                    PreferenceUtils.setPrefInt("top_user_id", model.getUser_id());

                    //注册别名
                    Constant.PUSH_ALIAS = AppUtils.getPushAlias(LoginActivity.this);
                    XLog.i("PUSH_ALAIS:" + Constant.PUSH_ALIAS);
                    // Binds the alias only when all three hold: registration is enabled (true if
                    // never set), push registration succeeded, and no alias is bound yet. In every
                    // other case the bound flag is set to false and openPush is called.
                    if (PreferenceUtils.getPrefBoolean("is_register_push", true) && Constant.pushRegisterSucccess && !Constant.isBindAlias) {
                        HgsoftPush.bindAlias(Constant.PUSH_ALIAS);
                        Constant.isBindAlias = true;
                    } else {
                        Constant.isBindAlias = false;
                        openPush();
                    }

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // page_view 2 opens a different page than the forgot-password path, which uses
                    // 1. Finishing removes the login screen from the back stack.
                    intent.putExtra("page_view", 2);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(LoginActivity.this, "登录失败，返回数据为空!");
                }
            }

            @Override
            public void doOnError(Resource<DataObjectModel<Login>> resource) {
                customDialog.dismiss();
                // doOnError and doOnFailure behave the same: close the dialog and toast the
                // message carried in the resource.
                ToastUtil.showToast(LoginActivity.this, resource.message.getMessage());
            }

            @Override
            public void doOnFailure(Resource<DataObjectModel<Login>> resource) {
                customDialog.dismiss();
                ToastUtil.showToast(LoginActivity.this, resource.message.getMessage());
            }
        });
    }

    /**
     * 登录后把结果通过 topback 链接交回 jxn 应用
     */
    private void topLoginJxn(String json) {
        BossRequestManager.getInstance().topLoginJxn(json, new HttpCallback<DataObjectModel<Login>>() {
            @Override
            public void doOnSuccess(Resource<DataObjectModel<Login>> resource) {
                customDialog.dismiss();
                Login model = resource.data.getResult();
                if (model != null) {
                    try {
                        // These preferences are written before the hand-off, so they stay set even
                        // if no app accepts the URI below.
                        PreferenceUtils.setPrefBoolean("jxn_is_login", true);
                        PreferenceUtils.setPrefInt("jxn_type", model.getType());
                        PreferenceUtils.setPrefInt("jxn_user_id", model.getUser_id());
                        // For example, type 3 and user_id 42 produce a URI ending in
                        // is_login=1&type=3&user_id=42.
                        String url = "topback://com.sytador.jxn/back_login?open_type=2&is_login=1&type=" + model.getType() + "&user_id=" + model.getUser_id();
                        Intent intent_back = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent_back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent_back);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(LoginActivity.this, "没有发现符合条件的APP!");
                    }
                } else {
                    ToastUtil.showToast(LoginActivity.this, "登录失败，返回数据为空!");
                }
            }

            @Override
            public void doOnError(Resource<DataObjectModel<Login>> resource) {
                customDialog.dismiss();
                ToastUtil.showToast(LoginActivity.this, resource.message.getMessage());
            }

            @Override
            public void doOnFailure(Resource<DataObjectModel<Login>> resource) {
                customDialog.dismiss();
                ToastUtil.showToast(LoginActivity.this, resource.message.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With open_type 1 the home screen is brought forward, but neither super nor finish is
        // called, so the login screen stays in its task and reappears on return.
        if(open_type==1) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }else{
            // Otherwise the caller gets the same is_login=2 hand-off as the back button. If no app
            // takes it, the process exits with status 0.
            try {
                String url = "topback://com.sytador.jxn/back_login?open_type=2&is_login=2&type=0&user_id=0";
                Intent intent_back = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent_back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_back);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                System.exit(0);
            }
        }
    }
}
