/*
 * Supplies heat power rank presenters to injection: each get() builds a new presenter from the
 * provided App and then runs the members injector over it.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeatPowerRankPresenterFactory implements Factory<HeatPowerRankPresenter> {
	public final MembersInjector<HeatPowerRankPresenter> membersInjector;
	public final Provider<App> appProvider;

	public HeatPowerRankPresenterFactory(MembersInjector<HeatPowerRankPresenter> membersInjector,
			Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

	@Override
	public HeatPowerRankPresenter get() {
		HeatPowerRankPresenter instance = new HeatPowerRankPresenter(appProvider.get());
		// Members are injected only after the constructor returns, so the constructor cannot use
		// them.
		membersInjector.injectMembers(instance);
		return instance;
	}

	/**
	 * Static shorthand for the constructor.
	 */
	public static Factory<HeatPowerRankPresenter> create(
			MembersInjector<HeatPowerRankPresenter> membersInjector, Provider<App> appProvider) {
        return new HeatPowerRankPresenterFactory(membersInjector, appProvider);
    }
}
