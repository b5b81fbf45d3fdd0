/*
 * Keeps the application object and returns it unchanged from provideApp.
 */
package app.di;

import com.eltalix.hdheating.app.App;

public class AppModule {

    public final App app;

    public AppModule(App app) {
        this.app = app;
    }

    public App provideApp() {
        return app;
    }
}
