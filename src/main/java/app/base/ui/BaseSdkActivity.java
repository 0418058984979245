package app.base.ui;

import android.app.Activity;

/** The base of the SDK's own screens. */
public class BaseSdkActivity extends Activity {
}
