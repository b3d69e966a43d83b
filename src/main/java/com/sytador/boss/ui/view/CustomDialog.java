/*
 * Dialog showing an indeterminate spinner beside a text hint in a horizontal LinearLayout; setHint
 * can change the text at any time after construction.
 */
package com.sytador.boss.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    private final TextView hint;

    public CustomDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        hint = new TextView(context);
        layout.addView(new ProgressBar(context));
        layout.addView(hint);
        setContentView(layout);
    }

    public void setHint(String text) {
        hint.setText(text);
    }
}
