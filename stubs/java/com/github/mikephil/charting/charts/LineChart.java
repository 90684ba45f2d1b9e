// Stand-in: replaces MPAndroidChart 1.x's charts.LineChart (not served here): joins each data set's
// points with straight lines and marks each point with a circle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Line width and circle size are used here as raw pixels, while MPAndroidChart's LineDataSet
 * converts both from dp when they are set.
 */
public class LineChart extends BarLineChartBase<LineData, LineDataSet> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getYVals();
        paint.setStrokeWidth(set.getLineWidth());
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < entries.size(); i++) {
            Entry prev = entries.get(i - 1), e = entries.get(i);
            paint.setColor(set.getColor(i - 1));
            canvas.drawLine(pixelX(prev.getXIndex()), pixelY(prev.getVal()), pixelX(e.getXIndex()), pixelY(e.getVal()), paint);
        }
        paint.setColor(set.getCircleColor());
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : entries) {
            canvas.drawCircle(pixelX(e.getXIndex()), pixelY(e.getVal()), set.getCircleSize(), paint);
        }
    }
}
