/*
 * Posts tasks to the main thread through one lazily created Handler on the main looper, and tells
 * whether the caller is already on that thread.
 */
package net.youmi.android.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务交给主线程执行。
 */
public class UiThreadHelper {

	private static UiThreadHelper instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static boolean isMainThread() {
		// Returns false on a thread without a looper, where myLooper returns null.
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static synchronized UiThreadHelper getInstance() {
		if (instance == null) {
			instance = new UiThreadHelper();
		}
		return instance;
	}

	public void post(Runnable runnable) {
		handler.post(runnable);
	}

}
