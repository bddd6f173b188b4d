/*
 * Posts one notification that shows a request header and a URL. Tapping it sends a broadcast to
 * CustomMessageReceiver. The method builds the broadcast PendingIntent, then picks a channel
 * builder or a plain builder by Android version, fills in the text and icons, and posts the
 * result. The id is the same on every call, so each call replaces the notification shown before
 * rather than adding another.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melretec.mixcflutter.R;
import com.melretec.mixcflutter.receiver.CustomMessageReceiver;

public class NotificationHelper {

    public void showNotification(Activity activity, String url, String requestHeader) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The explicit receiver class and the action string identify the tap. The extra carries a
        // fixed literal, not the message itself.
        Intent intent = new Intent(activity, CustomMessageReceiver.class);
        intent.setAction("com.cysalix.mixcmall.fetch_network_click");
        intent.putExtra("msgModel", "mNewMessageModel");
        PendingIntent pendingIntent = null;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used.
        // Older versions use FLAG_UPDATE_CURRENT, so the reused request code refreshes the stored
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            pendingIntent = PendingIntent.getBroadcast(activity, 123, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(activity, 123, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder builder;
        // From Android 8 a notification needs a channel. Creating the channel on every call with
        // the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "MIXCMALL网络数据";// The id of the channel.
            CharSequence name = activity.getString(R.string.app_name);// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            manager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(activity, CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(activity);
        }
        builder.setTicker("数据抓包");
        builder.setContentTitle(requestHeader);
        builder.setContentText(url);//消息内容
        builder.setSubText("这里显示setSubText！");//内容下面一小行字，

        builder.setContentInfo("这里显示ContentInfo");//最右侧的文字
        builder.setNumber(2);
        builder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知将自动取消
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(bitmap);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        builder.setVibrate(null);//取消震动提醒

        int id = 123;
        manager.notify(id, builder.build());

    }
}
