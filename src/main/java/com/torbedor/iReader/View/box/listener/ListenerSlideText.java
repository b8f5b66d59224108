package com.torbedor.iReader.View.box.listener;

import android.view.View;

/**
 * Click on a slide-text row (Line_SlideText and the menu rows built like it).
 */
public interface ListenerSlideText {
    void onSlideClick(View view);
}
