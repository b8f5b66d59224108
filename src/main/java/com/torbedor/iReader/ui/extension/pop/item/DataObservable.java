package com.torbedor.iReader.ui.extension.pop.item;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Thread-safe observer list; every access locks on the list itself.
 */
public class DataObservable {
	private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	/**
	 * Adds an observer to the list. The observer cannot be null and it must not
	 * already be registered.
	 * 
	 * @param observer
	 *            the observer to register
	 * 
	 * @throws IllegalArgumentException
	 *             the observer is null
	 * @throws IllegalStateException
	 *             the observer is already registered
	 */
	public void registerObserver(DataSetObserver observer) {
		if (observer == null) {
			throw new IllegalArgumentException("The observer is null.");
		}

		synchronized (observers) {
			// Duplicates are rejected so that one notification never calls the same observer
			// twice.
			if (observers.contains(observer)) {
				throw new IllegalStateException("Observer " + observer
						+ " is already registered.");
			}
			observers.add(observer);
		}
	}

	/**
	 * Removes a previously registered observer. The observer must not be null;
	 * an observer that is not registered is ignored.
	 * 
	 * @param observer
	 *            the observer to unregister
	 * 
	 * @throws IllegalArgumentException
	 *             the observer is null
	 */
	public void unregisterObserver(DataSetObserver observer) {
		if (observer == null) {
			throw new IllegalArgumentException("The observer is null.");
		}

		synchronized (observers) {
			int index = observers.indexOf(observer);
			if (index == -1) {
				return;
			}
			observers.remove(index);
		}
	}

	/**
	 * Remove all registered observer. 注冊过的observer将全部被移除
	 */
	public void unregisterAll() {
		synchronized (observers) {
			observers.clear();
		}
	}

	/**
	 * Notifies the attached observers that the underlying data has been changed
	 * and any View reflecting the data set should refresh itself.
	 */
	public void notifyChanged() {
		synchronized (observers) {
			// walk the list from the end so an observer can unregister itself
			// during the callback
			for (int i = observers.size() - 1; i >= 0; i--) {
				observers.get(i).onChanged();
			}
		}
	}

	public void notifyInvalidated() {
		synchronized (observers) {
			// Walked from the end for the same reason as notifyChanged.
			for (int i = observers.size() - 1; i >= 0; i--) {
				observers.get(i).onInvalidated();
			}
		}
	}
}
