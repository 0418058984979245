package sdk.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The ads' consent state: whether the player refused the policies, and who waits for the answer. */
public class ConsentState {
    private static ConsentState instance;
    private SharedPreferences state;

    /** Told the consent answer: {@code onAgreed} on agreement, {@code onRefused} on refusal. */
    public interface ConsentListener {
        void onAgreed();

        void onRefused();
    }

    public ConsentListener consentListener;

    public static synchronized ConsentState getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentState();
        }
        instance.state = context.getApplicationContext().getSharedPreferences("ad_consent", Context.MODE_PRIVATE);
        return instance;
    }

    /** The player agreed: ads may load. */
    public void setAgreed() {
        state.edit().remove("refused").apply();
    }

    /** The player refused: ads are not loaded. */
    public void setRefused() {
        state.edit().putBoolean("refused", true).apply();
    }
}
