// Stand-in for androidx.fragment.app.Fragment (androidx fragment library), built on android.app.Fragment.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A platform fragment that is also a {@link LifecycleOwner}: its lifecycle follows the fragment's
 * own onCreate..onDestroy.
 */
public class Fragment extends android.app.Fragment implements LifecycleOwner {

    private final OwnerLifecycle lifecycle = new OwnerLifecycle(this);

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ON_CREATE is sent here, before any subclass code after super.onCreate runs, whereas
        // androidx sends it only once the whole onCreate has returned; ON_START and ON_RESUME
        // below differ the same way.
        lifecycle.handle(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.handle(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.handle(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        lifecycle.handle(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycle.handle(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycle.handle(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    /** As androidx: through the host activity, whose onActivityResult sees the result first. */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (getActivity() instanceof FragmentActivity) {
            ((FragmentActivity) getActivity()).startActivityFromFragment(this, intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }
}
