// Stand-in: replaces BubblePicker's rendering.BubblePicker view (not served here). The app only declares
// fields of this type, so this is a plain View that a layout can hold.
package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BubblePicker extends View {

    public BubblePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
