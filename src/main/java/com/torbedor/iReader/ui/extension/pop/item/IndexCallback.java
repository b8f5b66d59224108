/*
 * Callback that reports a changed item together with an integer type code.
 */
package com.torbedor.iReader.ui.extension.pop.item;

public interface IndexCallback {
	void onItemChanged(int type, Object item);
}
