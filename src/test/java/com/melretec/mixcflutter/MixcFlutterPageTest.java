/*
 * Robolectric tests that launch MixcFlutterActivity and then talk to the engine held by
 * FlutterEngineHolder over the bridge's method and message channels, as a Dart page would. Replies
 * are collected into lists and read right after each call. The first test asks getBaseApi for the
 * REST host, then registers a message handler and sends the fetch-network broadcast, expecting one
 * message once the main looper idles. The second test saves a chosen mall before launching and
 * checks that getMallInfo reports it.
 */
package com.melretec.mixcflutter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.FlutterEngineHolder;
import com.cysalix.mixc.MallSelectionHelper;
import com.cysalix.mixc.MixcBridgeNames;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.mixcflutter.activity.MixcFlutterActivity;
import com.melretec.mixcflutter.receiver.CustomMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

/** A Flutter page's calls into the app, and the fetch-network notification's tap reaching the page. */
@RunWith(RobolectricTestRunner.class)
public class MixcFlutterPageTest {

    @Test
    public void pageGetsTheBaseApiAndHearsTheNotificationTap() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MixcFlutterActivity.class).putExtra(FlutterBoostActivity.EXTRA_URL, "mixc://app/flutter/home");
        Robolectric.buildActivity(MixcFlutterActivity.class, intent).setup();
        // The engine is read from the holder after setup, so the channels below share the engine
        // the page runs on.
        FlutterEngine engine = FlutterEngineHolder.getInstance().getEngine();

        List<Object> answers = new ArrayList<>();
        // Reading answers.get(0) straight after this call means the reply must be recorded by the
        // time invokeMethod returns.
        new MethodChannel(engine.getDartExecutor(), MixcBridgeNames.METHOD_CHANNEL).invokeMethod("getBaseApi", null, answers::add);
        Map<?, ?> answer = (Map<?, ?>) answers.get(0);
        // A code of 0 in the reply's envelope marks success, and the payload sits under "data".
        assertEquals(0, ((Number) answer.get("code")).intValue());
        assertEquals(RestApiInterfaceFactory.getHostUrl(), ((Map<?, ?>) answer.get("data")).get("baseApi"));

        List<Object> messages = new ArrayList<>();
        // The handler is registered before the broadcast so the message the tap produces is
        // captured rather than dropped.
        engine.getDartExecutor().setMessageHandler(MixcBridgeNames.MESSAGE_CHANNEL, (BasicMessageChannel.MessageHandler<Object>) messages::add);
        app.sendBroadcast(new Intent(CustomMessageReceiver.FETCH_NETWORK_CLICK_ACTION));
        // Broadcast delivery is queued on the main looper, so it is drained before the messages
        // are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, messages.size());
        // This message's code is 1, unlike the 0 in getBaseApi's reply.
        assertEquals(1, ((Map<?, ?>) messages.get(0)).get("code"));
    }

    /** After a mall is chosen (as the mall list keeps it), a Flutter page's getMallInfo answers that mall. */
    @Test
    public void pageGetsTheChosenMall() {
        Application app = RuntimeEnvironment.getApplication();
        MallModel mall = new MallModel("1102A002", "滨江广场");
        // The mall is saved both through MallSelectionHelper and in prefs before the activity is
        // built.
        MallSelectionHelper.saveSelectedMall(mall);
        BasePrefs.saveString(app, "mallNo", mall.getMallCode());
        Robolectric.buildActivity(MixcFlutterActivity.class, new Intent(app, MixcFlutterActivity.class)
                .putExtra(FlutterBoostActivity.EXTRA_URL, "mixc://app/flutter/home")).setup();

        List<Object> answers = new ArrayList<>();
        new MethodChannel(FlutterEngineHolder.getInstance().getEngine().getDartExecutor(), MixcBridgeNames.METHOD_CHANNEL)
                .invokeMethod("getMallInfo", null, answers::add);
        // The reply uses the same envelope as getBaseApi, with the mall fields under "data".
        Map<?, ?> data = (Map<?, ?>) ((Map<?, ?>) answers.get(0)).get("data");
        assertEquals("滨江广场", data.get("mallName"));
        assertEquals("1102A002", data.get("mallNo"));
    }
}
