package ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adlib.mobile.sdk.internal.core.event.SdkEvent;

@RunWith(RobolectricTestRunner.class)
public class AdBannerViewTest {

    // The banner's template layouts and views are named by hidden strings: the view reports its window
    // attach/detach to the presenter's listener, and a template with no layout fails (the presenter reports it).
    @Test
    public void reportsAttachDetachAndFailsWithoutTemplate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AdBannerView view = new AdBannerView(activity);
        view.setViewListener(new AdBannerView.ViewListener() {
            public void onClick(View v, SdkEvent e) { calls.add("click"); }
            public void onClose() { calls.add("close"); }
            public void logError() { calls.add("error"); }
            public void onRender(AdBannerView v) { calls.add("render"); }
            public void onAttach() { calls.add("attach"); }
            public void onDetach() { calls.add("detach"); }
        });
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        container.addView(view);
        container.removeView(view);
        assertEquals(List.of("attach", "detach"), calls);

        BaseAdInfo info = new BaseAdInfo() {
            @Override
            public String getTemplateType() {
                return "no_such_template";
            }
        };
        assertThrows(Resources.NotFoundException.class, () -> view.setAdInfo(info));
    }
}
