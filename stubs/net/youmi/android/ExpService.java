// Stand-in for the ad service's ExpService, which is not rebuilt here: a plain Service that the
// app's manifest declares, so that SdkEnvironmentChecker finds it.
package net.youmi.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ExpService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
