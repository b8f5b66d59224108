/*
 * Receives ReadUiData.ClassEntry results through onResult and a completion signal through
 * onFinish.
 */
package com.torbedor.iReader.read.ui;

public interface DataCallback {
    abstract void onResult(ReadUiData.ClassEntry entry);

    abstract void onFinish();
}
