/*
 * Supplies monitor video presenters to injection: get() makes a new presenter from the provided
 * App and runs the members injector on it before returning.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonitorVideoPresenterFactory implements Factory<MonitorVideoPresenter> {
	public final MembersInjector<MonitorVideoPresenter> membersInjector;
	public final Provider<App> appProvider;

	public MonitorVideoPresenterFactory(MembersInjector<MonitorVideoPresenter> membersInjector,
			Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

	@Override
	public MonitorVideoPresenter get() {
		MonitorVideoPresenter instance = new MonitorVideoPresenter(appProvider.get());
		// Since injection follows construction, the constructor cannot read any injected field.
		membersInjector.injectMembers(instance);
		return instance;
	}

	/**
	 * Static shorthand for the constructor.
	 */
	public static Factory<MonitorVideoPresenter> create(
			MembersInjector<MonitorVideoPresenter> membersInjector, Provider<App> appProvider) {
        return new MonitorVideoPresenterFactory(membersInjector, appProvider);
    }
}
