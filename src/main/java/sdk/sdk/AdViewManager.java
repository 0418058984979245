package sdk.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The ads' consent state: whether the player refused the policies, and who waits for the answer. */
public class AdViewManager {
    private static AdViewManager instance;
    private SharedPreferences state;

    /** Told the consent answer: {@code calculateInSampleSize} on agreement, {@code destroy} on refusal. */
    public interface ConsentListener {
        void calculateInSampleSize();

        void destroy();
    }

    public ConsentListener banners;

    public static synchronized AdViewManager adViews(Context context) {
        if (instance == null) {
            instance = new AdViewManager();
        }
        instance.state = context.getApplicationContext().getSharedPreferences("ad_consent", Context.MODE_PRIVATE);
        return instance;
    }

    /** The player agreed: ads may load. */
    public void clearAdState() {
        state.edit().remove("refused").apply();
    }

    /** The player refused: ads are not loaded. */
    public void releaseAds() {
        state.edit().putBoolean("refused", true).apply();
    }
}
