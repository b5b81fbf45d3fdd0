// Stand-in for androidx.fragment.app.FragmentActivity (androidx fragment library), built on android.app.Activity.
package androidx.fragment.app;

import a.k.d.i_2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A platform activity with the androidx fragment manager (getSupportFragmentManager(), scrambled
 * D()), which hands on to the platform one, and a lifecycle that follows onCreate..onDestroy.
 */
public class FragmentActivity extends Activity implements LifecycleOwner {

    private final OwnerLifecycle lifecycle = new OwnerLifecycle(this);
    private i_2 supportFragmentManager;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public FragmentManager getSupportFragmentManager() {
        return D();
    }

    public i_2 D() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new i_2(getFragmentManager());
        }
        return supportFragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handle(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handle(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handle(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handle(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handle(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handle(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
