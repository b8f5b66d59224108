package com.torbedor.iReader.View.box.listener;

/**
 * A slider value of a settings row: onValueChanging while it is dragged, onValueChanged once it
 * is set. Both get the range and the value.
 */
public interface BoxChangeListener {
    void onValueChanging(int min, int max, int value);

    void onValueChanged(int min, int max, int value);
}
