/*
 * The contract an analytics backend fulfils: application and activity lifecycle hooks, custom
 * events with a label, a parameter map or a value, player level progress, item purchases, item
 * use, payments, bonuses and sign-in state. Each abstract method must be implemented. The hooks
 * after profileSignOff have empty bodies, so a backend overrides only those it supports.
 */
package sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** An analytics plugin that UTER loads by name and hands the app's lifecycle, events, levels and payments to. */
public abstract class AnalyticsPlugin {

    public abstract boolean init(Context context);

    public abstract void applicationOnCreate(Application application);

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> map);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> map, int value);

    public abstract void setDebugMode(boolean debugMode);

    public abstract void setPlayerLevel(int level);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String description);

    public abstract void failLevel(String level, String description);

    public abstract void setOpenGLContext(GL10 gl);

    public abstract void buy(String item, int amount, double price);

    public abstract void use(String item, int amount, double price);

    /**
     * The two pay overloads differ in what the cash buys: a coin amount here, an item with amount
     * and price below. source is an int code that the implementation interprets.
     */
    public abstract void pay(double cash, double coin, int source);

    public abstract void pay(double cash, String item, int amount, double price, int source);

    /**
     * bonus likewise takes either a coin amount or an item with amount and price.
     */
    public abstract void bonus(double coin, int source);

    public abstract void bonus(String item, int amount, double price, int source);

    /**
     * One overload takes a user id alone; the other also names the provider.
     */
    public abstract void profileSignIn(String userId);

    public abstract void profileSignIn(String provider, String userId);

    public abstract void profileSignOff();

    public void onPageStart(String page) {
    }

    public void onPageEnd(String page) {
    }

    public void setFirstLaunchEvent(Context context, List<String> events) {
    }

    public void setAccountId(String accountId) {
    }

    public void trackCommonParameter(Map<String, Object> params) {
    }

    public void trackCustomParameter(String value) {
    }
}
