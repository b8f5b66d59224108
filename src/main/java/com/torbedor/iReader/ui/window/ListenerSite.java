/*
 * A callback invoked with the MenuItem picked from a site menu.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/**
 * 站点菜单点击实现此接口
 */
public interface ListenerSite {
    public void onSite(MenuItem menuItem);
}
