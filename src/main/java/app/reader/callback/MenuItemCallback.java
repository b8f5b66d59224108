/*
 * Receives a menu item's click and show events, each with its view.
 */
package app.reader.callback;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/**
 * desc   : 菜单item回调
 */
public interface MenuItemCallback {

    void onMenuItemClick(MenuItem item, View view);

    void onMenuItemShow(MenuItem item, View view);

}
