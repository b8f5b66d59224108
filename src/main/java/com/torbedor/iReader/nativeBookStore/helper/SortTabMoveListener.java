/*
 * Receives the from and to adapter positions of a drag move.
 */
package com.torbedor.iReader.nativeBookStore.helper;

public interface SortTabMoveListener {
    boolean canMoveItem(int formPosition, int toPosition);
    void onItemChanged(int position);
}
