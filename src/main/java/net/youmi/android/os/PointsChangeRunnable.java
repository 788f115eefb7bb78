/*
 * Carries one listener and one balance so that onPointBalanceChange(newPoints) can be posted as a
 * task and run later.
 */
package net.youmi.android.os;

/**
 * 在主线程通知一个积分变化监听器。
 */
class PointsChangeRunnable implements Runnable {

	private final PointsChangeNotify pointsChangeNotify;
	private final float newPoints;

	PointsChangeRunnable(PointsChangeDispatcher dispatcher, PointsChangeNotify pointsChangeNotify,
			float newPoints) {
		this.pointsChangeNotify = pointsChangeNotify;
		this.newPoints = newPoints;
	}

	@Override
	public void run() {
		pointsChangeNotify.onPointBalanceChange(newPoints);
	}

}
