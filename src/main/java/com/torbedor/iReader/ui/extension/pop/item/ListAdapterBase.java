/*
 * Adapter base that does not extend Android's Adapter. It keeps a private DataObservable and
 * forwards observer registration, removal and change notifications to it. Subclasses supply the
 * count, the items and the views, which are built from a main and a parent view group. release is
 * an empty hook for subclasses.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class ListAdapterBase {
	private DataObservable observable = new DataObservable();

	public void registerObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	public void unregisterObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

	public void unregisterAll() {
		observable.unregisterAll();
	}

	public void notifyDataSetChanged() {
		observable.notifyChanged();
	}

	public void notifyDataSetInvalidated() {
		observable.notifyInvalidated();
	}

	abstract public View getView(ViewGroup mainView, ViewGroup parentView,
			int position);

	abstract public int getCount();

	abstract public Object getItem(int position);

	public void release() {
	}
}
