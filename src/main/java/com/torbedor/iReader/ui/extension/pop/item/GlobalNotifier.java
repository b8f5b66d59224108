package com.torbedor.iReader.ui.extension.pop.item;

import java.util.ArrayList;
import java.util.List;

import observer.LevelObserver;

/**
 * 全局通知
 */
public class GlobalNotifier {
	/**
	 * Process-wide single instance holding LevelObserver listeners.
	 */
	private static GlobalNotifier instance;
	private List<LevelObserver> listeners = new ArrayList<LevelObserver>();

	private GlobalNotifier() {

	}

	/**
	 * 单实例
	 */
	public static GlobalNotifier getInstance() {
		// Creation is locked so that concurrent first calls share one instance.
		synchronized (GlobalNotifier.class) {
			if (instance == null) {
				instance = new GlobalNotifier();
			}
		}
		return instance;
	}

	/**
	 * Adds a listener to the list. The listener cannot be null and it must not
	 * already be registered.
	 * 
	 * @param listener
	 *            the listener to register
	 * @throws IllegalArgumentException
	 *             the listener is null
	 * @throws IllegalStateException
	 *             the listener is already registered
	 **/
	public void addListener(LevelObserver listener) {
		if (listener == null) {
			throw new IllegalArgumentException("The observer is null.");
		}

		synchronized (listeners) {
			// Duplicates throw, so a host has to be removed before it is added again.
			if (listeners.contains(listener)) {
				throw new IllegalStateException("Observer " + listener
						+ " is already registered.");
			}
			listeners.add(listener);
		}
	}

	/**
	 * Removes a previously registered listener. The listener must not be null;
	 * a listener that is not registered is ignored.
	 * 
	 * @param listener
	 *            the listener to unregister
	 * 
	 * @throws IllegalArgumentException
	 *             the listener is null
	 */
	public void removeListener(LevelObserver listener) {
		if (listener == null) {
			throw new IllegalArgumentException("The observer is null.");
		}

		synchronized (listeners) {
			int index = listeners.indexOf(listener);
			if (index == -1) {
				return;
			}
			listeners.remove(index);
		}
	}

	/**
	 * 通知所有Listener
	 * 
	 * @param obj
	 *            要通知的数据
	 */
	public void notifyListeners(Object obj) {
		synchronized (listeners) {
			// Walked backward while holding the lock; a listener that removes itself from its
			// callback re-enters the same lock on the same thread.
			for (int i = listeners.size() - 1; i >= 0; i--) {
				if (null != listeners.get(i)) {
					listeners.get(i).onLevelChanged(obj);
				}
			}
		}

	}

}
