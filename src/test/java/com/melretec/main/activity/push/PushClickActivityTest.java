/*
 * Recreates a push click: a message JSON whose n_extras field holds a further JSON object as a
 * string, with the url and title, is passed under "JMessageExtra" to PushClickActivity. The
 * activity must start an ACTION_VIEW intent for that url, limited to the app's package, and finish
 * itself. The test then checks that the manifest resolves the link to SchemeFilterActivity, and
 * that this activity, once built, starts the sign-in reminder page.
 */
package com.melretec.main.activity.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cysalix.mixc.MixcApplication;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.main.activity.SignInSetNotificationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A clicked push notification reopens the app and opens the page its url names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class PushClickActivityTest {

    @Test
    public void clickOpensTheMessageTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // what the push channel hands over: JPush's JSON with the message's own JSON in n_extras
        JSONObject extras = new JSONObject().put("url", "mixc://app/signInRemind").put("title", "签到提醒");
        // n_extras is put as a string, not a nested object, so the activity has to parse it a
        // second time.
        JSONObject message = new JSONObject().put(PushClickActivity.KEY_MSG_ID, "m-1")
                .put(PushClickActivity.KEY_ROM_TYPE, 1).put(PushClickActivity.KEY_N_EXTRAS, extras.toString());
        Intent click = new Intent(app, PushClickActivity.class).putExtra("JMessageExtra", message.toString());

        PushClickActivity activity = Robolectric.buildActivity(PushClickActivity.class, click).setup().get();
        // Runs work the activity posted, so the link has been started before it is read.
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("mixc://app/signInRemind", opened.getDataString());
        // Setting the package keeps the view intent from resolving to activities outside the app.
        assertEquals(app.getPackageName(), opened.getPackage());
        assertTrue(activity.isFinishing());

        // the scheme filter catches the link and opens the route's page
        assertEquals(SchemeFilterActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        Robolectric.buildActivity(SchemeFilterActivity.class, opened).setup();
        ShadowLooper.idleMainLooper();
        // The scheme filter maps the signInRemind route to SignInSetNotificationActivity and
        // starts it.
        assertEquals(SignInSetNotificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
