/*
 * Long-press callback. CommonViewHolder returns its result as the return value of onLongClick.
 */
package app.recycler.adapter;

import android.view.View;

import com.eltalix.hdheating.widget.adapter.CommonAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(CommonAdapter adapter, CommonViewHolder holder, View view, int position);
}
