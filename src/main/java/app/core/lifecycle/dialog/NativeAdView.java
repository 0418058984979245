package app.core.lifecycle.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class NativeAdView extends Activity{

    public Handler calculateInSampleSize;
    public interface GameSdkFacade {
        void show(String msg);
    }

    public ProgressDialog cacheBitmap;
    public String banners = "";

    public static GameSdkFacade exitGameFallback;

    public Runnable DecryptUtils = new Runnable() {
        public void run() {
            showToast(Base64DecryptUtils.decrypt(new byte[]{},53));
        }
    };

    public Runnable context = new Runnable() {
        public void run() {
            showToast(HexDecryptUtils.decrypt(new byte[]{},152));
        }
    };

    public Runnable classLookup = new Runnable() {
        public void run() {
            showToast(banners);
        }
    };
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.calculateInSampleSize = new Handler();
    }

    public void showToast(final String s) {
        this.calculateInSampleSize.post(new Runnable() {
            public void run() {
                Toast localToast = Toast.makeText(NativeAdView.this, s, Toast.LENGTH_SHORT);
                localToast.setGravity(Gravity.CENTER, 0, 0);
                localToast.show();
            }
        });
    }

}
