/*
 * Callback contract that delivers a byte value, either alone or together with an associated
 * object.
 */
package com.torbedor.iReader.ui.extension.pop.item;

public interface ByteCallback {
    void onByte(byte bytlData);


    void onObjectByte(Object object, byte bytlData);
}
