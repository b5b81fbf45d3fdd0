/*
 * Supplies indoor temperature presenters to injection: each get() constructs a new presenter from
 * the provided App, then passes it to the members injector before returning it.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndoorTemperaturePresenterFactory implements Factory<IndoorTemperaturePresenter> {
	public final MembersInjector<IndoorTemperaturePresenter> membersInjector;
	public final Provider<App> appProvider;

	public IndoorTemperaturePresenterFactory(MembersInjector<IndoorTemperaturePresenter> membersInjector,
			Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

	@Override
	public IndoorTemperaturePresenter get() {
		IndoorTemperaturePresenter instance = new IndoorTemperaturePresenter(appProvider.get());
		// Injection follows construction, so fields it sets are still unset inside the presenter's
		// constructor.
		membersInjector.injectMembers(instance);
		return instance;
	}

	/**
	 * Static shorthand for the constructor.
	 */
	public static Factory<IndoorTemperaturePresenter> create(
			MembersInjector<IndoorTemperaturePresenter> membersInjector, Provider<App> appProvider) {
        return new IndoorTemperaturePresenterFactory(membersInjector, appProvider);
    }
}
