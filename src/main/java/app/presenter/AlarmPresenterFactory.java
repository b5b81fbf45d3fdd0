/*
 * Builds alarm presenters for dependency injection: each get() makes a new presenter from the
 * provided App, then has the members injector fill its fields.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmPresenterFactory implements Factory<AlarmPresenter> {
	public final MembersInjector<AlarmPresenter> membersInjector;
	public final Provider<App> appProvider;

	public AlarmPresenterFactory(MembersInjector<AlarmPresenter> membersInjector,
			Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

	@Override
	public AlarmPresenter get() {
		// Injected fields are still unset while the constructor runs, since injection happens
		// after construction.
		AlarmPresenter instance = new AlarmPresenter(appProvider.get());
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<AlarmPresenter> create(
			MembersInjector<AlarmPresenter> membersInjector, Provider<App> appProvider) {
        return new AlarmPresenterFactory(membersInjector, appProvider);
    }
}
