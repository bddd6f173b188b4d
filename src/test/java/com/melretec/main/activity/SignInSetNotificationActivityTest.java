/*
 * Drives the sign-in reminder screen under Robolectric in one pass. It clears any stored reminder,
 * opens the activity from the intent its router path starts, switches the reminder on and accepts
 * the time picker unchanged. It then saves and checks the shown time and the stored preference
 * values. Building the activity from the router's intent means the "/signInRemind" route is
 * checked along with the screen.
 */
package com.melretec.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MixcApplication;
import com.melretec.api.launcher.ARouter;
import com.melretec.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in reminder: switch on, pick a time, save; the reminder is stored and scheduled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class SignInSetNotificationActivityTest {

    @Test
    public void savingAReminderSchedulesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // no reminder saved yet (the preferences object outlives a test)
        BasePrefs.get(app).edit().remove(BasePrefs.SIGN_UP_AM_OR_PM).remove(BasePrefs.SIGN_UP_HOUR).remove(BasePrefs.SIGN_UP_MIN).commit();
        ARouter.newInstance().build("/signInRemind").navigation(app);
        // Under Robolectric the router's navigation only records the started intent, so the
        // activity is then built from that intent by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        SignInSetNotificationActivity activity = Robolectric.buildActivity(SignInSetNotificationActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_notification_set).performClick();
        activity.findViewById(R.id.tv_time_hint).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is confirmed without any change, so the expected time is whatever the picker
        // offers first.
        picker.findViewById(R.id.tv_time_confirm).performClick();
        activity.findViewById(R.id.tv_save_set).performClick();
        // Runs work queued on the main looper by the save click before the assertions read
        // preferences.
        ShadowLooper.idleMainLooper();

        assertEquals("上午 09:30", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(BasePrefs.getBoolean(app, "signUpOpenNotify", false));
        assertEquals("09:30", BasePrefs.getString(app, "signUpRemindTime", ""));
        // The stored id defaults to "0" when absent, so any other value shows that saving also set
        // up a notification.
        assertNotEquals("0", BasePrefs.getString(app, "signUpLatestNotifyId", "0"));
    }
}
