/*
 * Keeps a points balance and two on/off switches in a private SharedPreferences file named
 * "points", and reports each stored balance change to the main-thread handler held by
 * RemoteBinder. awardPoints and spendPoints read the current balance and write the new one under
 * the instance lock, so two concurrent calls on one instance cannot both start from the same old
 * balance. changeBalance writes with commit() and sends the change message only after that write
 * has succeeded.
 */
package com.selnotro.chenzhongpu.cloudbooks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import net.youmi.android.os.RemoteMessageHandler;

/**
 * The points delegate that PointsManager loads by name: the balance and the earn-points switches,
 * kept in the app's SharedPreferences.
 */
public class PointsDelegate {
    private static final String BALANCE = "balance";
    private static final String NOTIFICATION = "earn_notification";
    private static final String TOAST_TIPS = "earn_toast_tips";
    private final SharedPreferences preference;

    PointsDelegate(Context context) {
        preference = context.getSharedPreferences("points", Context.MODE_PRIVATE);
    }

    /**
     * Only positive amounts are added: awarding 10 to a balance of 7 stores 17, while 0 or -5
     * returns false and leaves the balance as it is.
     */
    public synchronized boolean awardPoints(float amount) {
        return amount > 0 && changeBalance(queryPoints() + amount);
    }

    public synchronized boolean spendPoints(float amount) {
        float balance = queryPoints();
        // Refused unless 0 < amount <= balance: with 7 stored, spending 7 leaves 0, and spending 8
        // returns false without writing.
        return amount > 0 && amount <= balance && changeBalance(balance - amount);
    }

    public float queryPoints() {
        return preference.getFloat(BALANCE, 0f);
    }

    public void setEnableEarnPointsNotification(boolean enable) {
        preference.edit().putBoolean(NOTIFICATION, enable).commit();
    }

    public boolean isEnableEarnPointsNotification() {
        return preference.getBoolean(NOTIFICATION, false);
    }

    public void setEnableEarnPointsToastTips(boolean enable) {
        preference.edit().putBoolean(TOAST_TIPS, enable).commit();
    }

    public boolean isEnableEarnPointsToastTips() {
        return preference.getBoolean(TOAST_TIPS, false);
    }

    private boolean changeBalance(float balance) {
        if (!preference.edit().putFloat(BALANCE, balance).commit()) {
            return false;
        }
        // tell the bound remote handler, which hands the new balance to the change listeners
        Handler handler = RemoteBinder.i().handler;
        if (handler != null) {
            // The float is boxed into a Float as the message object. While no handler is set,
            // nothing is sent, but the new balance stays stored.
            handler.obtainMessage(RemoteMessageHandler.MSG_POINTS_CHANGE, balance).sendToTarget();
        }
        return true;
    }
}
