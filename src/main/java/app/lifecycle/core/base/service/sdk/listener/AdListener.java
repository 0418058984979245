package app.lifecycle.core.base.service.sdk.listener;

/** Told each anti-addiction event with its data. */
public interface AdListener {
    void onEvent(int id, Object data);
}
