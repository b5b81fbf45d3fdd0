/*
 * Fills a fragment's dependencies in two steps: the injector for the shared fragment base sets the
 * inherited members, then the presenter field is set from the provider. create is a static
 * shorthand for the constructor.
 */
package app.inject;

import com.eltalix.hdheating.fragment.BaseLazyFragment;
import com.eltalix.hdheating.fragment.BaseMvpFragment;

import app.di.PresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector<T extends PresenterInjector>
		implements MembersInjector<BaseMvpFragment<T>> {
	public final Provider<T> presenterProvider;
	public final MembersInjector<BaseLazyFragment> baseInjector;

	public FragmentMembersInjector(MembersInjector<BaseLazyFragment> baseInjector,
			Provider<T> presenterProvider) {
		this.baseInjector = baseInjector;
		this.presenterProvider = presenterProvider;
	}

	public static <T extends PresenterInjector> MembersInjector<BaseMvpFragment<T>> create(
			final MembersInjector<BaseLazyFragment> baseInjector, final Provider<T> presenterProvider) {
		return new FragmentMembersInjector<>(baseInjector, presenterProvider);
	}

	@Override
	public void injectMembers(BaseMvpFragment<T> instance) {
		// A null fragment fails here, before either injector is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		baseInjector.injectMembers(instance);
		// Each injection asks the provider again, so the fragment gets whatever instance the
		// provider hands out at that moment.
		instance.presenter = presenterProvider.get();
	}
}
