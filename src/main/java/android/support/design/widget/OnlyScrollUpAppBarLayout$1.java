/*
 * Passes each window-inset callback on to the enclosing OnlyScrollUpAppBarLayout and returns
 * whatever its onWindowInsetChanged method produces as the resulting insets.
 */
package android.support.design.widget;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

class OnlyScrollUpAppBarLayout$1 implements OnApplyWindowInsetsListener {
    final /* synthetic */ OnlyScrollUpAppBarLayout this$0;

    OnlyScrollUpAppBarLayout$1(OnlyScrollUpAppBarLayout this$0) {
        this.this$0 = this$0;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The insets returned here come straight from the layout, with nothing changed in this
        // listener.
        return this.this$0.onWindowInsetChanged(insets);
    }
}
