// Stand-in: replaces MPAndroidChart 1.x's utils.Legend (not served here): the legend's style settings.
package com.github.mikephil.charting.utils;

/**
 * These settings are only stored, and no chart here draws a legend, unlike MPAndroidChart.
 */
public class Legend {
    public enum LegendForm { CIRCLE }

    private LegendForm form;
    private float formSize, stackSpace, formToTextSpace, offsetRight;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setStackSpace(float space) {
        stackSpace = space;
    }

    public void setFormToTextSpace(float space) {
        formToTextSpace = space;
    }

    public void setOffsetRight(float offset) {
        offsetRight = offset;
    }
}
