/*
 * Hooks the SDK up once per process. When SdkStatus reports the SDK ready and enabled, it loads a
 * class named by the package prefix plus an SdkStrings suffix and hands it the shared
 * RemoteMessageHandler through reflection. After a success, later calls return at once. A skipped
 * or failed attempt leaves the flag false, so the next call tries again.
 */
package net.youmi.android.os;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import net.youmi.android.core.SdkStatus;
import net.youmi.android.os.strings.SdkStrings;
import net.youmi.android.util.SdkPackageUtils;

/**
 * 接入方通过绑定此类，可以开始监听积分变化。
 */

public class RemoteServiceBinder {

    /**
     * Neither volatile nor synchronized, so two threads calling at once may both attempt the bind.
     */
    private static boolean connected = false;

    public static void bindRemoteService(Context context) {

        if (connected) {
            return;
        }

        // Readiness is checked first; enabled is only checked once the SDK is ready.
        if (!SdkStatus.getInstance(context).isReady()) {

            return;

        } else {

            if (!SdkStatus.getInstance(context).isEnabled()) {

                return;
            }
        }

        try {

            ClassLoader classLoader = RemoteServiceBinder.class.getClassLoader();

            Class serviceBinder = classLoader.loadClass(SdkPackageUtils.getPackagePrefix(context) + SdkStrings.remoteBinderClassSuffix());

            // 调用其静态方法i()获取实例
            Object serviceBinderObject = serviceBinder.getDeclaredMethod("i").invoke(serviceBinder);

            // 调用其a()方法，传入Handler
            serviceBinder.getMethod("a", Handler.class).invoke(serviceBinderObject, handler);

            connected = true;

        } catch (Throwable e) {

            connected = false;
        }

    }

    /**
     * Built when the class initializes and passed to every bind attempt.
     */
    @SuppressLint("HandlerLeak")
    public static Handler handler = new RemoteMessageHandler();

}
