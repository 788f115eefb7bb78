/*
 * Lists the permissions that the given package requests in its manifest.
 */
package net.youmi.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

	/**
	 * 应用在AndroidManifest.xml中申请的权限名；没有申请时返回null。
	 */
	public static List getRequestedPermissions(Context context, String pkgName) {
		try {
			String[] permissions = context.getPackageManager().getPackageInfo(pkgName,
					PackageManager.GET_PERMISSIONS).requestedPermissions;
			// The list is a fixed-size view of the array. The result is null both when no
			// permissions are requested and when the package is not found.
			return permissions == null ? null : Arrays.asList(permissions);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

}
