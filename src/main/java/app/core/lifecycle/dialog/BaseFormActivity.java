/*
 * Base screen that shows centered short toasts by posting to a Handler created in onCreate. Three
 * prepared Runnables wrap showToast: two show fixed messages and one shows the current
 * idCheckResult, so subclasses can post or run them. Because showToast posts through the handler,
 * calling it before onCreate has run finds the handler null.
 */
package app.core.lifecycle.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BaseFormActivity extends Activity{

    public Handler handler;
    public interface AccountCallback {
        void onAccount(String msg);
    }

    public ProgressDialog progressDialog;
    /**
     * idCheckToast reads this when it runs, so it must be set before that Runnable is posted.
     */
    public String idCheckResult = "";

    /**
     * The field is static, so one callback is shared by every instance and outlives any single
     * activity.
     */
    public static AccountCallback accountCallback;

    public Runnable accountHintToast = new Runnable() {
        public void run() {
            showToast(Base64DecryptUtils.decrypt(new byte[]{},53));
        }
    };

    public Runnable passwordMismatchToast = new Runnable() {
        public void run() {
            showToast(HexDecryptUtils.decrypt(new byte[]{},152));
        }
    };

    public Runnable idCheckToast = new Runnable() {
        public void run() {
            showToast(idCheckResult);
        }
    };
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // A Handler built without a Looper binds to the calling thread, which in onCreate is the
        // main thread, so toasts are shown there.
        this.handler = new Handler();
    }

    public void showToast(final String s) {
        this.handler.post(new Runnable() {
            public void run() {
                Toast localToast = Toast.makeText(BaseFormActivity.this, s, Toast.LENGTH_SHORT);
                localToast.setGravity(Gravity.CENTER, 0, 0);
                localToast.show();
            }
        });
    }

}
