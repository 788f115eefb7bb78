/*
 * Holds listeners in registration order, with no nulls and no duplicates.
 */
package net.youmi.android.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听器的注册表。读取监听器列表时，其他线程可以同时注册或反注册。
 */
public class ListenerRegistry {

	private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<Object>();

	public void addListener(Object listener) {
		if (listener != null) {
			// addIfAbsent compares with equals, so registering the same listener twice keeps a
			// single entry.
			listeners.addIfAbsent(listener);
		}
	}

	public void removeListener(Object listener) {
		listeners.remove(listener);
	}

	public List getListeners() {
		// The live list is returned. Its iterators walk a snapshot, so an add or remove during a
		// loop does not change that loop.
		return listeners;
	}

}
