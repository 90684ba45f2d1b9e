// Stand-in: replaces MPAndroidChart 1.x's data.LineDataSet (not served here): entries of one line
// with its drawing settings.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * setFillColor, setFillAlpha, setDrawCubic and setCubicIntensity only store their values, and
 * nothing reads them, so they never change the drawing, unlike in MPAndroidChart.
 */
public class LineDataSet extends DataSet<Entry> {
    private int circleColor;
    private int fillColor;
    private int fillAlpha;
    private float lineWidth = 1f;
    private float circleSize = 3f;
    private boolean drawCubic;
    private float cubicIntensity;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        circleColor = getColor(0);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }
}
