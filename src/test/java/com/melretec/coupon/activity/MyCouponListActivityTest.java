package com.melretec.coupon.activity;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.cysalix.mixc.RouterPaths;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.coupon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My coupons, opened by its route old/couponPackage: exchanging a code puts its coupon in the list; an empty code is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void exchangedCodeShowsInMyCoupons() {
        ARouter.newInstance().build(String.format(RouterPaths.oldCouponPackagePath, "0")).navigation(RuntimeEnvironment.getApplication());
        MyCouponListActivity activity = Robolectric.buildActivity(MyCouponListActivity.class, awaitStarted(MyCouponListActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.tv_exchange).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.et_input)).setText("CP2024");
        input.findViewById(R.id.btn_sure).performClick();
        awaitTrue(() -> texts(root).contains("甜品满50减8元"));
        assertTrue(texts(root).contains("甜品满50减8元"));
    }
}
