package com.torbedor.iReader.nativeBookStore.ui.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.tools.LOG;

/**
 * A LinearLayoutManager that catches the exceptions thrown while laying out its children (for
 * example the "Inconsistency detected" IndexOutOfBoundsException when the adapter data changes
 * during a layout pass), logs them and leaves the list as it is instead of crashing.
 */
public class ExceptionLinearLayoutManager extends LinearLayoutManager {

	public ExceptionLinearLayoutManager(Context context) {
		super(context);
	}

	public ExceptionLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (Exception e) {
			LOG.E("ExceptionLinearLayoutManager", "onLayoutChildren: " + e);
		}
	}
}
