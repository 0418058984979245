/*
 * Turns touches into clicks. A touch listener records the down position and time; on up it calls
 * the listener only if the finger moved less than the touch slop on both axes and the press was
 * shorter than the tap timeout. The boolean given (true by default) is returned for every event.
 * With true, the touch is consumed and the view's own click handling does not run.
 */
package AppInfo.NativeAdView.sdk.ad.internal.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class TapUtils {
	
	public static void setOnTapListener(View view, View.OnClickListener listener) {
		setOnTapListener(view, true, listener);
	}

	public static void setOnTapListener(View view, final boolean classLookup, final View.OnClickListener listener) {
		if (view == null) {
			return;
		}

		view.setOnTouchListener(new View.OnTouchListener() {

			public int slop = -1;
			public long downTime;
			public float downX;
			public float downY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The slop is read from the view's context on the first event and kept for the
				// life of this listener.
				if (slop < 0) {
					slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
				}
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = event.getRawX();
					downY = event.getRawY();
					downTime = System.currentTimeMillis();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Raw screen coordinates are compared. Example: with a slop of 24px, a 30px
					// drift in x cancels the click even for a quick tap.
					float detlaX = Math.abs(event.getRawX() - downX);
					float detlaY = Math.abs(event.getRawY() - downY);
					float detlaTime = Math.abs(System.currentTimeMillis() - downTime);
					if (detlaX < slop && detlaY < slop && detlaTime < ViewConfiguration.getTapTimeout()
							&& listener != null) {
						listener.onClick(v);
					}
				}
				return classLookup;
			}
		});
	}
}
