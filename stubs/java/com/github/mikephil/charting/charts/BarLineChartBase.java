// Stand-in: replaces MPAndroidChart 1.x's charts.BarLineChartBase (not served here). A View that keeps
// the data and settings the app hands it and draws the data simply: x labels along the bottom, values
// scaled to the view's height, the description in the upper right corner.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.OnChartGestureListener;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.Arrays;
import java.util.List;

/**
 * Draws only the x labels, an optional bottom border, the data sets and the description. The
 * legend, y labels, units, drawn values, zoom, drag, highlighting and both listeners are stored
 * but never used, unlike MPAndroidChart, which draws and fires them.
 */
public abstract class BarLineChartBase<T extends ChartData<D>, D extends DataSet<? extends Entry>> extends View {

    public enum BorderPosition { BOTTOM }

    private T data;
    private String description;
    private String noDataTextDescription;
    private String unit = "";
    private boolean drawUnitsInChart, drawYValues = true, startAtZero = true, drawLegend = true, drawBorder;
    private boolean highlightEnabled = true, touchEnabled = true, dragEnabled = true, scaleEnabled = true, pinchZoom;
    private BorderPosition[] borderPositions = { BorderPosition.BOTTOM };
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener valueSelectedListener;
    private final XLabels xLabels = new XLabels();
    private final YLabels yLabels = new YLabels();
    private final Legend legend = new Legend();

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float slotWidth, plotBottom, yMin, yRange;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10f * context.getResources().getDisplayMetrics().density);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDrawUnitsInChart(boolean enabled) {
        drawUnitsInChart = enabled;
    }

    public void setDrawYValues(boolean enabled) {
        drawYValues = enabled;
    }

    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    public void setDrawLegend(boolean enabled) {
        drawLegend = enabled;
    }

    public void setDrawBorder(boolean enabled) {
        drawBorder = enabled;
    }

    public void setBorderPositions(BorderPosition[] positions) {
        borderPositions = positions;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        valueSelectedListener = listener;
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Drawn at once: the stand-in does not animate. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        if (data == null) {
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, 0, getHeight() / 2f, paint);
            }
            return;
        }
        List<String> xVals = data.getXVals();
        float textHeight = paint.getTextSize() * 1.5f;
        slotWidth = getWidth() / (float) Math.max(1, xVals.size());
        plotBottom = getHeight() - textHeight;
        yMin = startAtZero ? Math.min(0f, data.getYMin()) : data.getYMin();
        yRange = Math.max(data.getYMax() - yMin, 1e-6f);
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(xVals.get(i), i * slotWidth, getHeight() - paint.getTextSize() * 0.3f, paint);
        }
        if (drawBorder && Arrays.asList(borderPositions).contains(BorderPosition.BOTTOM)) {
            canvas.drawLine(0, plotBottom, getWidth(), plotBottom, paint);
        }
        for (D set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (description != null) {
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            // The description goes in the upper right corner here, while MPAndroidChart puts it in
            // the lower right.
            canvas.drawText(description, getWidth() - paint.measureText(description), paint.getTextSize(), paint);
        }
    }

    protected abstract void drawDataSet(Canvas canvas, D set);

    protected float slotWidth() {
        return slotWidth;
    }

    /** Centre of the slot of an x index. */
    protected float pixelX(int xIndex) {
        return (xIndex + 0.5f) * slotWidth;
    }

    protected float pixelY(float val) {
        return plotBottom - (val - yMin) / yRange * plotBottom * 0.9f;
    }
}
