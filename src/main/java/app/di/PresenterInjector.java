/*
 * Presenter lifecycle: attachView when a view appears, detachView when it goes away.
 */
package app.di;

public interface PresenterInjector<T extends MvpView> {
    void detachView();

    void attachView(T mvpView);
}
