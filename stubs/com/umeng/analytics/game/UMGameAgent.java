// Stand-in for the Umeng game analytics SDK (an analytics service): it sends nothing and only writes each call to the debug log.
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {
    private static void log(String call) {
        Log.d("UmengGame", call);
    }

    public static void setPlayerLevel(int level) {
        log("setPlayerLevel " + level);
    }

    public static void startLevel(String level) {
        log("startLevel " + level);
    }

    public static void finishLevel(String level) {
        log("finishLevel " + level);
    }

    public static void failLevel(String level) {
        log("failLevel " + level);
    }

    public static void buy(String item, int amount, double price) {
        log("buy " + item + " " + amount + " " + price);
    }

    public static void use(String item, int amount, double price) {
        log("use " + item + " " + amount + " " + price);
    }

    public static void pay(double cash, double coin, int source) {
        log("pay " + cash + " " + coin + " " + source);
    }

    public static void pay(double cash, String item, int amount, double price, int source) {
        log("pay " + cash + " " + item + " " + amount + " " + price + " " + source);
    }

    public static void bonus(double coin, int source) {
        log("bonus " + coin + " " + source);
    }

    public static void bonus(String item, int amount, double price, int source) {
        log("bonus " + item + " " + amount + " " + price + " " + source);
    }
}
