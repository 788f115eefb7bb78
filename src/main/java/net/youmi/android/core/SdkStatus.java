/*
 * Answers two questions through a given context: whether the environment check passes, and whether
 * the AdService component is still enabled.
 */
package net.youmi.android.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import net.youmi.android.AdService;
import net.youmi.android.os.SdkEnvironmentChecker;

/**
 * SDK是否可用：环境检查通过，且应用没有禁用AdService。
 */
public class SdkStatus extends ContextHolder {

	private SdkStatus(Context context) {
		super(context);
	}

	/**
	 * 每次按传入的上下文读取当前状态。
	 */
	public static SdkStatus getInstance(Context context) {
		return new SdkStatus(context);
	}

	public boolean isReady() {
		return SdkEnvironmentChecker.checkEnvironment(context, true);
	}

	public boolean isEnabled() {
		// The default state and the explicitly enabled state both count as enabled. Only
		// COMPONENT_ENABLED_STATE_DISABLED returns false.
		return context.getPackageManager().getComponentEnabledSetting(
				new ComponentName(context, AdService.class)) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
	}

}
