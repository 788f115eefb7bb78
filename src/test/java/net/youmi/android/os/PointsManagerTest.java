/*
 * Robolectric tests of PointsManager cover the balance rules, the two earn-points switches, change
 * and earn listeners, and binding while AdService is disabled. Every test starts from a zero
 * balance. idle() runs the main looper so that messages sent to main-thread handlers are delivered
 * before the assertions. The last test uses reflection to reset RemoteServiceBinder's private
 * static connected flag.
 */
package net.youmi.android.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.selnotro.chenzhongpu.cloudbooks.RemoteBinder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.youmi.android.AdService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointsManagerTest {

    private Context app;
    private PointsManager points;
    /**
     * Every balance the change listener receives, in order. The list is fresh for each test,
     * because JUnit makes a new instance for every test.
     */
    private final List<Float> heard = new ArrayList<Float>();
    private final PointsChangeNotify listener = new PointsChangeNotify() {
        @Override
        public void onPointBalanceChange(float pointsBalance) {
            heard.add(pointsBalance);
        }
    };

    @Before
    public void emptyBalance() {
        app = RuntimeEnvironment.getApplication();
        points = PointsManager.getInstance(app);
        // Spending the whole balance empties it. When the balance is already 0, the spend is
        // refused because the amount is not positive, and the balance stays 0.
        points.spendPoints(points.queryPoints());
        // Delivers any pending change message now, so a listener registered later in the test does
        // not hear it.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void awardAndSpendChangeTheBalanceWithinItsRules() {
        // Awarding 10 and then spending 3 leaves 7. Spending 100 would overdraw, and both negative
        // amounts are refused, so 7 remains.
        assertTrue(points.awardPoints(10));
        assertTrue(points.spendPoints(3));
        assertEquals(7f, points.queryPoints(), 0f);
        assertFalse(points.spendPoints(100));
        assertFalse(points.awardPoints(-5));
        assertFalse(points.spendPoints(-5));
        assertEquals(7f, points.queryPoints(), 0f);
    }

    @Test
    public void earnPointsSwitchesAreKept() {
        points.setEnableEarnPointsNotification(true);
        points.setEnableEarnPointsToastTips(false);
        assertTrue(points.isEnableEarnPointsNotification());
        assertFalse(points.isEnableEarnPointsToastTips());
        points.setEnableEarnPointsNotification(false);
        points.setEnableEarnPointsToastTips(true);
        assertFalse(points.isEnableEarnPointsNotification());
        assertTrue(points.isEnableEarnPointsToastTips());
    }

    @Test
    public void changeListenerHearsNewBalanceUntilUnregistered() {
        points.registerNotify(listener);
        points.awardPoints(10);
        points.spendPoints(3);
        // Both change messages wait in the queue until the looper runs, and the last one carries
        // 10 - 3 = 7.
        idle();
        assertEquals(7f, heard.get(heard.size() - 1), 0f);
        points.unRegisterNotify(listener);
        // This is the count before the award of 1. It must not grow once the listener is removed,
        // even though the balance becomes 8.
        int told = heard.size();
        points.awardPoints(1);
        idle();
        assertEquals(told, heard.size());
    }

    @Test
    public void earnMessageReachesListenerAsOrdersWithContext() throws Exception {
        final List<Object[]> earned = new ArrayList<Object[]>();
        PointsEarnNotify earnListener = new PointsEarnNotify() {
            @Override
            public void onPointEarn(Context context, EarnPointsOrderList list) {
                earned.add(new Object[] {context, list});
            }
        };
        points.registerPointsEarnNotify(earnListener);
        // The message object is the order list as JSON text, which is what RemoteMessageHandler
        // documents for MSG_POINTS_EARN.
        RemoteServiceBinder.handler.obtainMessage(RemoteMessageHandler.MSG_POINTS_EARN,
                "[{\"order\":\"a1\",\"points\":5},{\"order\":\"b2\",\"points\":3}]").sendToTarget();
        idle();
        // Removed before the assertions, so a failing assertion does not leave the listener
        // registered.
        points.unRegisterPointsEarnNotify(earnListener);
        assertEquals(1, earned.size());
        // The context comes from the dispatcher and is handed over by PointsEarnRunnable.
        assertNotNull(earned.get(0)[0]);
        EarnPointsOrderList orders = (EarnPointsOrderList) earned.get(0)[1];
        assertEquals(2, orders.size());
        // Orders keep their array order, so index 1 is the second object, "b2".
        assertEquals("b2", orders.get(1).getString("order"));
    }

    @Test
    public void noBindWhileDisabledThenBindsOnNextCall() throws Exception {
        Field connected = RemoteServiceBinder.class.getDeclaredField("connected");
        connected.setAccessible(true);
        // Marks the binder as not connected and clears the handler that RemoteBinder holds, so a
        // balance change has nowhere to go until a new bind.
        connected.setBoolean(null, false);
        RemoteBinder.i().a(null);
        ComponentName adService = new ComponentName(app, AdService.class);
        // With AdService disabled, SdkStatus.isEnabled returns false.
        app.getPackageManager().setComponentEnabledSetting(adService,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);

        points.registerNotify(listener);
        points.awardPoints(1);
        idle();
        // The award of 1 is stored, making the balance 1, but the listener hears nothing because
        // nothing was bound while the service was disabled.
        assertTrue(heard.isEmpty());

        app.getPackageManager().setComponentEnabledSetting(adService,
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        // After re-enabling, this second registration is the call the test expects to bind. The
        // next award takes the balance to 2.
        points.registerNotify(listener);
        points.awardPoints(1);
        idle();
        points.unRegisterNotify(listener);
        // The first value heard is 2, not 1, which shows that the earlier change was never
        // delivered.
        assertEquals(2f, heard.get(0), 0f);
    }
}
