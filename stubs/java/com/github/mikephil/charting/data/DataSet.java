// Stand-in: replaces MPAndroidChart 1.x's data.DataSet (not served here): a labelled list of entries
// with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {
    private final List<T> yVals;
    private final String label;
    private int[] colors = { Color.rgb(140, 234, 255) };

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals != null ? yVals : new ArrayList<T>();
        this.label = label;
    }

    public List<T> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new int[] { color };
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /** Colours repeat when there are fewer colours than entries. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
