// Stand-in for the game's account server (a sign-in service, not rebuilt): registrations are kept in this process only.
// A new account answers 0; an account already registered answers 1.
package sdk.core.ui.activity;

import java.util.HashSet;
import java.util.Set;

public class AccountApi {
    private static final AccountApi REGISTER_API = new AccountApi();
    private final Set<String> accounts = new HashSet<>();

    public interface RegisterCallback {
        void onRegisterResult(int code, String message, int logDisplayLevel);
    }

    public static AccountApi getRegisterApi() {
        return REGISTER_API;
    }

    public void register(String account, String password, String nickname, String idCode, RegisterCallback callback) {
        boolean added;
        synchronized (accounts) {
            added = accounts.add(account);
        }
        if (added) {
            callback.onRegisterResult(0, "", 0);
        } else {
            callback.onRegisterResult(1, "account exists", 1);
        }
    }
}
