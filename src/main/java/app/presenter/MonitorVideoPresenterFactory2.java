/*
 * Dagger factory for MonitorVideoPresenter2. Each get call creates a new presenter from the App
 * given by appProvider and injects its members before returning it, so every call yields a
 * separate, fully injected instance. The static create method builds the factory from the two
 * providers.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MonitorVideoPresenterFactory2 implements Factory<MonitorVideoPresenter2> {
  public final MembersInjector<MonitorVideoPresenter2> membersInjector;
  public final Provider<App> appProvider;

  public MonitorVideoPresenterFactory2(
      MembersInjector<MonitorVideoPresenter2> membersInjector, Provider<App> appProvider) {
    this.membersInjector = membersInjector;
    this.appProvider = appProvider;
  }

  @Override
  public MonitorVideoPresenter2 get() {
    MonitorVideoPresenter2 instance = new MonitorVideoPresenter2(appProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MonitorVideoPresenter2> create(
      MembersInjector<MonitorVideoPresenter2> membersInjector, Provider<App> appProvider) {
    return new MonitorVideoPresenterFactory2(membersInjector, appProvider);
  }
}
