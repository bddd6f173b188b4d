package com.cysalix.mixc.rental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.rental.activity.RentalHomeActivity;
import com.cysalix.mixc.rental.activity.RentalInfoDetailActivity;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Rentals, from the rental home (route /rental) with a member signed in. */
@RunWith(RobolectricTestRunner.class)
public class RentalTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
        System.setProperty("HOST", server.baseUrl());
        System.setProperty("H5_HOST", server.baseUrl());
        ReflectionHelpers.setStaticField(ThreadPoolUtil.class, "sCpuThreadPool", null);
        app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        UserInfoResultData login = new UserInfoResultData();
        login.setToken(server.store().login("13800000000"));
        login.setMobile("13800000000");
        ((IUserInfoService) ARouter.newInstance().findServiceByName("userInfo")).updateUserInfo(login);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("HOST");
        System.clearProperty("H5_HOST");
    }

    @Test
    public void rentalHomeListsCategoriesAndOpensTheChosenItem() {
        RentalHomeActivity home = open("/rental", RentalHomeActivity.class);
        View root = home.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("儿童推车"));
        assertTrue(texts(root).contains("服务时间：10:00-22:00"));
        assertTrue(texts(root).contains("剩余5件"));

        clickRow(root, "雨伞");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RentalInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R2", next.getStringExtra(RentalExtraKeys.EXTRA_TARGET_ID));

        RentalInfoDetailActivity detail = Robolectric.buildActivity(RentalInfoDetailActivity.class, next).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        awaitTrue(() -> texts(detailRoot).contains("雨伞"));
        assertTrue(texts(detailRoot).contains("L1层服务台"));
    }

    <T extends Activity> T open(String path, Class<T> type) {
        ARouter.newInstance().build(path).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(path, intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the list row that shows the text. */
    static void clickRow(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static void awaitTrue(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
