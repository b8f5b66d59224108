/*
 * Callback that hands a single View to the implementer through onView.
 */
package v9;

import android.view.View;

/**
 * @desc 显示回调
 */
public interface ViewCallback {
    public void onView(View view);
}
