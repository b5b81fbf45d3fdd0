/*
 * Supplies alarm search presenters to the injection graph: each get() constructs a new presenter
 * from the provided App and then runs the members injector on it.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmSearchPresenterFactory implements Factory<AlarmSearchPresenter> {
	public final MembersInjector<AlarmSearchPresenter> membersInjector;
	public final Provider<App> appProvider;

	public AlarmSearchPresenterFactory(MembersInjector<AlarmSearchPresenter> membersInjector,
			Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

	@Override
	public AlarmSearchPresenter get() {
		AlarmSearchPresenter instance = new AlarmSearchPresenter(appProvider.get());
		// Injection runs after the constructor, so injected fields cannot be used inside the
		// constructor.
		membersInjector.injectMembers(instance);
		return instance;
	}

	/**
	 * Static shorthand for the constructor.
	 */
	public static Factory<AlarmSearchPresenter> create(
			MembersInjector<AlarmSearchPresenter> membersInjector, Provider<App> appProvider) {
        return new AlarmSearchPresenterFactory(membersInjector, appProvider);
    }
}
