package com.torbedor.iReader.View.box.listener;

import android.view.View;

/**
 * A switch or check box of a settings row changed its state.
 */
public interface BoxCheckListener {
    void onStateChanged(View view, boolean checked);
}
