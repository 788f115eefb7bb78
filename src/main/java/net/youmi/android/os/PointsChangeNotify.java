/*
 * Callback that receives the new points balance after each change.
 */
package net.youmi.android.os;

/**
 * 积分变化的监听接口，在主线程被调用。
 */
public interface PointsChangeNotify {

	void onPointBalanceChange(float pointsBalance);

}
