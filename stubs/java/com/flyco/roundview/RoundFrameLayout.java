// Stand-in: replaces FlycoRoundView's RoundFrameLayout (not served here). The app only finds it in a
// layout and shows or hides it, so it is a plain FrameLayout.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
