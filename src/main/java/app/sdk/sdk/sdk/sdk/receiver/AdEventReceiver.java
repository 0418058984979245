/*
 * Receives ad-event broadcasts and turns them into AdListener calls. onReceive drops any intent
 * whose action is not one fixed string, or whose id extra differs from the receiverId given to the
 * constructor. It hands the rest to the shared background executor. There it reads three int
 * extras (a message code, a count and a detail value), and the switch picks one of the public
 * final methods. Each of those methods logs, then calls the listener if one is set, so listener
 * callbacks run on a pool thread rather than inside onReceive.
 */
package app.sdk.sdk.sdk.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.sdk.sdk.sdk.util.BackgroundExecutor;
import app.sdk.sdk.sdk.sdk.util.Logger2;

public class AdEventReceiver extends BroadcastReceiver {

    /**
     * Receives the dispatched events; while it is null, events are only logged. Being public, it
     * can be assigned directly, which skips the null check in setAdListener.
     */
    public AdListener adListener;
    /**
     * TextUtils.equals treats two nulls as equal, so a receiver built with a null id accepts
     * intents that lack the id extra.
     */
    public String receiverId;

    public AdEventReceiver(String banners) {
        this.receiverId = banners;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String str = intent.getAction();

        // Only one action is handled; any other action is dropped before the id extra is read.
        if (!HexDecryptUtils.decrypt(new byte[]{}, 182).equals(str)) {
            return;
        }

        String banners = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 240));
        if (!TextUtils.equals(this.receiverId, banners)) {
            return;
        }

        // The Runnable captures the intent and reads its extras later on the pool thread, while
        // onReceive returns at once.
        BackgroundExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Integer.MIN_VALUE is the default for a missing extra; a missing message code
                // matches no case, so nothing is dispatched.
                int msg = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 57), -2147483648);
                int cd = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 248), -2147483648);
                int extra = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 54), -2147483648);

                Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 9), new Object[]{});

                // Message code 5 is refined by the detail value: extra -3 gives onAdFailed and
                // extra -2 gives onAdReward with the count, so msg 5, extra -2, cd 3 calls
                // onAdReward(3). Any other detail under code 5 does nothing.
                switch (msg) {
                    case -8:
                        timeExpired();
                        break;
                    case -3:
                        onProgress(extra);
                        break;
                    case -2:
                        onError(extra);
                        break;
                    case 1:
                        onAdClicked();
                        break;
                    case 2:
                        onAdShown();
                        break;
                    case 4:
                        onInstallSuccess();
                        break;
                    case 3:
                        onInstallStart();
                        break;
                    case 5:
                        switch (extra) {
                            case -3:
                                onAdFailed();
                                break;
                            case -2:
                                onAdReward(cd);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Like the other dispatch methods, this is public and can also be called directly; it logs a
     * fixed tag and message, then forwards only when a listener is set.
     */
    public final void timeExpired() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 39));
        if (null != adListener) {
            adListener.onTimeExpired();
        }
    }

    /**
     * The code comes from the detail extra, and the message argument passed on is null.
     */
    public final void onError(int code) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 191));
        if (null != adListener) {
            adListener.onError(null, code);
        }
    }

    /**
     * Detaches the listener; setAdListener cannot do this because it ignores null.
     */
    public void clearAdListener() {
        this.adListener = null;
    }

    public final void onAdShown() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 65), Base64DecryptUtils.decrypt(new byte[]{}, 221));
        if (null != adListener) {
            adListener.onAdShown(null, null);
        }
    }

    public final void onAdClicked() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 148));
        if (null != adListener) {
            adListener.onAdClicked(null);
        }
    }

    public final void onInstallSuccess() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 69));
        if (null != adListener) {
            adListener.onInstallSuccess();
        }
    }

    public final void onAdFailed() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 163));
        if (null != adListener) {
            adListener.onAdFailed(null);
        }
    }

    public final void onProgress(int progress) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 179));
        if (null != adListener) {
            adListener.onProgress(progress);
        }
    }

    /**
     * rewardCount is the count extra, reached through message code 5 with detail -2.
     */
    public final void onAdReward(int rewardCount) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 209));
        if (null != adListener) {
            adListener.onAdReward(null, rewardCount);
        }
    }

    /**
     * A null argument is ignored and the current listener stays in place.
     */
    public void setAdListener(AdListener adListener) {
        if (null == adListener) {
            return;
        }
        this.adListener = adListener;
    }

    public final void onInstallStart() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 67));
        if (null != adListener) {
            adListener.onInstallStart();
        }
    }
}
