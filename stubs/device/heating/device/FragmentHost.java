// Stand-in for a plain host screen: shows one fragment alone (the `start` command of a Fragment class).
package heating.device;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/** Shows the fragment named by the intent, with the intent's extras as its arguments. */
public class FragmentHost extends FragmentActivity {

    /** Intent extra: the fragment's class name. */
    static final String FRAGMENT = "heating.device.fragment";
    /** Intent extra: the fragment's arguments. */
    static final String ARGUMENTS = "heating.device.arguments";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(View.generateViewId());
        setContentView(frame);
        String name = getIntent().getStringExtra(FRAGMENT);
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(name, true, getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("can't create fragment " + name, e);
        }
        fragment.setArguments(getIntent().getBundleExtra(ARGUMENTS));
        getFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
    }
}
