// Stand-in for the MiMo ad SDK's frame that records where it was touched, for click reports.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import adsdk.core.core.core.core.tracking.ClickInfo;

public class EventRecordFrameLayout extends FrameLayout {
    private final ClickInfo viewEventInfo = new ClickInfo();

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            viewEventInfo.x = (int) ev.getX();
            viewEventInfo.y = (int) ev.getY();
            viewEventInfo.width = getWidth();
            viewEventInfo.height = getHeight();
        }
        return super.dispatchTouchEvent(ev);
    }

    public ClickInfo getViewEventInfo() {
        return viewEventInfo;
    }
}
