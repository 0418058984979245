package app.lifecycle.core.base.service.sdk.listener;

/** Told each anti-addiction event with its data. */
public interface AntiAddictionListener {
    void onEvent(int id, Object data);
}
