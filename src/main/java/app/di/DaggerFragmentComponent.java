/*
 * Builds and serves the injection graph for three fragments. First comes an App provider that
 * reads through a parent AppComponent. Then, for each fragment, there is a presenter provider, a
 * FragmentMembersInjector around it that is typed on BaseMvpFragment, and a concrete-typed
 * MembersInjector that forwards to it. The builder needs both a FragmentModule and an
 * AppComponent. initialize runs once from the constructor, and the inject methods only forward.
 */
package app.di;

import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.BaseMvpFragment;
import com.eltalix.hdheating.fragment.alarm.AlarmInfoFragment;
import com.eltalix.hdheating.fragment.energy.rank.HeatPowerStationFragment;
import com.eltalix.hdheating.fragment.indoor.temperature.IndoorTemperatureFragment;

import app.inject.FragmentMembersInjector;
import app.presenter.AlarmPresenter;
import app.presenter.AlarmPresenterFactory;
import app.presenter.HeatPowerRankPresenter;
import app.presenter.HeatPowerRankPresenterFactory;
import app.presenter.IndoorTemperaturePresenter;
import app.presenter.IndoorTemperaturePresenterFactory;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Presenter provider behind alarmInfoInjector and injectAlarmInfo.
     */
    public javax.inject.Provider<AlarmPresenter> alarmInfoPresenterProvider;

    public dagger.MembersInjector<BaseMvpFragment<AlarmPresenter>>
            alarmInfoInjectorProvider;

    public dagger.MembersInjector<AlarmInfoFragment> alarmInfoInjector;

    /**
     * Holds the IndoorTemperaturePresenter provider. Through heatPowerInjectorProvider it serves
     * indoorTemperatureInjector and injectIndoorTemperature.
     */
    public javax.inject.Provider<IndoorTemperaturePresenter> heatPowerPresenterProvider;

    public dagger.MembersInjector<BaseMvpFragment<IndoorTemperaturePresenter>>
            heatPowerInjectorProvider;

    public dagger.MembersInjector<IndoorTemperatureFragment> indoorTemperatureInjector;

    /**
     * Holds the HeatPowerRankPresenter provider. Through indoorTemperatureInjectorProvider it
     * serves heatPowerInjector and injectHeatPowerStation.
     */
    public javax.inject.Provider<HeatPowerRankPresenter> indoorTemperaturePresenterProvider;

    public dagger.MembersInjector<BaseMvpFragment<HeatPowerRankPresenter>>
            indoorTemperatureInjectorProvider;

    public dagger.MembersInjector<HeatPowerStationFragment> heatPowerInjector;
    /**
     * Set first in initialize, because all three presenter factories take it.
     */
    public Provider<App> appProvider;

    /**
     * Runs initialize once, so every field is set before any inject call.
     */
    public DaggerFragmentComponent(FragmentComponentBuilder builder) {
        initialize(builder);
    }

    public static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    @Override
    public void injectHeatPowerStation(HeatPowerStationFragment fragment) {
        heatPowerInjector.injectMembers(fragment);
    }

    @Override
    public void injectAlarmInfo(AlarmInfoFragment fragment) {
        alarmInfoInjector.injectMembers(fragment);
    }

    @Override
    public void injectIndoorTemperature(IndoorTemperatureFragment fragment) {
        // Goes through indoorTemperatureInjector, which is backed by the
        // IndoorTemperaturePresenter provider.
        indoorTemperatureInjector.injectMembers(fragment);
    }

    public final void initialize(final FragmentComponentBuilder builder) {

        // Same pass-through Factory as in the activity component: it captures the AppComponent
        // once and calls getContext on each get.
        this.appProvider =
                new dagger.internal.Factory<App>() {
                    public final AppComponent appComponent = FragmentComponentBuilder.getAppComponent(builder);

                    @Override
                    public App get() {
                        App context = appComponent.getContext();
                        // A null from the parent fails at lookup, not inside a presenter.
                        if (context == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return context;
                    }
                };
        // Each presenter provider is built before the injector that takes it, and that injector
        // before the delegating wrap that the inject methods read.
        this.alarmInfoPresenterProvider =
                AlarmPresenterFactory.create(MembersInjectors.noOp(), this.appProvider);
        alarmInfoInjectorProvider = FragmentMembersInjector.create(MembersInjectors.noOp(), alarmInfoPresenterProvider);

        // A bound method reference reads alarmInfoInjectorProvider at this point and throws
        // NullPointerException if it is null.
        this.alarmInfoInjector = alarmInfoInjectorProvider::injectMembers;

        heatPowerPresenterProvider = IndoorTemperaturePresenterFactory.create(MembersInjectors.noOp(), this.appProvider);

        heatPowerInjectorProvider = FragmentMembersInjector.create(MembersInjectors.noOp(), heatPowerPresenterProvider);

        // Pairs with the IndoorTemperaturePresenter chain built just above.
        this.indoorTemperatureInjector = heatPowerInjectorProvider::injectMembers;

        indoorTemperaturePresenterProvider = HeatPowerRankPresenterFactory.create(MembersInjectors.noOp(), this.appProvider);

        this.indoorTemperatureInjectorProvider = FragmentMembersInjector.create(MembersInjectors.noOp(), indoorTemperaturePresenterProvider);

        // Pairs with the HeatPowerRankPresenter chain built just above.
        this.heatPowerInjector = indoorTemperatureInjectorProvider::injectMembers;

    }

    /**
     * Setters reject null at once. build rejects any dependency left unset with
     * IllegalStateException.
     */
    public static final class FragmentComponentBuilder {
        public FragmentModule fragmentModule;

        public AppComponent appComponent;

        public FragmentComponentBuilder() {
        }

        public FragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException("fragmentModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerFragmentComponent(this);
        }

        public FragmentComponentBuilder fragmentModule(FragmentModule fragmentModule) {
            if (fragmentModule == null) {
                throw new NullPointerException("fragmentModule");
            }
            this.fragmentModule = fragmentModule;
            return this;
        }

        public FragmentComponentBuilder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Static read used when initialize creates appProvider.
         */
        public static AppComponent getAppComponent(FragmentComponentBuilder builder) {
            return builder.appComponent;
        }
    }
}
