// Stand-in for MPAndroidChart's pie data set (the chart library is not served): the entries, their
// colours by index, and the set's label.
package chart;

import java.util.ArrayList;
import java.util.List;

public class SliceDataSet {
    public final List<SliceEntry> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();

    public SliceDataSet(List<SliceEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }
}
