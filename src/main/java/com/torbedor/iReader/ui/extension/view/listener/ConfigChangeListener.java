package com.torbedor.iReader.ui.extension.view.listener;

import com.torbedor.iReader.read.Config.OrderedItem;

/**
 * A reading theme, style or layout picked in a settings window; type tells which list it came
 * from (1 theme, 2 style).
 */
public interface ConfigChangeListener {
    void onConfigChanged(OrderedItem item, int type);
}
