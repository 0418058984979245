// Stand-in for the real-name verification service (not rebuilt): every well-formed request is accepted (status 0).
package gamesdk.realname.auth.base;

public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    public interface ReplyCallback {
        void onResult(int status, String alert, int reason);
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void verify(String account, String password, String idCode, ReplyCallback callback) {
        callback.onResult(0, "", 0);
    }
}
