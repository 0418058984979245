package ads.agent.base.core.config.ads;

import android.content.Context;

import ads.agent.core.base.AdManager;

/** The agent's per-run state in the preferences "ads_agent_state", cleared at each start. */
public class PrefsStore {

    public void clearAll() {
        Context context = AdManager.instance().getApplication();
        if (context != null) {
            context.getSharedPreferences("ads_agent_state", Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
