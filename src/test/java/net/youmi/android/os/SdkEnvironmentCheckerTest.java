/*
 * Robolectric tests run SdkEnvironmentChecker.checkEnvironment against the app's own manifest,
 * remove items through the shadow package manager, and read what was logged under SdkLog's tag.
 * They expect a pass with no log line, and on failure exactly one log line naming the missing
 * item.
 */
package net.youmi.android.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.youmi.android.ExpService;
import net.youmi.android.log.SdkLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkEnvironmentCheckerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static String logged() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(SdkLog.TAG);
        // Exactly one line is expected: the checker reports only the item that made it fail.
        assertEquals(1, logs.size());
        return logs.get(0).msg;
    }

    @Test
    public void passesForTheApp() {
        assertTrue(SdkEnvironmentChecker.checkEnvironment(app, true));
        assertTrue(ShadowLog.getLogsForTag(SdkLog.TAG).isEmpty());
    }

    @Test
    public void stopsAtAndLogsTheFirstMissingItem() {
        shadowOf(app.getPackageManager()).removeService(new ComponentName(app, ExpService.class));
        // This mutable package info is what the package manager reports, so dropping GET_TASKS
        // from it makes that permission look unrequested.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> permissions = new ArrayList<String>(Arrays.asList(info.requestedPermissions));
        permissions.remove("android.permission.GET_TASKS");
        info.requestedPermissions = permissions.toArray(new String[0]);

        assertFalse(SdkEnvironmentChecker.checkEnvironment(app, true));
        // With both a service and a permission missing, the test expects only the permission to be
        // named, so permissions are checked before components.
        assertTrue(logged().contains("android.permission.GET_TASKS"));
    }

    @Test
    public void failsAndLogsAMissingComponent() {
        shadowOf(app.getPackageManager()).removeService(new ComponentName(app, ExpService.class));
        assertFalse(SdkEnvironmentChecker.checkEnvironment(app, true));
        assertTrue(logged().contains(ExpService.class.getName()));
    }
}
