/*
 * Walks the pay-password flow end to end against a stub server with a logged-in member:
 * forgotten-password entry, check-code page, set-password page, then the change-password page. The
 * check code is read from the server store's record of sent codes, so the test types exactly what
 * the server expects. The steps must run in this order, because the change step uses the password
 * set in the first half as the old one.
 */
package com.melretec.electroniccard;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.electroniccard.activity.ElectronicChagePswActivity;
import com.melretec.electroniccard.activity.ElectronicPswManagement;
import com.melretec.electroniccard.activity.ElectronicSendShortMsgActivity;
import com.melretec.electroniccard.activity.ElectronicSetPswActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** E-card pay password: forgotten, it is set again after a check code; then it is changed with the old one. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicPswManagementTest {

    private static final String MOBILE = "13800000000";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        UserInfoResultData user = new UserInfoResultData();
        // The token from the stub's login is stored in the user service, so the pages' requests
        // are made as this member.
        user.setToken(server.store().login(MOBILE));
        TestBackend.userService().updateUserInfo(user);
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void forgottenPasswordIsSetAgainThenChanged() {
        ElectronicPswManagement management = Robolectric.buildActivity(ElectronicPswManagement.class).setup().get();
        management.onForgetPswClick(null);
        Intent next = shadowOf(management).getNextStartedActivity();
        ElectronicSendShortMsgActivity sms = Robolectric.buildActivity(ElectronicSendShortMsgActivity.class, next).setup().get();
        sms.phoneEdit.setText(MOBILE);
        sms.onTakeCodeClick(null);
        // A code appears in checkCodes only once the send request has reached the stub, so this
        // wait also orders the code entry after sending.
        awaitTrue(() -> server.store().checkCodes.containsKey(MOBILE));
        sms.codeEdit.setText(server.store().checkCodes.get(MOBILE));
        // Checks that the login button is enabled once both the phone and the code are filled.
        assertTrue(sms.loginButton.isEnabled());
        sms.loginButton.performClick();
        // Verifying the code is asynchronous; peek keeps the started intent for
        // getNextStartedActivityForResult below.
        awaitTrue(() -> shadowOf(sms).peekNextStartedActivityForResult() != null);

        Intent setIntent = shadowOf(sms).getNextStartedActivityForResult().intent;
        // With a default of 0, a missing type extra fails this check against TYPE_FORGET_PSW.
        assertEquals(ElectronicSendShortMsgActivity.TYPE_FORGET_PSW, setIntent.getIntExtra("type", 0));
        ElectronicSetPswActivity set = Robolectric.buildActivity(ElectronicSetPswActivity.class, setIntent).setup().get();
        set.newPswEdit.setText("123456");
        set.confirmEdit.setText("123456");
        set.confirmText.performClick();
        // The set page finishes only after the server answers, and the toast and RESULT_OK are
        // checked after that.
        awaitTrue(set::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        // Built without an intent; the old password entered below must be the one just set,
        // 123456.
        ElectronicChagePswActivity change = Robolectric.buildActivity(ElectronicChagePswActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.et_old)).setText("123456");
        ((EditText) change.findViewById(R.id.et_new)).setText("654321");
        ((EditText) change.findViewById(R.id.et_confirm)).setText("654321");
        change.findViewById(R.id.tv_confirm).performClick();
        awaitTrue(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }
}
