// Stand-in for the MiMo ad SDK's H5 template view: it shows the template's HTML in a WebView and hands the
// template's close/click/privacy/permission actions to the listener it is given.
package c.a.a.a.a.c.g;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import adsdk.core.core.core.core.tracking.ClickInfo;
import adsdk.internal.internal.internal.internal.template.render.TemplatePresenter;

public class b extends FrameLayout {
    public TemplatePresenter.StateListener listener;
    private final ClickInfo viewEventInfo = new ClickInfo();

    public b(Context context) {
        super(context);
    }

    public void setTemplateUIControllerAdListener(TemplatePresenter.StateListener listener) {
        this.listener = listener;
    }

    public void a(String html) {
        WebView webView = new WebView(getContext());
        webView.loadData(html, "text/html", "UTF-8");
        addView(webView);
    }

    public ClickInfo getViewEventInfo() {
        return viewEventInfo;
    }
}
