/*
 * The prefix is just the context's package name, with no trailing dot.
 */
package net.youmi.android.util;

import android.content.Context;

/**
 * 按名字加载的类都位于应用自己的包下。
 */
public class SdkPackageUtils {

	public static String getPackagePrefix(Context context) {
		return context.getPackageName();
	}

}
