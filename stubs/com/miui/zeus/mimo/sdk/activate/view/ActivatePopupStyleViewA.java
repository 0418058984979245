// Stand-in for the MiMo SDK's activation prompt view, style A: a title with Open and Cancel buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivatePopupStyleViewA extends LinearLayout {
    public final TextView title;
    public final Button openButton;
    public final Button cancelButton;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        openButton = new Button(context);
        openButton.setText("Open");
        cancelButton = new Button(context);
        cancelButton.setText("Cancel");
        addView(title);
        addView(openButton);
        addView(cancelButton);
    }

    public static ActivatePopupStyleViewA a(Context context) {
        return new ActivatePopupStyleViewA(context);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
