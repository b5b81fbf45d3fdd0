/*
 * RecyclerView holder that caches its child views by id and passes item clicks and long clicks to
 * listeners held by its adapter. The fluent setters find views through getView, which throws for
 * an id that is not in the item view.
 */
package app.recycler.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltalix.hdheating.widget.adapter.CommonAdapter;

import java.lang.ref.WeakReference;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonAdapter adapter;
    /**
     * Weak references let the views be collected. A collected entry is never looked up again, so
     * getView returns null for that id from then on.
     */
    public SparseArray<WeakReference<View>> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only this constructor sets the adapter and installs the click handlers. The one-argument
     * form leaves adapter null and the item view has no listeners.
     */
    public CommonViewHolder(View itemView, final CommonAdapter commonAdapter) {
        this(itemView);
        adapter = commonAdapter;
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because it changes as items move. NO_POSITION
                // means the holder is being removed or rebound, so the click is dropped.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener is fetched from the adapter on each click, so a listener set after
                // the holder was created still gets clicks.
                if (adapter.getItemClickListener() == null) {
                    return;
                }
                adapter.getItemClickListener().onItemClick(adapter, CommonViewHolder.this, view, pos);
            }
        });
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    // Returning false when there is no position or no listener leaves the long
                    // press unconsumed.
                    return false;
                }
                if (adapter.getItemLongClickListener() == null) {
                    return false;
                }
                return adapter.getItemLongClickListener().onItemLongClick(adapter, CommonViewHolder.this, view, pos);
            }
        });
    }

    public final View getItemView() {
        return itemView;
    }

    public static CommonAdapter getAdapter(CommonViewHolder holder) {
        return holder.adapter;
    }

    /**
     * getView throws for an unknown id. The null check only matters when a cached weak reference
     * has been cleared.
     */
    public CommonViewHolder setImageResource(int id, int res) {
        ImageView imageView = getView(id);
        if (imageView != null) {
            imageView.setImageResource(res);
        }
        return this;
    }

    public CommonViewHolder setText(int id, CharSequence value) {
        TextView textView = getView(id);
        if (textView != null) {
            textView.setText(value);
        }
        return this;
    }

    /**
     * First lookup: searches itemView, throws NullPointerException with the id in the message if
     * nothing is found, and caches the result. Later lookups return the cached referent, which may
     * be null.
     */
    public final <V extends View> V getView(int id) {
        V v = null;
        WeakReference<View> reference = this.views.get(id);
        if (reference == null) {
            View view = this.itemView.findViewById(id);
            if (view == null) {
                throw new NullPointerException(" itemView 中不存在该id = " + id);
            }
            this.views.put(id, new WeakReference<>(view));
            v = (V) view;
        } else {
            v = (V) reference.get();
        }
        return v;
    }
}
