package app.monitor;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.BaseMvpActivity;

import app.di.PresenterInjector;

import f.a_2;

/**
 * Injects an activity's members: first everything the BaseActivity injector sets, then the
 * presenter.
 */
public final class BaseMvpActivityInjector<T extends PresenterInjector>
    implements a_2<BaseMvpActivity<T>> {
  public final a_2<BaseActivity> baseInjector;

  public final javax.inject.Provider<T> presenterProvider;

  public BaseMvpActivityInjector(a_2<BaseActivity> baseInjector, javax.inject.Provider<T> presenterProvider) {
    this.baseInjector = baseInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(BaseMvpActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go in first, so the presenter is assigned last and is the only field this class
    // adds.
    baseInjector.a(instance);
    instance.presenter = presenterProvider.get();
  }

  public static <T extends PresenterInjector> a_2<BaseMvpActivity<T>> create(
      a_2<BaseActivity> baseInjector, javax.inject.Provider<T> presenterProvider) {
    return new BaseMvpActivityInjector<>(baseInjector, presenterProvider);
  }
}
