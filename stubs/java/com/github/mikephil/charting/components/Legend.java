// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart).
package com.github.mikephil.charting.components;

/** The legend below the chart: one coloured square and label per data set. */
public class Legend extends ComponentBase {
}
