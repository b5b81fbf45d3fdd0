/*
 * Holds a dialog's root view, the dialog it belongs to, and a cache of child views looked up by
 * id. getView is what addClickListener uses to find its target, and each click is handed on to the
 * dialog's view-click listener.
 */
package app.dialog.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltalix.hdheating.widget.dialog.CommonDialog;

public class DialogViewHolder extends RecyclerView.ViewHolder {

    public CommonDialog dialog;
    public View rootView;
    /**
     * Cache keyed by view id. A lookup that finds nothing stores null, and SparseArray.get then
     * returns null again, so the next call for that id searches again.
     */
    public SparseArray<View> views;

    public DialogViewHolder(View rootView, CommonDialog dialog) {
        super(rootView);
        this.rootView = rootView;
        this.dialog = dialog;
        views = new SparseArray<>();
    }

    public static CommonDialog getDialog(DialogViewHolder holder) {
        return holder.dialog;
    }

    /**
     * Does nothing if the id is not found. The listener is read from the dialog on every click
     * rather than once here, so a listener set after this call still gets the clicks.
     */
    public DialogViewHolder addClickListener(int id) {
        final View target = getView(id);
        if (target != null) {
            if (!target.isClickable()) {
                target.setClickable(true);
            }
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.getOnViewClickListener() != null) {
                        dialog.getOnViewClickListener().onClick(DialogViewHolder.this, target, getDialog(DialogViewHolder.this));
                    }
                }
            });
        }
        return this;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
     * the caller's assignment, not here.
     */
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
