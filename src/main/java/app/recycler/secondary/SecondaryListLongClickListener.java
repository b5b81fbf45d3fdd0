/*
 * Long-press counterparts of the two-level list click callbacks. Each returns a boolean and takes
 * the same arguments as the matching click callback.
 */
package app.recycler.secondary;

import android.view.View;

import com.eltalix.hdheating.widget.adapter.secondarylist.SecondaryListAdapter;

import app.recycler.adapter.CommonViewHolder;

public interface SecondaryListLongClickListener {
    /**
     * isExpanded is a boxed Boolean, so implementations must handle null before unboxing it.
     */
    boolean onGroupLongClick(SecondaryListAdapter adapter, Boolean isExpanded, CommonViewHolder holder, int position);

    boolean onChildLongClick(SecondaryListAdapter adapter, CommonViewHolder holder, int groupPosition, int childPosition);

    boolean onViewLongClick(SecondaryListAdapter adapter, CommonViewHolder holder, View view, int position);
}
