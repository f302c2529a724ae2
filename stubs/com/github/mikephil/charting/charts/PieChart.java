// Stand-in for MPAndroidChart's pie chart (the chart library is not served): one slice per entry,
// its angle by its share of the total, in its colour, with its value written on it; the data set's
// label is drawn as the description while that is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setData(ChartData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart's PieChart draws its
        // no-data text.
        if (data == null || data.total <= 0) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = -90f;
        for (PieDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.entries.size(); i++) {
                PieEntry entry = set.entries.get(i);
                float sweep = entry.value / data.total * 360f;
                paint.setColor(set.colors.isEmpty() ? 0xFF888888 : set.colors.get(i % set.colors.size()));
                canvas.drawArc(oval, start, sweep, true, paint);
                double middle = Math.toRadians(start + sweep / 2);
                paint.setColor(data.valueTextColor);
                paint.setTextSize(data.valueTextSize);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(entry.value), cx + (float) Math.cos(middle) * radius * 0.6f,
                        cy + (float) Math.sin(middle) * radius * 0.6f, paint);
                start += sweep;
            }
            // This stub writes the data set's label as the description, whereas MPAndroidChart
            // writes the Description's own text.
            if (description.isEnabled()) canvas.drawText(set.label, cx, getHeight() - data.valueTextSize, paint);
        }
    }
}
