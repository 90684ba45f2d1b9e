// Stand-in: replaces MPAndroidChart 1.x's utils.YLabels (not served here): y-axis label settings.
package com.github.mikephil.charting.utils;

public class YLabels {
    public enum YLabelPosition { LEFT }

    private YLabelPosition position = YLabelPosition.LEFT;

    public void setPosition(YLabelPosition position) {
        this.position = position;
    }
}
