/*
 * Keeps one shared registry of PointsChangeNotify listeners and sends each of them a new points
 * balance as a float. Each listener is called directly when dispatch runs on the main thread;
 * otherwise a PointsChangeRunnable is posted through UiThreadHelper. All errors are swallowed.
 */
package net.youmi.android.os;

import java.util.List;

import net.youmi.android.listener.ListenerRegistry;
import net.youmi.android.util.UiThreadHelper;

public class PointsChangeDispatcher extends ListenerRegistry {

	private static PointsChangeDispatcher instance;

	private PointsChangeDispatcher() {

	}

	public void dispatchPointsChange(Object arg) {

		try {

			float newPoints = 0.0f;

			// A null argument gives 0. Otherwise the argument's toString is parsed, so "12.5"
			// gives 12.5f. A non-numeric string throws here, and the outer catch then ends the
			// call with no listener told.
			if (arg == null) {
				newPoints = 0.0f;
			} else {
				newPoints = Float.parseFloat(arg.toString());
			}

			List pointsChangeNotifies = getListeners();

			if (pointsChangeNotifies == null) {
				return;
			}

			if (pointsChangeNotifies.isEmpty()) {
				return;
			}

			for (int i = 0; i < pointsChangeNotifies.size(); i++) {
				// Each listener has its own try, so a bad cast or a throwing listener does not
				// stop the listeners after it.
				try {
					final PointsChangeNotify pointsChangeNotify = (PointsChangeNotify) pointsChangeNotifies
							.get(i);

					if (pointsChangeNotify != null) {
						if (UiThreadHelper.isMainThread()) {
							pointsChangeNotify.onPointBalanceChange(newPoints);
						} else {
							UiThreadHelper.getInstance()
									.post(
											new PointsChangeRunnable(this,
													pointsChangeNotify, newPoints));
						}

					}
				} catch (Throwable e) {

				}
			}

		} catch (Throwable e) {

		}

	}

	/**
	 * Synchronized lazy creation, so concurrent first calls still share one dispatcher.
	 */
	public static synchronized PointsChangeDispatcher getInstance() {
		if (instance == null) {
			instance = new PointsChangeDispatcher();
		}
		return instance;
	}

}
