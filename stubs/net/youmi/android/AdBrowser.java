// Stand-in for the ad service's AdBrowser, which is not rebuilt here: a plain Activity that the
// app's manifest declares, so that SdkEnvironmentChecker finds it.
package net.youmi.android;

import android.app.Activity;

public class AdBrowser extends Activity {
}
