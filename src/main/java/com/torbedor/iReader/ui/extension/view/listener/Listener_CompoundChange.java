/*
 * A single callback receiving the view, a text, an int start and an Object end.
 */
package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

/**
 * 区别于孤单change方法
 */
public interface Listener_CompoundChange {

    public void onCompoundChangeListener(View v, CharSequence s, int start, Object end);

}
