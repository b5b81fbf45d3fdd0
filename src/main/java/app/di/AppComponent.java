/*
 * Exposes the application object, which child components read through getContext.
 */
package app.di;

import com.eltalix.hdheating.app.App;

public interface AppComponent {
    App getContext();
}
