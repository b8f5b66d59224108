/*
 * Process-wide registry that passes an arbitrary value to every registered AliquotItemHost through
 * update. The instance is created lazily under a class lock. The observer list is guarded by its
 * own lock, so registering, unregistering and notifying from different threads do not interleave.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.ui.extension.pop.item.AliquotItemHost;

import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry
{

	private List<AliquotItemHost> observers;

	private static ObserverRegistry instance;

	private ObserverRegistry()
	{
		observers = new ArrayList<AliquotItemHost>();
	}

	public static ObserverRegistry getInstance()
	{
		synchronized (ObserverRegistry.class)
		{
			if (instance == null)
			{
				instance = new ObserverRegistry();
				return instance;
			}
			else
			{
				return instance;
			}
		}
	}

	public void registerObserver(AliquotItemHost observer)
	{
		if (observer == null)
		{
			throw new IllegalArgumentException("The observer is null.");
		}
		synchronized (observers)
		{
			// Duplicates are judged by equals and rejected with an exception; a null observer is
			// rejected before this.
			if (observers.contains(observer))
			{
				throw new IllegalStateException("Observer " + observer + " is already registered.");
			}
			observers.add(observer);
		}
	}

	public void unregisterObserver(AliquotItemHost observer)
	{
		if (observer == null)
		{
			throw new IllegalArgumentException("The observer is null.");
		}
		synchronized (observers)
		{
			int index = observers.indexOf(observer);
			if (index == -1)
			{
				// Unregistering an observer that is not present is silently ignored.
				return;
			}
			observers.remove(index);
		}
	}
	
	public void notifyObservers(Object extra) {
		synchronized (observers) {
			// Going from the end means an observer that unregisters itself inside update, which
			// the reentrant lock allows on the same thread, does not shift the entries still to be
			// visited.
			for (int i = observers.size() - 1; i >= 0; i--) {
				if(observers.get(i) != null)
					observers.get(i).update(extra);
			}
		}
	}
}
