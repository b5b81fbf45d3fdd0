// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart).
package com.github.mikephil.charting.components;

/** The chart's description; the code gives it no text, only switches it off. */
public class Description extends ComponentBase {
}
