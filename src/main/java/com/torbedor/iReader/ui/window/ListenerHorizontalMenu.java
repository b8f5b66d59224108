/*
 * A callback handing the chosen MenuItem from a horizontal menu to its listener.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/**
 * 水平菜单事件
 */
public interface ListenerHorizontalMenu {
    public void onHorizontalMenu(MenuItem item);
}
