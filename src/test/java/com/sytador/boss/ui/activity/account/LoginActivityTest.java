/*
 * Robolectric tests that drive the login screen against the local school server on port 8181, then
 * follow it into the web, school-picker and back-to-jxn flows. Helpers type credentials, click,
 * and run the main looper until the loading dialog closes, because Retrofit posts replies to a
 * main-thread Handler. Static fields survive from test to test, while Robolectric gives each test
 * fresh preferences and a new BossApplication.
 */
package com.sytador.boss.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import cn.com.hgsoft.pushcore.HgsoftPush;

import com.sytador.boss.R;
import com.sytador.boss.ui.activity.MainActivity;
import com.sytador.boss.util.PreferenceUtils;
import com.sytador.sharelib.constant.Constant;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Deep link expected when leaving jxn mode without logging in: is_login=2, and type and user
     * id are 0.
     */
    private static final String BACK = "topback://com.sytador.jxn/back_login?open_type=2&is_login=2&type=0&user_id=0";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the login and logo requests in these tests go to it.
        SchoolServer.start(8181);
    }

    //Butter Knife 的防连点要等主线程空闲才放开
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Leaves each test starting from the same uninitialized flag that a school change
        // produces.
        Constant.APISERVICE_INIT = false;
    }

    /**
     * Polls up to 400 times, sleeping 25 ms and then running queued main-thread tasks, so roughly
     * 10 s at most; it fails if done is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static LoginActivity open(int openType) {
        return open(new Intent().putExtra("open_type", openType));
    }

    /**
     * Returns the activity started after login, or null when the login failed; this needs the
     * click to have shown a dialog.
     */
    private static Intent login(LoginActivity activity, String account, String password) throws Exception {
        activity.account.setText(account);
        activity.password.setText(password);
        activity.loginBtn.performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reports "home" for a HOME-category intent, or otherwise the data URI, such as BACK in jxn
     * mode.
     */
    private static String back(LoginActivity activity) {
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.hasCategory(Intent.CATEGORY_HOME) ? "home" : next.getDataString();
    }

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        PreferenceUtils.setPrefString("top_account", "zhangsan");
        PreferenceUtils.setPrefString("top_logo_url", "http://localhost:8181/school1/logo.png");
        // The launcher intent carries no open_type, so the back-to-jxn button is expected hidden
        // and back goes home.
        LoginActivity activity = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sytador.boss"));
        assertEquals("zhangsan", activity.account.getText().toString());
        assertEquals(View.GONE, activity.btnBackJxn.getVisibility());
        //服务器上的 logo 为 2:1，占位图为正方形
        waitFor(() -> activity.imageView.getDrawable().getIntrinsicWidth() == 2 * activity.imageView.getDrawable().getIntrinsicHeight());
        assertEquals("home", back(activity));
    }

    @Test
    public void openTypeFromLinkOrSavedStateLeadsBackToJxn() {
        // open_type comes from the link's query: 2 leads back to jxn, while a non-number such as x
        // falls back to home.
        assertEquals(BACK, back(open(new Intent(Intent.ACTION_VIEW, Uri.parse("topboss://com.sytador.boss/login?open_type=2")))));
        assertEquals("home", back(open(new Intent(Intent.ACTION_VIEW, Uri.parse("topboss://com.sytador.boss/login?open_type=x")))));
        // recreate() destroys and rebuilds the activity, and the jxn back target must survive it.
        assertEquals(BACK, back(Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("open_type", 2)).setup().recreate().get()));
        LoginActivity activity = open(2);
        activity.btnBackJxn.performClick();
        assertEquals(BACK, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyPasswordSendsNothing() {
        LoginActivity activity = open(1);
        activity.account.setText("zhangsan");
        // Without a password, an input-check toast is expected and no dialog is ever created, so
        // no request went out.
        activity.loginBtn.performClick();
        assertEquals("请输入正确账号和密码！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginSavesUserBindsPushAndOpensHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(open(1), "zhangsan", "123456")).setup().get();
        assertEquals("http://localhost:8181/school1/index.html", shadowOf((WebView) main.findViewById(R.id.webview_user)).getLastLoadedUrl());
        assertEquals(1001, PreferenceUtils.getPrefInt("top_user_id", 0));
        // Type 1 and user 1001 give 1_1001, the type_userId form that AppUtils.getPushAlias
        // builds.
        assertEquals("1_1001", HgsoftPush.alias);
    }

    @Test
    public void loginErrorsShowTheirMessage() throws Exception {
        // The server answers with code 401 inside HTTP 200, so HttpCallback calls doOnError and
        // the toast shows the server's message.
        assertNull(login(open(1), "lisi", "123456"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // No server is expected on port 1; the flag is cleared as SchoolActivity does on a URL
        // change, and the failure toast should name localhost. The next test's BossApplication
        // resets BASE_URL.
        Constant.BASE_URL = "http://localhost:1/school1/";
        Constant.APISERVICE_INIT = false;
        assertNull(login(open(1), "zhangsan", "123456"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("localhost"));
    }

    @Test
    public void forgetPasswordOpensSchoolPageInWebScreen() throws Exception {
        LoginActivity activity = open(1);
        activity.forgetPwdBtn.performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView webView = main.findViewById(R.id.webview_user);
        ShadowWebView web = shadowOf(webView);
        WebViewClient client = web.getWebViewClient();
        assertEquals("http://localhost:8181/school1/forget_pwd.html", web.getLastLoadedUrl());
        client.onPageStarted(webView, "", null);
        // ContentLoadingProgressBar shows itself only after a short delay, so the looper is
        // advanced 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pb_web_view_load).getVisibility());

        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "", "");
        assertEquals(View.GONE, main.findViewById(R.id.rl_web_view).getVisibility());
        main.findViewById(R.id.btn_refresh).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_error).getVisibility());
        assertEquals(1, web.getReloadInvocations());

        //下拉手势交给 SwipeRefreshLayout，这里直接触发刷新回调
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_web_view);
        // Reads SwipeRefreshLayout's private listener field, which SmartRefreshLayout inherits
        // here; it holds WebBasicActivity's reload lambda.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set first so that finishRefresh in onPageFinished has something to stop, which the last
        // assertion checks.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals(2, web.getReloadInvocations());

        client.onPageFinished(webView, "");
        // Waits out the bar's minimum show time before checking that it is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, main.findViewById(R.id.pb_web_view_load).getVisibility());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void changeSchoolThenJxnLoginHandsUserBack() throws Exception {
        LoginActivity activity = open(2);
        activity.changeSchool.performClick();
        SchoolActivity school = Robolectric.buildActivity(SchoolActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((ListView) ((ViewGroup) school.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        // Item 1 is the second school, so the stored logo URL is its URL plus logo.png.
        assertEquals("http://localhost:8181/school2/logo.png", PreferenceUtils.getPrefString("top_logo_url", ""));
        // SchoolActivity kept open_type 2, so a login hands back to jxn with is_login=1, type 1
        // and user 2001.
        assertEquals("topback://com.sytador.jxn/back_login?open_type=2&is_login=1&type=1&user_id=2001", login(open(shadowOf(school).getNextStartedActivity()), "wangwu", "888888").getDataString());
        assertEquals(2001, PreferenceUtils.getPrefInt("jxn_user_id", 0));
    }
}
