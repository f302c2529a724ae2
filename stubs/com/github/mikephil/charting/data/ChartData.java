// Stand-in for MPAndroidChart's chart data (the chart library is not served): the data sets, their
// total, and how the values are written on the chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    private final List<PieDataSet> dataSets = new ArrayList<>();
    public float total;
    public float valueTextSize = 10f;
    public int valueTextColor = 0xFF000000;

    public List<PieDataSet> getDataSets() {
        return dataSets;
    }

    public void notifyDataChanged() {
        total = 0;
        for (PieDataSet set : dataSets) {
            for (PieEntry entry : set.entries) total += entry.value;
        }
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
