/*
 * Single hook that hands over a View once it is ready.
 */
package app.reader.callback;

import android.view.View;

/**
 * desc   : 视图类型回调接口
 */
public interface ViewCallback {

    void onViewReady(View view);
}
