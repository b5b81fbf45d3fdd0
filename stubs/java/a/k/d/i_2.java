// Stand-in for the scrambled name of androidx.fragment.app.FragmentManager (i() = beginTransaction()).
package a.k.d;

import androidx.fragment.app.FragmentManager;

public class i_2 extends FragmentManager {

    public i_2(android.app.FragmentManager platform) {
        super(platform);
    }

    public p i() {
        return new p(platform.beginTransaction());
    }
}
