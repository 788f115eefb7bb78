/*
 * Keeps one shared registry of PointsEarnNotify listeners. It parses an earn-order string into an
 * EarnPointsOrderList and hands that list, with the stored context, to every listener. Each
 * listener is called directly on the main thread, or through a posted PointsEarnRunnable on any
 * other thread.
 */
package net.youmi.android.os;

import android.content.Context;

import java.util.List;

import net.youmi.android.listener.ListenerRegistry;
import net.youmi.android.util.UiThreadHelper;

public class PointsEarnDispatcher extends ListenerRegistry {

	private static PointsEarnDispatcher instance;
	
	private PointsEarnDispatcher() {

	}
	
	public static synchronized PointsEarnDispatcher getInstance() {
		if (instance == null) {
			instance = new PointsEarnDispatcher();
		}
		return instance;
	}
	
	/**
	 * Written by PointsManager.registerPointsEarnNotify before it adds a listener, so the context
	 * from the latest registration is the one passed. It stays null until the first registration.
	 */
	Context context;

	public void dispatchPointsEarn(Object arg) {
		
		try {

			String developerOrderString = null;
			
			if (arg != null) {
				developerOrderString = arg.toString();
			}
			
			// Parsing runs before the listener check, so it happens even when no one is
			// registered. A null argument reaches initFromJsonString unchanged.
			EarnPointsOrderList earnPointsOrderList = new EarnPointsOrderList();
			earnPointsOrderList.initFromJsonString(developerOrderString);

			List pointsEarnNotifies = getListeners();

			if (pointsEarnNotifies == null) {
				return;
			}

			if (pointsEarnNotifies.isEmpty()) {
				return;
			}

			for (int i = 0; i < pointsEarnNotifies.size(); i++) {
				// A failed cast or a throwing listener is caught here, so the remaining listeners
				// are still notified.
				try {
					final PointsEarnNotify pointsEarnNotify = (PointsEarnNotify) pointsEarnNotifies.get(i);

					if (pointsEarnNotify != null) {
						if (UiThreadHelper.isMainThread()) {
							pointsEarnNotify.onPointEarn(context, earnPointsOrderList);
						} else {
							
							UiThreadHelper.getInstance().post(new PointsEarnRunnable(this,pointsEarnNotify, earnPointsOrderList));		
						}
					}
				} catch (Throwable e) {

				}
			}

		} catch (Throwable e) {
			
		}

	}

}
