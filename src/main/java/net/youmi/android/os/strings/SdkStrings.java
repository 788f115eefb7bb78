/*
 * Supplies the class-name suffixes, method names and log texts used for lookups by name. Each
 * method returns a constant string.
 */
package net.youmi.android.os.strings;

/**
 * 按名字查找的类名后缀、方法名和日志消息。
 */
public class SdkStrings {

	public static String pointsDelegateClassSuffix() {
		// Starts with a dot, so appending it to a package name yields a full class name.
		return ".PointsDelegate";
	}

	public static String remoteBinderClassSuffix() {
		return ".RemoteBinder";
	}

	/**
	 * These must match the delegate's public method names exactly, because a lookup by name fails
	 * on any difference. PointsDelegate declares all seven of them.
	 */
	public static String awardPointsMethodName() {
		return "awardPoints";
	}

	public static String spendPointsMethodName() {
		return "spendPoints";
	}

	public static String queryPointsMethodName() {
		return "queryPoints";
	}

	public static String setEnableEarnPointsNotificationMethodName() {
		return "setEnableEarnPointsNotification";
	}

	public static String isEnableEarnPointsNotificationMethodName() {
		return "isEnableEarnPointsNotification";
	}

	public static String setEnableEarnPointsToastTipsMethodName() {
		return "setEnableEarnPointsToastTips";
	}

	public static String isEnableEarnPointsToastTipsMethodName() {
		return "isEnableEarnPointsToastTips";
	}

	/**
	 * A format string with one %s slot for the name of the missing item.
	 */
	public static String missingItemMessage() {
		return "Missing in AndroidManifest.xml: %s";
	}

	public static String missingPkgNameMessage() {
		return "Missing the application's package name";
	}

	public static String missingAppIdMessage() {
		return "Missing the app id meta-data in AndroidManifest.xml";
	}

}
