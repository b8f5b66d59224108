package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

import dialog.AliquotData;

/**
 * Told which item of a menu or aliquot row (its AliquotData) was chosen on the view.
 */
public interface ViewDataListener {
    void onViewDataChanged(View view, AliquotData data);
}
