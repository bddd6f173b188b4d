/*
 * Checks that a JPush custom message handed to JPushMsgReceiver.onMessage becomes exactly one
 * local notification. That notification carries the message's title and text, and its content
 * intent targets CustomMessageReceiver. A dynamic proxy stands in for the app's upper resource
 * manager, answering requestAppLogoResource with a platform icon and any other method with null.
 */
package com.melretec.push.channel.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.manager.IUpperResourceManager;
import com.melretec.push.receiver.CustomMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

import cn.jpush.android.api.CustomMessage;

@RunWith(RobolectricTestRunner.class)
public class JPushMsgReceiverTest {

    @Test
    public void customMessageIsPostedAsLocalNotification() {
        BaseLibApplication app = (BaseLibApplication) RuntimeEnvironment.getApplication();
        // Only the app logo is asked of the upper layer on this path.
        app.setUpperResourceManager((IUpperResourceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IUpperResourceManager.class},
                (proxy, method, args) -> method.getName().equals("requestAppLogoResource")
                        ? android.R.drawable.ic_dialog_info : null));

        CustomMessage message = new CustomMessage();
        message.messageId = "m1";
        message.title = "周末会员日";
        message.message = "到店消费积分双倍";
        // The extra is JSON holding a url; the test does not assert what becomes of it.
        message.extra = "{\"url\":\"mixc://app/home\"}";
        new JPushMsgReceiver().onMessage(app, message);

        // Robolectric's shadow NotificationManager keeps every posted notification, so the count
        // shows onMessage posted exactly one.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("周末会员日", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("到店消费积分双倍", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent wrapped inside the PendingIntent, so its component names
        // the receiver that a tap on the notification reaches.
        assertEquals(CustomMessageReceiver.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
