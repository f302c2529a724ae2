// Stand-in for MPAndroidChart's pie data set (the chart library is not served): the entries, their
// colours by index, and the set's label.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public final List<PieEntry> entries;
    public final String label;
    /**
     * Empty, unlike MPAndroidChart's one default colour.
     */
    public List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
