// Stand-in for the click-statistics SDK's overlay (com.wh.stat, not served): a transparent full-size layout
// that records nothing.
package com.wh.stat.layout;

import android.content.Context;
import android.widget.FrameLayout;

public class StatLayout extends FrameLayout {

    public StatLayout(Context context) {
        super(context);
    }
}
