// Stand-in for the push service's client library, which no registry serves: it keeps what it is given.
package cn.com.hgsoft.pushcore;

import android.content.Context;

public class HgsoftPush {
    public static boolean registered;
    public static String alias;

    public static void register(Context context) {
        registered = true;
    }

    public static void bindAlias(String alias) {
        HgsoftPush.alias = alias;
    }
}
