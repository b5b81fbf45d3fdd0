// Stand-in for the maker's framework: the UI host that an Rx observer shows its progress and errors in.
package lib.framework.base.rx;

import android.content.Context;

/**
 * Implemented by the hosts that SubscriberCallback is created with (the base activity, the base
 * lazy fragment, the presenters). Every method has a default, so a host overrides only what it
 * has.
 */
public interface RxContext {

    /** The context to show progress dialogs and toasts in. */
    default Context getContext() {
        return this instanceof Context ? (Context) this : null;
    }

    /** False keeps an observer created with setShow(true) from showing its progress dialog. */
    default boolean isAllowShowProgressUI() {
        return true;
    }

    /** True lets an observer that has this host as its error UI reference hand errors to it. */
    default boolean isAllowDealErrorUI() {
        return false;
    }

    /** Shows the error in the host's own UI; called only when isAllowDealErrorUI() is true. */
    default void dealOnError(Throwable error) {
    }
}
