/*
 * Root component that hands out the one App held by an AppModule. The builder requires the module
 * before build. initialize wraps the module's factory in Dagger's DoubleCheck, which keeps the
 * first result it gets and returns that same App to all later getContext calls.
 */
package app.di;

import com.eltalix.hdheating.app.App;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    public Provider<App> appProvider;

    public DaggerAppComponent(AppComponentBuilder builder) {
        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @Override
    public App getContext() {
        // Delegates to the memoizing provider. A null from AppModule shows up here as the
        // factory's NullPointerException.
        return appProvider.get();
    }

    public final void initialize(final AppComponentBuilder builder) {
        // The factory captures the module reference now, so replacing the module on the builder
        // afterwards has no effect on this component.
        this.appProvider =
                DoubleCheck.provider(AppModuleProvideAppFactory.create(AppComponentBuilder.getAppModule(builder)));
    }

    public static final class AppComponentBuilder {
        public AppModule appModule;

        public AppComponentBuilder() {
        }

        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            return new DaggerAppComponent(this);
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }

        /**
         * Static read used by initialize. The module is fixed once the component has been built.
         */
        public static AppModule getAppModule(AppComponentBuilder builder) {
            return builder.appModule;
        }
    }
}
