/*
 * Web screen that loads forget_pwd.html when the page_view extra is 1, and index.html otherwise,
 * including when the extra is absent.
 */
package com.sytador.boss.ui.activity;

import android.os.Bundle;

import com.sytador.sharelib.constant.Constant;

public class MainActivity extends WebBasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String page = getIntent().getIntExtra("page_view", 2) == 1 ? "forget_pwd.html" : "index.html";
        webviewUser.loadUrl(Constant.BASE_URL + page);
    }
}
