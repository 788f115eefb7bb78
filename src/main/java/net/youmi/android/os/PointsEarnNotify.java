/*
 * Callback that receives a context and the parsed order list for each earn-points message.
 */
package net.youmi.android.os;

import android.content.Context;

/**
 * 赚取积分的监听接口，在主线程被调用。
 */
public interface PointsEarnNotify {

	void onPointEarn(Context context, EarnPointsOrderList list);

}
