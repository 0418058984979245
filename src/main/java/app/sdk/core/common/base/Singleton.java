package app.sdk.core.common.base;

/** One instance per class, made on first request. */
public class Singleton extends com.oblatix.ja.SingletonBase {
}
