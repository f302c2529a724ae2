// Stand-in for MPAndroidChart's pie entry (the chart library is not served): a value and its label.
package com.github.mikephil.charting.data;

public class PieEntry {
    public final float value;
    public final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
