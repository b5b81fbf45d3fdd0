// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AndroidX RecyclerView library), scrambled name.
package a.q.d;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class d_2 extends DefaultItemAnimator {
}
