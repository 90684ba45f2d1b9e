// Stand-in: replaces MPAndroidChart 1.x's utils.XLabels (not served here): x-axis label settings.
package com.github.mikephil.charting.utils;

public class XLabels {
    public enum XLabelPosition { BOTTOM }

    private XLabelPosition position = XLabelPosition.BOTTOM;
    private boolean adjustXLabels = true;

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }

    public void setAdjustXLabels(boolean adjust) {
        adjustXLabels = adjust;
    }
}
