/*
 * Sets up process-wide state at startup and picks the server base URL: the saved school URL, or
 * else the first in the school list.
 */
package com.sytador.boss;

import android.app.Application;

import com.elvishew.xlog.XLog;
import com.sytador.boss.util.PreferenceUtils;
import com.sytador.sharelib.constant.Constant;

public class BossApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any PreferenceUtils read, such as the one two lines below.
        PreferenceUtils.init(this);
        XLog.init();
        Constant.BASE_URL = PreferenceUtils.getPrefString("top_server_url",
                getResources().getStringArray(R.array.school_urls)[0]);
    }
}
