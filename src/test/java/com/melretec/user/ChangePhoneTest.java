/*
 * Runs the phone-change flow against a StubServer with a signed-in member. The test reads each
 * sent verification code from the server's store, types it into the page, and taps next. The order
 * is old number's code, then new number, then new number's code. A second test stops the server
 * before the number check to see the progress dialog close on failure.
 */
package com.melretec.user;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.user.activity.ChangePhoneActivity;
import com.melretec.user.activity.ChangePhoneVerificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Change of phone number: the old number's code (scene 41), a new number the back end does not know,
 * its code (scene 42); the stored mobile becomes the new one and the three pages close.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    /**
     * Shared with enterCode, which reads sent codes from this server's store.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800000005");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        // Clearing the saved mobile keeps the changed number from leaking into later tests.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mobile", "");
        TestBackend.stop(server);
    }

    @Test
    public void oldAndNewNumberCodesChangeStoredMobile() {
        Application app = RuntimeEnvironment.getApplication();
        // Opening the verification page sends a code to the signed-in number; enterCode waits for
        // it in the store.
        ChangePhoneVerificationActivity oldPage = Robolectric.buildActivity(ChangePhoneVerificationActivity.class,
                new Intent(app, ChangePhoneVerificationActivity.class)).setup().get();
        enterCode(oldPage, "13800000005");

        // The old code's acceptance starts the new-number page, whose intent is awaited and built
        // here.
        ChangePhoneActivity newNumber = Robolectric.buildActivity(ChangePhoneActivity.class,
                awaitStarted(ChangePhoneActivity.class)).setup().get();
        ((EditText) newNumber.findViewById(R.id.et_phone)).setText("13800000006");
        newNumber.findViewById(R.id.btn_next).performClick();

        ChangePhoneVerificationActivity newPage = Robolectric.buildActivity(ChangePhoneVerificationActivity.class,
                awaitStarted(ChangePhoneVerificationActivity.class)).setup().get();
        enterCode(newPage, "13800000006");
        awaitTrue(() -> "13800000006".equals(BasePrefs.getString(app, "mobile", "")));
        // The closing of the three pages runs as posted work, so the main looper is drained before
        // checking they are finishing.
        ShadowLooper.idleMainLooper();
        assertEquals("13800000006", BasePrefs.getString(app, "mobile", ""));
        // All three pages must be finishing, not only the last.
        assertTrue(oldPage.isFinishing() && newNumber.isFinishing() && newPage.isFinishing());
    }

    /** A new number whose check cannot reach the back end closes the progress that the check opened. */
    @Test
    public void failedNumberCheckClosesItsProgress() {
        Application app = RuntimeEnvironment.getApplication();
        // The controller is kept so the page can be destroyed once its progress has closed.
        ActivityController<ChangePhoneActivity> controller = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent(app, ChangePhoneActivity.class)).setup();
        ChangePhoneActivity page = controller.get();
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000006");
        // With the server stopped, the number check fails instead of getting an answer.
        server.stop();
        page.findViewById(R.id.btn_next).performClick();

        // The progress shows synchronously on the tap, before the failing request returns.
        assertTrue(page.isShowProgressDialog());
        awaitTrue(() -> !page.isShowProgressDialog());
        // Destroying the page ends it rather than leaving it open after the test.
        controller.destroy();
    }

    /**
     * Waits until the server has recorded a code for the given number, types that code into the
     * page, and taps next. It fails through awaitTrue if no code is sent.
     */
    private void enterCode(Activity page, String mobile) {
        awaitTrue(() -> server.store().checkCodes.get(mobile) != null);
        ((EditText) page.findViewById(R.id.et_code)).setText(server.store().checkCodes.get(mobile));
        page.findViewById(R.id.btn_next).performClick();
    }
}
