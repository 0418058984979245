// Stand-in for the MiMo SDK's activation prompt view, style B: style A with an image from a local file.
package com.miui.zeus.mimo.sdk.activate.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {
    public final ImageView image;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, 0);
    }

    public static ActivatePopupStyleViewB a(Context context) {
        return new ActivatePopupStyleViewB(context);
    }

    public void setImage(String path) {
        image.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }
}
