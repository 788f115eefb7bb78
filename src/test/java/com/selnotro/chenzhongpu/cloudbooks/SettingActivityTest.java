/*
 * Robolectric tests drive the settings screen through its e-mail and Pro-key fields and its unlock
 * button, and read each result from the Snackbar it shows. launch starts the activity through the
 * app's launcher intent. submit types into the fields, clicks, and polls the main looper until a
 * Snackbar appears. The tests cover the initial layout, input rejected before any request, a
 * refusal from the licence server, and a network failure.
 */
package com.selnotro.chenzhongpu.cloudbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen as the launcher starts it; the build points its licence host at stubs/ProCheckServer. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static SettingActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        return Robolectric.buildActivity(SettingActivity.class, launcher).setup().get();
    }

    /** Types both fields, clicks the button and waits (up to 15 s) for a Snackbar; returns its text. */
    static String submit(SettingActivity activity, String email, String key) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.prokey)).setText(key);
        activity.findViewById(R.id.buyPro).performClick();
        // 150 rounds of 100 ms give the 15 s limit. Each round first runs the main-thread work
        // queued so far, where a response callback can show its Snackbar.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = snackbarText(activity.getWindow().getDecorView());
            if (text != null) {
                return text;
            }
            // Sleeping gives background threads, such as one doing the network request, time to
            // make progress between rounds.
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Searches depth-first from the given view and returns the text of the first view with the
     * design library's snackbar_text id, or null when none is shown.
     */
    private static String snackbarText(View view) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = snackbarText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void opensWithUnlockButtonAndEnabledFields() {
        SettingActivity activity = launch();
        assertEquals("解锁Pro", ((Button) activity.findViewById(R.id.buyPro)).getText().toString());
        assertTrue(activity.findViewById(R.id.email).isEnabled());
        assertTrue(activity.findViewById(R.id.prokey).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.avi_pro).getVisibility());
        assertNotNull(activity.findViewById(R.id.toolbar));
        // Checks the home-as-up bit in the action bar's display options, which means the back
        // arrow is on.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void emptyFieldOrMalformedEmailIsRejectedWithoutRequest() throws Exception {
        SettingActivity activity = launch();
        assertEquals("输入不能为空", submit(activity, "reader@example.com", ""));
        // A fresh activity, so the next submit cannot pick up the Snackbar left over from the
        // first one.
        activity = launch();
        assertEquals("邮箱格式不对", submit(activity, "reader@example", "ABCD-1234"));
        // The loading indicator stays hidden, which is the visible sign that no request was
        // started.
        assertEquals(View.GONE, activity.findViewById(R.id.avi_pro).getVisibility());
    }

    @Test
    public void licenceServerRefusesAndNothingIsStored() throws Exception {
        SettingActivity activity = launch();
        // The input is well formed, so the request is sent and the server refuses the key.
        assertEquals("Pro码无效", submit(activity, "reader@example.com", "ABCD-1234"));
        // After a refusal both fields are cleared, and the button keeps its unlock text.
        assertEquals("", ((EditText) activity.findViewById(R.id.email)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.prokey)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.avi_pro).getVisibility());
        assertEquals("解锁Pro", ((Button) activity.findViewById(R.id.buyPro)).getText().toString());
        // The empty default shows that no e-mail was saved under book_email in the books
        // preferences.
        assertEquals("", activity.getSharedPreferences("books", Context.MODE_PRIVATE).getString("book_email", ""));
    }

    @Test
    public void networkFailureIsReported() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Nothing listens on port 1 of the proxy host, so the connection fails and the
        // network-error path runs.
        System.setProperty("http.proxyPort", "1");
        try {
            SettingActivity activity = launch();
            assertEquals("网络故障，请稍后重试", submit(activity, "reader@example.com", "ABCD-1234"));
            assertEquals(View.GONE, activity.findViewById(R.id.avi_pro).getVisibility());
        } finally {
            // Restores the previous port so that later tests reach the licence server again.
            System.setProperty("http.proxyPort", port);
        }
    }
}
