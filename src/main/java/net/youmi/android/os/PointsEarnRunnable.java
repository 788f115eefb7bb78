/*
 * Bundles a listener, an order list and the dispatcher so the callback can run later as a posted
 * task.
 */
package net.youmi.android.os;

/**
 * 在主线程通知一个赚取积分监听器，并交给它分发者的上下文。
 */
class PointsEarnRunnable implements Runnable {

	private final PointsEarnDispatcher dispatcher;
	private final PointsEarnNotify pointsEarnNotify;
	private final EarnPointsOrderList earnPointsOrderList;

	PointsEarnRunnable(PointsEarnDispatcher dispatcher, PointsEarnNotify pointsEarnNotify,
			EarnPointsOrderList earnPointsOrderList) {
		this.dispatcher = dispatcher;
		this.pointsEarnNotify = pointsEarnNotify;
		this.earnPointsOrderList = earnPointsOrderList;
	}

	@Override
	public void run() {
		// The dispatcher's context is read when the task runs, not when the task is created.
		pointsEarnNotify.onPointEarn(dispatcher.context, earnPointsOrderList);
	}

}
