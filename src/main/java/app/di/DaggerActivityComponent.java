/*
 * Builds and serves the injection graph for activities. First comes an App provider that reads
 * through a parent AppComponent. Then, for each of five activity types, there is a presenter
 * provider, a BaseMvpActivityInjector around it, and a concrete-typed MembersInjector that
 * forwards to that injector. The builder needs both an ActivityModule and an AppComponent.
 * initialize wires every field once from the constructor, and each inject method only forwards to
 * its ready-made injector.
 */
package app.di;

import com.eltalix.hdheating.BaseMvpActivity;
import com.eltalix.hdheating.activity.AlarmObjectSearchActivity;
import com.eltalix.hdheating.activity.ConfigurationSearchActivity;
import com.eltalix.hdheating.activity.MonitorListActivity;
import com.eltalix.hdheating.activity.MonitorSearchActivity;
import com.eltalix.hdheating.activity.RealTimeDataSearchActivity;
import com.eltalix.hdheating.app.App;

import app.monitor.BaseMvpActivityInjector;
import app.presenter.AlarmSearchPresenter;
import app.presenter.AlarmSearchPresenterFactory;
import app.presenter.ConfigSearchPresenter;
import app.presenter.ConfigSearchPresenterFactory;
import app.presenter.DeviceSearchPresenter;
import app.presenter.DeviceSearchPresenterFactory;
import app.presenter.MonitorVideoPresenter;
import app.presenter.MonitorVideoPresenter2;
import app.presenter.MonitorVideoPresenterFactory;
import app.presenter.MonitorVideoPresenterFactory2;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Presenter provider for MonitorListActivity. Every presenter factory here is given this same
     * appProvider as its dependency, next to a no-op members injector.
     */
    public javax.inject.Provider<MonitorVideoPresenter> monitorListPresenterProvider;

    /**
     * Typed on the generic base activity. The concrete-typed injector below forwards to this one.
     */
    public dagger.MembersInjector<BaseMvpActivity<MonitorVideoPresenter>>
            monitorListInjectorProvider;

    /**
     * Reads through to the parent AppComponent on every get. This class adds no caching of its
     * own.
     */
    public Provider<App> appProvider;

    public dagger.MembersInjector<MonitorListActivity> monitorListInjector;

    public javax.inject.Provider<ConfigSearchPresenter> configurationPresenterProvider;

    public dagger.MembersInjector<BaseMvpActivity<ConfigSearchPresenter>>
            configurationInjectorProvider;

    public dagger.MembersInjector<ConfigurationSearchActivity> configurationInjector;

    public javax.inject.Provider<DeviceSearchPresenter> realTimeDataPresenterProvider;

    public dagger.MembersInjector<BaseMvpActivity<DeviceSearchPresenter>>
            realTimeDataInjectorProvider;

    public dagger.MembersInjector<RealTimeDataSearchActivity> realTimeDataInjector;

    public javax.inject.Provider<MonitorVideoPresenter2> monitorSearchPresenterProvider;

    public dagger.MembersInjector<BaseMvpActivity<MonitorVideoPresenter2>>
            monitorSearchInjectorProvider;

    public dagger.MembersInjector<MonitorSearchActivity> monitorSearchInjector;

    public javax.inject.Provider<AlarmSearchPresenter> alarmObjectPresenterProvider;

    public dagger.MembersInjector<BaseMvpActivity<AlarmSearchPresenter>>
            alarmObjectInjectorProvider;

    public dagger.MembersInjector<AlarmObjectSearchActivity> alarmObjectInjector;

    /**
     * Runs initialize once, so every field is set before any inject method can be called on the
     * finished component.
     */
    public DaggerActivityComponent(ActivityComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Entry point: set activityModule and appComponent, then call build.
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    @Override
    public void injectAlarmObjectSearch(AlarmObjectSearchActivity alarmObjectSearchActivity) {
        // Like the other inject methods, this only forwards. The work happens in the base activity
        // injector that initialize wires up.
        alarmObjectInjector.injectMembers(alarmObjectSearchActivity);
    }

    @Override
    public void injectMonitorList(MonitorListActivity monitorListActivity) {
        monitorListInjector.injectMembers(monitorListActivity);
    }

    @Override
    public void injectRealTimeDataSearch(RealTimeDataSearchActivity realTimeDataSearchActivity) {
        realTimeDataInjector.injectMembers(realTimeDataSearchActivity);

    }

    @Override
    public void injectConfigurationSearch(ConfigurationSearchActivity configurationSearchActivity) {
        configurationInjector.injectMembers(configurationSearchActivity);

    }

    @Override
    public void injectMonitorSearch(MonitorSearchActivity monitorSearchActivity) {
        monitorSearchInjector.injectMembers(monitorSearchActivity);

    }

    public final void initialize(final ActivityComponentBuilder builder) {

        // The anonymous Factory captures the builder's AppComponent when it is created, so later
        // changes to the builder do not reach this component.
        this.appProvider =
                new dagger.internal.Factory<App>() {
                    public final AppComponent appComponent = ActivityComponentBuilder.getAppComponent(builder);

                    @Override
                    public App get() {
                        App context = appComponent.getContext();
                        // A null App fails fast here, at lookup, and not later inside a presenter.
                        if (context == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return context;
                    }
                };

        // Each presenter provider must exist before the BaseMvpActivityInjector.create call that
        // takes it, and that call must come before the delegating wrap. This order keeps every field
        // non-null when it is read.
        this.monitorListPresenterProvider =
                MonitorVideoPresenterFactory.create(MembersInjectors.noOp(), this.appProvider);

        this.monitorListInjectorProvider =
                BaseMvpActivityInjector.create(MembersInjectors.noOp(), monitorListPresenterProvider);


        // A bound method reference reads monitorListInjectorProvider at this point and throws
        // NullPointerException if the field is still null. Reassigning that field later would not
        // reach this injector.
        this.monitorListInjector = monitorListInjectorProvider::injectMembers;

        this.configurationPresenterProvider = ConfigSearchPresenterFactory.create(MembersInjectors.noOp(), this.appProvider);

        this.configurationInjectorProvider =
                BaseMvpActivityInjector.create(MembersInjectors.noOp(), configurationPresenterProvider);

        this.configurationInjector = configurationInjectorProvider::injectMembers;

        // The DeviceSearchPresenter chain serves RealTimeDataSearchActivity.
        realTimeDataPresenterProvider = DeviceSearchPresenterFactory.create(MembersInjectors.noOp(), this.appProvider);

        this.realTimeDataInjectorProvider =
                BaseMvpActivityInjector.create(MembersInjectors.noOp(), realTimeDataPresenterProvider);

        // This is created before realTimeDataInjector below. The interleaving causes no conflict,
        // because the two chains share nothing except appProvider.
        monitorSearchPresenterProvider = MonitorVideoPresenterFactory2.create(MembersInjectors.noOp(), this.appProvider);

        this.realTimeDataInjector = realTimeDataInjectorProvider::injectMembers;

        this.monitorSearchInjectorProvider =
                BaseMvpActivityInjector.create(MembersInjectors.noOp(), monitorSearchPresenterProvider);

        this.monitorSearchInjector = monitorSearchInjectorProvider::injectMembers;

        // The AlarmSearchPresenter chain for AlarmObjectSearchActivity comes last, and nothing
        // built after it depends on it.
        alarmObjectPresenterProvider = AlarmSearchPresenterFactory.create(MembersInjectors.noOp(), this.appProvider);

        this.alarmObjectInjectorProvider =
                BaseMvpActivityInjector.create(MembersInjectors.noOp(), alarmObjectPresenterProvider);

        this.alarmObjectInjector = alarmObjectInjectorProvider::injectMembers;
    }

    /**
     * Setters reject null at once with NullPointerException. build rejects a dependency that was
     * never set with IllegalStateException.
     */
    public static final class ActivityComponentBuilder {
        public ActivityModule activityModule;

        public AppComponent appComponent;

        public ActivityComponentBuilder() {
        }

        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            // Both checks have passed, so initialize can read appComponent without testing it for
            // null.
            return new DaggerActivityComponent(this);
        }

        public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public ActivityComponentBuilder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Static read that initialize uses when it creates the appProvider Factory.
         */
        public static AppComponent getAppComponent(ActivityComponentBuilder builder) {
            return builder.appComponent;
        }
    }
}
