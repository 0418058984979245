package ads.nativead.template.ad;

import android.view.View;

/** What a native template tells when it is shown: the game's callback for one native ad. */
public interface NativeShowCallback {
    void onShow(View view, String state);
}
