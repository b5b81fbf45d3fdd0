/*
 * Click callbacks for a two-level list: a group row reports its position and whether it is
 * expanded, a child row reports its group and child positions, and a view click reports the view
 * and a position.
 */
package app.recycler.secondary;

import android.view.View;

import com.eltalix.hdheating.widget.adapter.secondarylist.SecondaryListAdapter;

import app.recycler.adapter.CommonViewHolder;

public interface SecondaryListClickListener {
    /**
     * isExpanded is a boxed Boolean, so implementations must handle null before unboxing it.
     */
    void onGroupClick(SecondaryListAdapter adapter, Boolean isExpanded, CommonViewHolder holder, int position);

    void onChildClick(SecondaryListAdapter adapter, CommonViewHolder holder, int groupPosition, int childPosition);

    void onViewClick(SecondaryListAdapter adapter, CommonViewHolder holder, View view, int position);
}
