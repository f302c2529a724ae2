// Stand-in for MPAndroidChart's pie entry (the chart library is not served): a value and its label.
package chart;

public class SliceEntry {
    public final float value;
    public final String label;

    public SliceEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
