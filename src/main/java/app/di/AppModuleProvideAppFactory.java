/*
 * Wraps an AppModule as a Dagger Factory so callers can get the application object through the
 * Provider interface.
 */
package app.di;

import com.eltalix.hdheating.app.App;

import dagger.internal.Factory;

public final class AppModuleProvideAppFactory implements Factory<App> {
    public final AppModule module;

    public AppModuleProvideAppFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public App get() {
        App app = module.provideApp();
        // A null from the module fails here, at lookup, and not later where the value is used.
        if (app == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return app;
    }

    public static Factory<App> create(AppModule module) {
        return new AppModuleProvideAppFactory(module);
    }
}
