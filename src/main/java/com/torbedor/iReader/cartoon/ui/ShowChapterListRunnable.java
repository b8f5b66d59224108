/*
 * Opens the chapter list window from the activity's control, chapter source, read position and
 * book name, then stores it on the activity. It also attaches a NightViewWindowListener and
 * registers the decor view with NightThemeManager.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.theme.NightThemeManager;

class ShowChapterListRunnable implements Runnable{
    final CartoonMenuItemListener host;

    ShowChapterListRunnable(CartoonMenuItemListener listener){
        host = listener;
    }

    @Override
    public void run() {
        host.cartoonActivity.chapListWindow = CartoonWindowChapList.show(host.cartoonActivity.mControl, host.cartoonActivity.cartoonCore.getChapterSource(), host.cartoonActivity.cartoonCore.getReadPosition(), host.cartoonActivity.cartoonCore.getBookInfo().mName);
        host.cartoonActivity.chapListWindow.setListenerWindowStatus(new NightViewWindowListener(this));
        NightThemeManager.addNightView(host.cartoonActivity.getWindow().getDecorView());
    }
}
