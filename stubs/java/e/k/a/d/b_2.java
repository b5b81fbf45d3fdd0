// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout library), scrambled name.
package e.k.a.d;

import com.flyco.tablayout.listener.OnTabSelectListener;

public interface b_2 extends OnTabSelectListener {
}
