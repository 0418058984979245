package sdk.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/** A dialog of the given width in dp and height (px or a LayoutParams size), showing the given layout. */
public class SizedDialog extends Dialog {
    private final int width;
    private final int height;

    public SizedDialog(Context context, int widthDp, int height, int layout, int style) {
        super(context, style);
        this.width = widthDp > 0 ? (int) (widthDp * context.getResources().getDisplayMetrics().density + 0.5f) : widthDp;
        this.height = height;
        setContentView(layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(width, height);
    }
}
