/*
 * When the attached view is clicked, runs the gesture window's close animation instead of closing
 * the window directly.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

// 点击后关闭窗口
class WindowCloseListener implements View.OnClickListener
{
    final AbsGestureWindow window;

    WindowCloseListener(AbsGestureWindow window)
    {
        this.window = window;
    }

    @Override
    public void onClick(View v)
    {
        window.onCloseAnimation();
    }
}
