// Stand-in for com.airsaid.statelayout.StateLayout (StateLayout library).
package com.airsaid.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A container that shows either its content (the children it was given) or one state view
 * (empty, error, no match...) in their place. States are made from their class on first use.
 */
public class StateLayout extends FrameLayout {

    private final Map<Class<?>, State> states = new LinkedHashMap<>();
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private State current;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** getState: the state object of that class, made on first use. */
    @SuppressWarnings("unchecked")
    public <T extends State> T getState(Class<T> stateClass) {
        State state = states.get(stateClass);
        if (state == null) {
            try {
                state = stateClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create state " + stateClass.getName(), e);
            }
            states.put(stateClass, state);
        }
        return (T) state;
    }

    /** getStateView: the view of the state of that class, built on first use. */
    public View getStateView(Class<? extends State> stateClass) {
        return getState(stateClass).getView(this);
    }

    /** Hides the content and shows the state of that class. */
    public void showState(Class<? extends State> stateClass) {
        State state = getState(stateClass);
        View stateView = state.getView(this);
        hideContent();
        for (State other : states.values()) {
            View v = other.getView();
            if (v != null && other != state) {
                v.setVisibility(GONE);
            }
        }
        if (stateView.getParent() != this) {
            if (stateView.getParent() instanceof ViewGroup) {
                ((ViewGroup) stateView.getParent()).removeView(stateView);
            }
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stateView.setVisibility(VISIBLE);
        current = state;
    }

    /** Hides any state view and shows the content again. */
    public void showContent() {
        for (State state : states.values()) {
            View v = state.getView();
            if (v != null) {
                v.setVisibility(GONE);
            }
        }
        for (Map.Entry<View, Integer> e : contentVisibility.entrySet()) {
            e.getKey().setVisibility(e.getValue());
        }
        contentVisibility.clear();
        current = null;
    }

    private void hideContent() {
        if (current != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                continue;
            }
            contentVisibility.put(child, child.getVisibility());
            child.setVisibility(GONE);
        }
    }

    private boolean isStateView(View child) {
        for (State state : states.values()) {
            if (state.getView() == child) {
                return true;
            }
        }
        return false;
    }
}
