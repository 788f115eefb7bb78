/*
 * Reads the app's package name, and the app id string from the application's manifest meta-data.
 */
package net.youmi.android.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 应用的配置信息。
 */
public class AppConfig {

	/**
	 * 应用在AndroidManifest.xml中声明app id的meta-data名。
	 */
	public static final String APP_ID_META_DATA = "net.youmi.android.APP_ID";

	public static String getPkgName(Context context) {
		return context.getPackageName();
	}

	public static String getAppId(Context context) {
		try {
			// Returns null when the application has no meta-data bundle, when the key is absent or
			// not a string, or when the package lookup fails.
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString(APP_ID_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

}
