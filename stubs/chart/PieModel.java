// Stand-in for MPAndroidChart's pie data (the chart library is not served).
package chart;

public class PieModel extends ChartModel {
    public PieModel(SliceDataSet dataSet) {
        dataSets.add(dataSet);
        notifyDataChanged();
    }
}
