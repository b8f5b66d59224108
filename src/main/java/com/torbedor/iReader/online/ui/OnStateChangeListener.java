/*
 * Single-method callback interface that receives a boolean state value.
 */
package com.torbedor.iReader.online.ui;

public abstract interface OnStateChangeListener {
   public abstract void onStateChanged(boolean state);
}
