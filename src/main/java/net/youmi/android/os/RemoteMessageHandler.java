/*
 * Routes each incoming message by its what code to the points-change or points-earn dispatcher
 * singleton, passing msg.obj along unchanged.
 */
package net.youmi.android.os;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程接收远程服务发来的消息，并交给对应的分发者。
 */
public class RemoteMessageHandler extends Handler {

	/**
	 * 积分变化：obj是新的积分余额。
	 */
	public static final int MSG_POINTS_CHANGE = 1;
	/**
	 * 赚取积分：obj是订单列表的JSON文本。
	 */
	public static final int MSG_POINTS_EARN = 2;

	public RemoteMessageHandler() {
		// Bound to the main looper, so handleMessage runs on the main thread whichever thread sent
		// the message.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_POINTS_CHANGE:
			PointsChangeDispatcher.getInstance().dispatchPointsChange(msg.obj);
			break;
		case MSG_POINTS_EARN:
			PointsEarnDispatcher.getInstance().dispatchPointsEarn(msg.obj);
			break;
		// Any other what code is ignored.
		default:
			break;
		}
	}

}
