package com.selnotro.chenzhongpu.cloudbooks;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Opens the settings screen as the launcher does, types
 * -Demail and -Dprokey into its fields, clicks the button and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenRun {

    @Test
    public void run() throws Exception {
        SettingActivity activity = SettingActivityTest.launch();
        String shown = SettingActivityTest.submit(activity, System.getProperty("email", ""), System.getProperty("prokey", ""));
        System.out.println("Snackbar: " + shown);
        System.out.println("e-mail field: \"" + ((EditText) activity.findViewById(R.id.email)).getText()
                + "\", Pro-key field: \"" + ((EditText) activity.findViewById(R.id.prokey)).getText() + "\"");
    }
}
