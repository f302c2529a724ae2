// Stand-in for MPAndroidChart's pie data (the chart library is not served).
package com.github.mikephil.charting.data;

public class PieData extends ChartData {
    public PieData(PieDataSet dataSet) {
        getDataSets().add(dataSet);
        notifyDataChanged();
    }
}
