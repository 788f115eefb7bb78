/*
 * Checks whether an activity or service class is declared in the app's manifest by asking the
 * package manager for that component's info.
 */
package net.youmi.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查组件是否在应用的AndroidManifest.xml中声明。
 */
public class ComponentUtils {

	public static boolean isActivityDeclared(Context context, Class activity) {
		try {
			// MATCH_DISABLED_COMPONENTS also finds components that are declared but disabled. Only
			// NameNotFoundException yields false.
			context.getPackageManager().getActivityInfo(new ComponentName(context, activity),
					PackageManager.MATCH_DISABLED_COMPONENTS);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isServiceDeclared(Context context, Class service) {
		try {
			// A disabled service such as AdService still counts as declared here.
			context.getPackageManager().getServiceInfo(new ComponentName(context, service),
					PackageManager.MATCH_DISABLED_COMPONENTS);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
