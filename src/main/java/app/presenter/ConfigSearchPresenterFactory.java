/*
 * Supplies config search presenters to injection: get() creates a presenter from the provided App,
 * then lets the members injector fill its fields before returning it.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigSearchPresenterFactory implements Factory<ConfigSearchPresenter> {
	public final MembersInjector<ConfigSearchPresenter> membersInjector;
	public final Provider<App> appProvider;

	public ConfigSearchPresenterFactory(MembersInjector<ConfigSearchPresenter> membersInjector,
			Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

	@Override
	public ConfigSearchPresenter get() {
		ConfigSearchPresenter instance = new ConfigSearchPresenter(appProvider.get());
		// Because this runs after construction, the constructor cannot rely on any injected field.
		membersInjector.injectMembers(instance);
		return instance;
	}

	/**
	 * Static shorthand for the constructor.
	 */
	public static Factory<ConfigSearchPresenter> create(
			MembersInjector<ConfigSearchPresenter> membersInjector, Provider<App> appProvider) {
        return new ConfigSearchPresenterFactory(membersInjector, appProvider);
    }
}
