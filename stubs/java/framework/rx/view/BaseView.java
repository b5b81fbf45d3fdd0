// Stand-in for the maker's framework: the base view interface of the MVP views.
package framework.rx.view;

/** Loading and error views of a screen. The defaults do nothing. */
public interface BaseView {

    default void showLoadingView() {
    }

    default void hideLoadingView() {
    }

    default void showErrorView(Throwable error) {
    }

    default void hideErrorView() {
    }
}
