/*
 * Declares one callback, onDone, that takes no arguments.
 */
package com.torbedor.iReader.read.ui;

public interface UpdateListener {
    abstract void onDone();
}
