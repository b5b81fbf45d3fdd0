/*
 * Dagger factory for DeviceSearchPresenter. Each get call builds a new presenter from the App
 * supplied by appProvider and then runs membersInjector on it, so injected fields are set before
 * the instance is returned. The static create method wraps both providers in a new factory.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceSearchPresenterFactory implements Factory<DeviceSearchPresenter> {
  public final MembersInjector<DeviceSearchPresenter> membersInjector;
  public final Provider<App> appProvider;

  public DeviceSearchPresenterFactory(
      MembersInjector<DeviceSearchPresenter> membersInjector, Provider<App> appProvider) {
    this.membersInjector = membersInjector;
    this.appProvider = appProvider;
  }

  @Override
  public DeviceSearchPresenter get() {
    DeviceSearchPresenter instance = new DeviceSearchPresenter(appProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeviceSearchPresenter> create(
      MembersInjector<DeviceSearchPresenter> membersInjector, Provider<App> appProvider) {
    return new DeviceSearchPresenterFactory(membersInjector, appProvider);
  }
}
