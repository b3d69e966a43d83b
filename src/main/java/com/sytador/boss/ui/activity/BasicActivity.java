/*
 * Base activity whose openPush registers with the push service, then binds whatever
 * Constant.PUSH_ALIAS holds at call time, setting a Constant flag after each step.
 */
package com.sytador.boss.ui.activity;

import android.support.v7.app.AppCompatActivity;

import cn.com.hgsoft.pushcore.HgsoftPush;

import com.sytador.sharelib.constant.Constant;

public class BasicActivity extends AppCompatActivity {

    protected void openPush() {
        HgsoftPush.register(getApplicationContext());
        Constant.pushRegisterSucccess = true;
        HgsoftPush.bindAlias(Constant.PUSH_ALIAS);
        Constant.isBindAlias = true;
    }
}
