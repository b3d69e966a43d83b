/*
 * Builds a CustomDialog and attaches the listener, which runs when the user cancels it; displaying
 * the dialog is left to the caller.
 */
package com.sytador.boss.util;

import android.content.Context;
import android.content.DialogInterface;

import com.sytador.boss.ui.view.CustomDialog;

public class DialogUtil {
    public static CustomDialog showLoadingDialog(Context context, DialogInterface.OnCancelListener listener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setOnCancelListener(listener);
        return dialog;
    }
}
