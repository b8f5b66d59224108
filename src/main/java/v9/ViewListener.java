/*
 * Listener that receives a single View through its onView method.
 */
package v9;

import android.view.View;

/**
 * @desc 视图监听器
 */
public interface ViewListener {
    public void onView(View v);
}
