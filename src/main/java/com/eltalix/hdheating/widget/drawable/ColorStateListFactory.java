/*
 * Builds a ColorStateList from state-to-color pairs collected in a Builder, plus a default color.
 * build wraps the builder in a factory, and create turns the pairs into parallel state and color
 * arrays. The builder is read on every create call, so setter calls made afterwards affect later
 * lists.
 */
package com.eltalix.hdheating.widget.drawable;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseIntArray;

/**
 * color state list
 */
public class ColorStateListFactory {
    public Builder builder;

    public ColorStateListFactory(Builder builder) {
        this.builder = builder;
    }

    public ColorStateList create() {
        return buildColorStateList(builder);
    }

    public final ColorStateList buildColorStateList(Builder builder) {
        // One extra slot holds the default. With only setSelectedColor used, size is 2: entry 0
        // matches state_selected and entry 1 has an empty state set, which matches any state, so
        // it must stay last or it would shadow the selected color.
        int size = builder.stateColors.size() + 1;
        int[] colors = new int[size];
        int[][] states = new int[size][];
        for (int i = 0; i < builder.stateColors.size(); ++i) {
            states[i] = new int[]{builder.stateColors.keyAt(i)};
            // State colors are stored as given and go through ContextCompat.getColor only here; the default color
            // went through it in setDefaultColor.
            colors[i] = ContextCompat.getColor(builder.context, builder.stateColors.valueAt(i));
        }
        states[size - 1] = new int[]{};
        colors[size - 1] = builder.defaultColor;
        return new ColorStateList(states, colors);
    }

    public static class Builder {

        public Context context;
        public SparseIntArray stateColors;
        /**
         * Stays transparent unless setDefaultColor is called.
         */
        public int defaultColor = Color.TRANSPARENT;

        public Builder(Context context) {
            this.context = context;
            stateColors = new SparseIntArray();
        }

        public ColorStateListFactory build() {
            return new ColorStateListFactory(this);
        }

        public Builder setDefaultColor(int defaultColor) {
            this.defaultColor = ContextCompat.getColor(context, defaultColor);
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            // Keyed by the state attribute, so a second call replaces the first color.
            stateColors.put(android.R.attr.state_selected, selectedColor);
            return this;
        }
    }
}
