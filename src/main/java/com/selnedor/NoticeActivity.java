/*
 * Shows a message from the launching intent in a window pinned to the top of the screen rather
 * than covering it. The window is non-modal and watches outside touches, so touches outside it
 * reach whatever is behind, and it closes on an outside tap or when the close view is clicked.
 * Orientation follows the shared helper, except on API 26–27 for apps targeting 28 or higher,
 * where it is only logged. In landscape the window spans the full width and the title uses a
 * smaller, left-aligned layout; otherwise the window is shifted down by the status bar height.
 * Each display sets a boolean preference flag.
 */
package com.selnedor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;
import sdk.ads.core.common.util.Logger;
import sdk.ads.core.common.view.DpConverter;
import sdk.ads.core.module.listener.ScreenOrientationHelper;

import core.sdk.module.common.context.PrefsFlags;

public class NoticeActivity extends Activity {

    public String message;

    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean isOnlyShowPortrait = false;

        if (this.getApplicationInfo().targetSdkVersion >= 28) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                isOnlyShowPortrait = true;
            }
        }

        int differentScreen = ScreenOrientationHelper.getInstance().getScreenOrientation();

        if (isOnlyShowPortrait) {
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 231));
        } else {
            this.setRequestedOrientation(differentScreen);
        }

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window go to windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them here as ACTION_OUTSIDE events.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Window wnd = getWindow();
        wnd.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = wnd.getAttributes();
        lp.gravity = Gravity.TOP;

        lp.horizontalMargin = 0;
        // 横屏时宽度铺满，否则避开状态栏
        if (differentScreen == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.verticalMargin = 0;
            lp.y = 0;
        } else {
            // In other orientations the width is left as configured and the top offset equals the
            // status bar height, so the window starts just below it.
            lp.y = getStatusBarHeight();
        }
        wnd.setAttributes(lp);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.mfl);
        findViewById(R.id.iy_).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        message = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 29));
        titleView = (TextView) findViewById(R.id.app);
        // In landscape the title drops to 10sp and is left-aligned, with 10dp side margins and a
        // 2dp top margin; these params replace the ones from the layout.
        if (differentScreen == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 207));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            titleView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            titleLayoutParams.leftMargin = DpConverter.dpToPx(this, 10);
            titleLayoutParams.rightMargin = DpConverter.dpToPx(this, 10);
            titleLayoutParams.topMargin = DpConverter.dpToPx(this, 2);
            titleView.setLayoutParams(titleLayoutParams);
        }
        // A missing extra leaves message null, which shows as empty text.
        titleView.setText(message);
        PrefsFlags.putFlag(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 226), true);
    }

    /**
     * 透明区域，点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 4 is MotionEvent.ACTION_OUTSIDE, delivered because of the outside-touch flag, so
        // a tap beyond the window closes it.
        if (4 == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 获取状态栏高度
     */

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            int resourceId = getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 239));
            // getIdentifier returns 0 when the resource is not found, which leaves the height at 0
            // instead of the fallback.
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            // The 30dp fallback is used only when resource lookup throws.
            statusBarHeight = DpConverter.dpToPx(this, 30);
        }
        return statusBarHeight;
    }
}
