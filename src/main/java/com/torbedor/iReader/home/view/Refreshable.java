/*
 * Contract for a screen that can be told to refresh itself.
 */
package com.torbedor.iReader.home.view;

// 可刷新的界面
public interface Refreshable {

    void refresh();
}
