package apphost.runtime.core.context.holder;

import android.app.Application;

/** Holds the running Application; set when the application attaches its base context. */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private Application application;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
