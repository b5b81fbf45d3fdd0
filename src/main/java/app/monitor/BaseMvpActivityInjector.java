/*
 * Completes dependency injection for a BaseMvpActivity through Dagger's MembersInjector:
 * injectMembers first passes the activity to the injector for its BaseActivity part, then stores
 * what presenterProvider returns in the activity's presenter field.
 */
package app.monitor;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.BaseMvpActivity;

import app.di.PresenterInjector;

import dagger.MembersInjector;

public final class BaseMvpActivityInjector<T extends PresenterInjector>
    implements MembersInjector<BaseMvpActivity<T>> {
  public final MembersInjector<BaseActivity> baseInjector;

  public final javax.inject.Provider<T> presenterProvider;

  public BaseMvpActivityInjector(MembersInjector<BaseActivity> baseInjector, javax.inject.Provider<T> presenterProvider) {
    this.baseInjector = baseInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    // The null check runs before either step, so neither the base injector nor the provider is
    // called for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled before the presenter, so a failure in the base injector leaves
    // presenter unset.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Returns the MembersInjector interface, so callers never depend on this concrete class.
   */
  public static <T extends PresenterInjector> MembersInjector<BaseMvpActivity<T>> create(
      MembersInjector<BaseActivity> baseInjector, javax.inject.Provider<T> presenterProvider) {
    return new BaseMvpActivityInjector<>(baseInjector, presenterProvider);
  }
}
