// Stand-in: replaces MPAndroidChart 1.x's interfaces.OnChartValueSelectedListener (not served here).
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
