/*
 * Callback that CommonViewHolder invokes on an item tap, and only when the adapter position is
 * valid.
 */
package app.recycler.adapter;

import android.view.View;

import com.eltalix.hdheating.widget.adapter.CommonAdapter;

public interface OnItemClickListener {
    void onItemClick(CommonAdapter adapter, CommonViewHolder holder, View view, int position);
}
