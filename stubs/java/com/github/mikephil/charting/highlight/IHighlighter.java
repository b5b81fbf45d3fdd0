// Stand-in for com.github.mikephil.charting.highlight.IHighlighter (MPAndroidChart).
package com.github.mikephil.charting.highlight;

public interface IHighlighter {

    /** The entry a touch at that pixel picks, or null. */
    Highlight getHighlight(float x, float y);
}
