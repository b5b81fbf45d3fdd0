// Stand-in for the state base class of com.airsaid.statelayout (StateLayout library).
package com.airsaid.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One state a {@link StateLayout} can show in place of its content. A subclass builds its view
 * once, the first time it is needed; it needs a public no-argument constructor.
 */
public abstract class State {

    private View view;

    /** Builds this state's view. */
    protected abstract View onCreateView(Context context, ViewGroup parent);

    /** This state's view, built on first use. */
    public final View getView(ViewGroup parent) {
        if (view == null) {
            view = onCreateView(parent.getContext(), parent);
        }
        return view;
    }

    /** The view if it has been built, else null. */
    public final View getView() {
        return view;
    }

    /** A centred column holding a text view (id tv_describe) with the given words. */
    protected static LinearLayout createMessageView(Context context, String message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setId(appId(context, "tv_describe"));
        text.setText(message);
        text.setTextSize(14);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** The app's id of that name, or NO_ID when the app has none. */
    protected static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? View.NO_ID : id;
    }
}
