/*
 * Checks that the host app is set up for the SDK. checkEnvironment runs the app-info check, then
 * the permission check, then the component check, and stops at the first failure. A failing check
 * logs the missing item through SdkLog, except when the permission list is null or empty. The
 * result is true only when all three pass.
 */
package net.youmi.android.os;

import android.content.Context;

import java.util.List;

import net.youmi.android.AdBrowser;
import net.youmi.android.AdService;
import net.youmi.android.ExpService;
import net.youmi.android.config.AppConfig;
import net.youmi.android.log.SdkLog;
import net.youmi.android.os.strings.SdkStrings;
import net.youmi.android.util.ComponentUtils;
import net.youmi.android.util.PermissionUtils;
import net.youmi.android.util.StringUtils;

/**
 * 用于检查SDK环境是否正常的类.
 * 
 * 包括以下检查. 1: 配置信息检查 2: 权限检查 3: 组件检查
 */
public class SdkEnvironmentChecker {

	/**
	 * 是否具有Android的权限.
	 */
	private static boolean hasPermission(List permsList, String permissionName) {

		// Exact string match against the requested-permission list; a permission name differing
		// only in case counts as missing.
		if (!permsList.contains(permissionName)) {
			SdkLog.log(SdkStrings.missingItemMessage(), permissionName);
			return false;

		}

		return true;
	}

	/**
	 * 检查应用的配置信息是否存在
	 */
	private static boolean checkAppInfo(Context context) {

		String pkgName = AppConfig.getPkgName(context);

		// The package name is checked before the app id, so when both are missing only the
		// package-name message is logged.
		if (StringUtils.isEmpty(pkgName)) {
			SdkLog.log(SdkStrings.missingPkgNameMessage());
			return false;
		}

		String appId = AppConfig.getAppId(context);
		if (StringUtils.isEmpty(appId)) {
			SdkLog.log(SdkStrings.missingAppIdMessage());
			return false;
		}

		return true;

	}

	/**
	 * hasBrowser decides whether the AdBrowser activity must be declared as well.
	 */
	public static boolean checkEnvironment(Context context, boolean hasBrowser) {

		if (!checkAppInfo(context)) {
			return false;
		}

		// 检查权限
		if (!checkPermissions(context)) {
			return false;
		}

		// 检查组件
		if (!checkComponents(context, hasBrowser)) {
			return false;
		}

		return true;

	}

	private static boolean checkComponents(Context context, boolean hasBrowser) {

		// AdBrowser is required only when hasBrowser is true. AdService and ExpService are
		// required in every case.
		if (hasBrowser) {

			if (!ComponentUtils.isActivityDeclared(context, AdBrowser.class)) {
				SdkLog.log(SdkStrings.missingItemMessage(),
						AdBrowser.class.getName());

				return false;
			}

		}

		if (!ComponentUtils.isServiceDeclared(context, AdService.class)) {
			SdkLog.log(SdkStrings.missingItemMessage(), AdService.class.getName());

			return false;
		}

		if (!ComponentUtils.isServiceDeclared(context, ExpService.class)) {
			SdkLog.log(SdkStrings.missingItemMessage(), ExpService.class.getName());

			return false;
		}

		return true;
	}

	private static boolean checkPermissions(Context context) {

		// Uses the list PermissionUtils returns for the context's own package.
		List permsList = PermissionUtils.getRequestedPermissions(context, context.getPackageName());

		// A null or empty list fails without any log message.
		if (permsList == null) {
			return false;

		}

		if (permsList.isEmpty()) {
			return false;
		}

		// Seven permissions are checked in this fixed order. The first missing one is logged and
		// ends the check, so each call reports at most one missing permission.
		if (!hasPermission(permsList, "android.permission.INTERNET")) {
			return false;
		}

		if (!hasPermission(permsList, "android.permission.READ_PHONE_STATE")) {
			return false;
		}

		if (!hasPermission(permsList, "android.permission.ACCESS_NETWORK_STATE")) {
			return false;
		}
		if (!hasPermission(permsList, "android.permission.ACCESS_WIFI_STATE")) {
			return false;
		}
		if (!hasPermission(permsList,
				"android.permission.WRITE_EXTERNAL_STORAGE")) {
			return false;
		}

		if (!hasPermission(permsList, "android.permission.GET_TASKS")) {
			return false;
		}

		if (!hasPermission(permsList,
				"android.permission.PACKAGE_USAGE_STATS")) {
			return false;
		}

		return true;
	}

}
