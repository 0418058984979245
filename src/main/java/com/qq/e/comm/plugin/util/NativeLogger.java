/*
 * Declares a logger whose every method forwards its arguments to the gdtadv dispatcher under a
 * fixed numeric index and returns the dispatcher's result. Instance methods pass this with a
 * second argument of 0, while static methods pass the logger explicitly, or nothing, with 1. The
 * constructor calls initialize, so each new instance goes through index 291 before any other call.
 */
package com.qq.e.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.stat.StatCallback;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import yaq.gdtadv;

// 各方法的实现由 gdtadv 运行时按编号分派执行
public class NativeLogger {

  public static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 88);

  /**
   * No method here reads or writes these fields itself; instance methods only hand this to the
   * dispatcher.
   */
  public String[] keys;
  public String[] values;
  public String[] names;
  public String[] extras;

  public CopyOnWriteArrayList<String> listeners;
  public ConcurrentHashMap<String, Integer> counts;

  public boolean enabled;
  public JSONObject json;

  public NativeLogger() {
    initialize();
  }

  /**
   * The dispatcher entry point matches the return type: getVresult for void, getZresult for
   * boolean, getIresult for int and getobjresult for objects, which are then cast to the declared
   * type.
   */
  private void logEvent(int type, String action, String key, int value, StatCallback callback) {
    gdtadv.getVresult(278, 0, this, type, action, key, value, callback);
  }

  private void logMessage(String tag, String message) {
    gdtadv.getVresult(279, 0, this, tag, message);
  }

  private void logDetail(String tag, String message, String key, int status) {
    gdtadv.getVresult(280, 0, this, tag, message, key, status);
  }

  private boolean checkStack(int callerIdx, StackTraceElement[] stack, String reason, String[] info, int level) {
    return gdtadv.getZresult(281, 0, this, callerIdx, stack, reason, info, level);
  }

  public static boolean checkStackWithOwner(NativeLogger logger, int callerIdx, StackTraceElement[] stack,
      String reason, String[] info, int level) {
    return gdtadv.getZresult(282, 1, logger, callerIdx, stack, reason, info, level);
  }

  public static boolean checkStackSimple(NativeLogger logger, StackTraceElement[] stack, String reason, int minLen) {
    return gdtadv.getZresult(283, 1, logger, stack, reason, minLen);
  }

  private boolean checkStackText(StackTraceElement[] stack, String text, int minLen) {
    return gdtadv.getZresult(284, 0, this, stack, text, minLen);
  }

  private boolean scanStackTrace(StackTraceElement[] stack, StringBuilder builder, boolean flag, String text) {
    return gdtadv.getZresult(285, 0, this, stack, builder, flag, text);
  }

  public static String[] getEntries(NativeLogger logger) {
    // The cast throws ClassCastException if the dispatcher returns anything other than a String
    // array or null.
    return (String[]) gdtadv.getobjresult(286, 1, logger);
  }

  private void storeMessage(String tag, String message) {
    gdtadv.getVresult(287, 0, this, tag, message);
  }

  private void storeDetail(String tag, String message, String key, int status) {
    gdtadv.getVresult(288, 0, this, tag, message, key, status);
  }

  public static NativeLogger getInstance() {
    // The instance comes from the dispatcher call, not from reading Holder.instance.
    return (NativeLogger) gdtadv.getobjresult(289, 1);
  }

  private void removeEntry(String key) {
    gdtadv.getVresult(290, 0, this, key);
  }

  private void initialize() {
    gdtadv.getVresult(291, 0, this);
  }

  private void clearEntry(String key) {
    gdtadv.getVresult(292, 0, this, key);
  }

  public int getCountFor(String key) {
    return gdtadv.getIresult(293, 0, this, key);
  }

  public void flush() {
    gdtadv.getVresult(294, 0, this);
  }

  public void putCount(String key, int count) {
    gdtadv.getVresult(295, 0, this, key, count);
  }

  public int getTotalCount() {
    return gdtadv.getIresult(296, 0, this);
  }

  public int queryCount(String key) {
    return gdtadv.getIresult(297, 0, this, key);
  }

  public static class Holder {
    /**
     * Created eagerly when Holder is first initialized, which also runs initialize through the
     * constructor.
     */
    public static NativeLogger instance = new NativeLogger();

    public static NativeLogger get() {
      return instance;
    }
  }

}
