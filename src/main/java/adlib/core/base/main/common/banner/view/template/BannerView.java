package adlib.core.base.main.common.banner.view.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.core.base.common.event.SdkEvent;

/**
 * A banner: a bar (its root) with the ad's download button and a close button. A click on the bar or the button
 * goes to the listener with where it was touched; the close button closes it.
 */
public class BannerView extends FrameLayout {
    private ViewListener listener;
    private RelativeLayout bannerRoot;
    private TextView downLoadView;
    private final SdkEvent clickInfo = new SdkEvent();

    public BannerView(Context context) {
        super(context);
    }

    public void setViewListener(ViewListener listener) {
        this.listener = listener;
    }

    public void render(Activity activity, BaseAdInfo info) {
        if (info == null) {
            listener.onError();
            return;
        }
        Context context = getContext();
        bannerRoot = new RelativeLayout(context);
        bannerRoot.setBackgroundColor(Color.rgb(0x20, 0x40, 0x70));
        downLoadView = new TextView(context);
        downLoadView.setText("Download");
        downLoadView.setTextColor(Color.WHITE);
        downLoadView.setBackgroundColor(Color.rgb(0x2e, 0x8b, 0x57));
        RelativeLayout.LayoutParams button = new RelativeLayout.LayoutParams(-2, -2);
        button.addRule(RelativeLayout.CENTER_VERTICAL);
        button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bannerRoot.addView(downLoadView, button);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        bannerRoot.addView(close, new RelativeLayout.LayoutParams(-2, -2));
        addView(bannerRoot, new LayoutParams(-1, -2, Gravity.CENTER));

        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, clickInfo);
            }
        };
        bannerRoot.setOnClickListener(click);
        downLoadView.setOnClickListener(click);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
        listener.onViewReady(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickInfo.context = (int) ev.getX();
            clickInfo.classLookup = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    public TextView getDownLoadView() {
        return downLoadView;
    }

    public View getBannerRoot() {
        return bannerRoot;
    }

    public void release() {
        removeAllViews();
        listener = null;
    }

    public interface ViewListener {
        void onError();

        void onClose();

        void onClick(View view, SdkEvent clickInfo);

        void onViewReady(BannerView banner);
    }
}
