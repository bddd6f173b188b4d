package com.melretec.park;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/** What the parking tests share: the stand-in server with a logged-in member, and reading the screen. */
public final class ParkTestSupport {

    private ParkTestSupport() {
    }

    public static StubServer startWithMember(String mobile) throws Exception {
        StubServer server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
        ReflectionHelpers.setStaticField(ThreadPoolUtil.class, "sCpuThreadPool", null);
        UserInfoResultData user = new UserInfoResultData();
        user.setToken(server.store().login(mobile));
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).updateUserInfo(user);
        return server;
    }

    /** Binds a car to the logged-in member on the stand-in server, as the add-car page does. */
    static void addCar(StubServer server, String carNo) throws Exception {
        String token = AppPrefs.getToken(RuntimeEnvironment.getApplication());
        URL url = new URL(server.baseUrl() + "v1/memberCar/addCar?token=" + token + "&carNo=" + URLEncoder.encode(carNo, "UTF-8"));
        try (InputStream in = url.openStream()) {
            in.readAllBytes();
        }
    }

    /** Parks the car in the mall's car park at the floor's space, entered 2 h 5 min ago, owing the fee. */
    static void park(StubServer server, String mallNo, String carNo, String floor, String space, String fee) {
        server.store().parkedCars.put(carNo, Store.map("mallNo", mallNo, "carNo", carNo, "floorCode", floor, "spaceNo", space, "parkingFee", fee,
                "inTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 7_500_000))));
    }

    /** The first text view under root showing text. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
