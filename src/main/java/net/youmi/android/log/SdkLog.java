/*
 * Formats a message with String.format and writes it at error level under the tag SdkLog.
 */
package net.youmi.android.log;

import android.util.Log;

public class SdkLog {

	public static final String TAG = "SdkLog";

	public static void log(String format, Object... args) {
		Log.e(TAG, String.format(format, args));
	}

}
