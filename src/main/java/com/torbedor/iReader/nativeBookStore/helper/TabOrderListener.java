/*
 * Passes the view holder of a clicked RecyclerView item to a listener.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.support.v7.widget.RecyclerView;

public interface TabOrderListener {
    void onItemClick(RecyclerView.ViewHolder viewHolder);
}
