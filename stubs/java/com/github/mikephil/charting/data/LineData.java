// Stand-in: replaces MPAndroidChart 1.x's data.LineData (not served here).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals, new ArrayList<LineDataSet>(Collections.singletonList(dataSet)));
    }
}
