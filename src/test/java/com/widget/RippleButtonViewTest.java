/*
 * Measures a RippleButtonView inside an activity and checks the layout it builds on its first
 * exact measure: the button view's size and id, and three chevron images. It also checks that a
 * later, smaller measure leaves that layout unchanged.
 */
package com.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fy.cjyxlm.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RippleButtonViewTest {

    @Test
    public void laysOutItsButtonOnTheFirstExactMeasure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RippleButtonView view = new RippleButtonView(activity);
        activity.setContentView(view, new RelativeLayout.LayoutParams(600, 90));
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));

        // the pill: 2/3 of the height, five times as wide but at most 4/5 of the width
        RelativeLayout.LayoutParams text = (RelativeLayout.LayoutParams) view.getButtonView().getLayoutParams();
        // At a height of 90 the pill is 60 tall (2/3). Five times that is 300, which is under the
        // cap of 480 (4/5 of 600), so the width is 300.
        assertEquals(60, text.height);
        assertEquals(300, text.width);
        assertEquals(R.id.nwa, view.getButtonView().getId());
        // Children 4 to 6 are the chevrons, each with a drawable set and a width of 12.
        for (int i = 4; i < 7; i++) {
            ImageView chevron = (ImageView) view.getChildAt(i);
            assertNotNull(chevron.getDrawable());
            assertEquals(12, chevron.getLayoutParams().width);
        }

        // a later measure keeps the first layout
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        // A fresh layout at 300x30 would give a pill 20 tall and 100 wide (cap 240), so 300 shows
        // the first layout is kept.
        assertEquals(300, view.getButtonView().getLayoutParams().width);
    }
}
