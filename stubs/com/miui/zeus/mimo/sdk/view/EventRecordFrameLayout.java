// Stand-in for the MiMo ad SDK's frame that records where it was touched, for click reports.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import adsdk.core.core.core.core.tracking.SdkEvent;

public class EventRecordFrameLayout extends FrameLayout {
    private final SdkEvent viewEventInfo = new SdkEvent();

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            viewEventInfo.context = (int) ev.getX();
            viewEventInfo.classLookup = (int) ev.getY();
            viewEventInfo.calculateInSampleSize = getWidth();
            viewEventInfo.banners = getHeight();
        }
        return super.dispatchTouchEvent(ev);
    }

    public SdkEvent getViewEventInfo() {
        return viewEventInfo;
    }
}
