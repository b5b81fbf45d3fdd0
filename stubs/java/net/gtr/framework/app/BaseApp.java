// Stand-in for net.gtr.framework.app.BaseApp (the maker's Application base class).
package net.gtr.framework.app;

import android.app.Application;

/**
 * The running application, reachable from anywhere as getInstance() / getApp().
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    public BaseApp() {
        instance = this;
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static BaseApp getApp() {
        return instance;
    }
}
