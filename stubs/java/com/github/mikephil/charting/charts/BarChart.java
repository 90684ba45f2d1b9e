// Stand-in: replaces MPAndroidChart 1.x's charts.BarChart (not served here): draws one bar per entry,
// coloured by the data set's colour for that entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData, BarDataSet> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSet(Canvas canvas, BarDataSet set) {
        List<BarEntry> entries = set.getYVals();
        float half = slotWidth() * (1f - set.getBarSpacePercent() / 100f) / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            paint.setColor(set.getColor(i));
            float x = pixelX(e.getXIndex());
            canvas.drawRect(x - half, pixelY(e.getVal()), x + half, pixelY(0f), paint);
        }
    }
}
