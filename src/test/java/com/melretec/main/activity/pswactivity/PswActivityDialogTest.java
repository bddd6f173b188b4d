/*
 * Tests the password dialog against a stub backend with a signed-in member and a bare
 * AppCompatActivity as host. setUp loads the password activity config through the presenter and
 * waits for its callback, since every dialog's view factory is built from it. open shows a dialog,
 * types a code into the input view and clicks open. A right code must flip the dialog to the
 * result view with the prize name and leave the code in the server's record of opens. A wrong code
 * must show the back end's message as a toast, keep the input view visible and record nothing.
 */
package com.melretec.main.activity.pswactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.PswActivityDialog;
import com.cysalix.mixc.PswActivityViewFactory;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;
import com.melretec.main.activity.pswactivity.presenter.PswActivityConfigPresenter;
import com.melretec.main.activity.pswactivity.view.InputPswView;
import com.melretec.main.activity.pswactivity.view.PswResultView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The home page's pull rope opens the password dialog: a right code flips it to the result card
 * with the prize the back end answers; a wrong one shows the back end's message.
 */
@RunWith(RobolectricTestRunner.class)
public class PswActivityDialogTest {

    private StubServer server;
    private IUserInfoService userInfo;
    private AppCompatActivity activity;
    /**
     * Set by the presenter's callback in setUp and read by open when it builds the view factory.
     */
    private PswActivityConfigModel config;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        userInfo = TestBackend.userService();
        TestBackend.signIn(server, "13800000000");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the config the home page loads before it shows the pull rope
        new PswActivityConfigPresenter(model -> config = model).loadConfig();
        awaitTrue(() -> config != null);
        assertNotNull(config);
    }

    @After
    public void tearDown() {
        // User info is cleared before the server stops, reversing the order of setUp.
        userInfo.clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void rightCodeShowsPrize() {
        PswActivityDialog dialog = open("冬日好礼");
        // The dialog's negative view is the result card; its positive view is the code input.
        PswResultView result = (PswResultView) dialog.popup.getNegativeView();
        // Waits for both the flip flag and the visible result, since either alone may be seen
        // first.
        awaitTrue(() -> result.getVisibility() == View.VISIBLE && dialog.flipped);

        assertTrue(dialog.flipped);
        assertEquals(View.VISIBLE, result.prizeLayout.getVisibility());
        assertEquals("咖啡兑换券", result.prizeNameView.getText().toString());
        // The server records each accepted code in order, so index 0 is the one typed here.
        assertEquals("冬日好礼", server.store().pswOpens.get(0));
    }

    @Test
    public void wrongCodeShowsMessage() {
        PswActivityDialog dialog = open("错误口令");
        awaitTrue(() -> "口令无效或活动已结束".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("口令无效或活动已结束", ShadowToast.getTextOfLatestToast());
        // With a wrong code the dialog does not flip, so the input stays in place.
        assertEquals(View.VISIBLE, dialog.popup.getPositiveView().getVisibility());
        assertTrue(server.store().pswOpens.isEmpty());
    }

    /** As the home page does on a pull: factory and dialog, show; then the code typed and sent. */
    private PswActivityDialog open(String code) {
        // A new dialog and factory on each call, so the two tests share no dialog state.
        PswActivityDialog dialog = new PswActivityDialog(activity, new PswActivityViewFactory(activity, config));
        dialog.show();
        // Runs tasks due within the next second, so work delayed after show has happened before
        // the dialog is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        InputPswView input = (InputPswView) dialog.popup.getPositiveView();
        input.pswEditText.setText(code);
        input.openButton.performClick();
        return dialog;
    }

    /**
     * Each pass advances the main looper by 100 ms, running delayed tasks, then sleeps 20 ms of
     * real time; the deadline is 10 s of wall-clock time, and the condition is checked once more
     * before failing.
     */
    private static void awaitTrue(BooleanSupplier condition) {
        boolean held = false;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !(held = condition.getAsBoolean()); ) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!held && !condition.getAsBoolean()) {
            throw new AssertionError("still false after 10 s");
        }
    }
}
