/*
 * Builds the push alias as type_userId from preferences, for example 1 and 1001 give 1_1001, and
 * unset values give 0_0.
 */
package com.sytador.boss.util;

import android.content.Context;

public class AppUtils {
    public static String getPushAlias(Context context) {
        return PreferenceUtils.getPrefInt("top_type", 0) + "_" + PreferenceUtils.getPrefInt("top_user_id", 0);
    }
}
