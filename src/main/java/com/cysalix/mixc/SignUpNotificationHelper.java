/*
 * Schedules and cancels a local sign-in reminder through the push service, found by name with
 * ARouter, and stores the user's reminder settings in preferences. scheduleSavedSignUpReminder
 * reads the 24-hour time stored under signUpRemindTime, gets its next occurrence from DateFormats,
 * parses that, and schedules it. Cancelling reads the notification ID under signUpLatestNotifyId,
 * a key that this class never writes.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.util.Date;

/**
 *  签到提醒
 */

public class SignUpNotificationHelper{

    /**
     * 解析时间字符串并设置签到通知
     * @param timeStr 时间
     */
    public static void scheduleNotificationFromTime(String timeStr) {
        // Parses the string into a Date with DateFormats.parseDateTime before scheduling.
        scheduleSignUpNotification(DateFormats.parseDateTime(timeStr));
    }

    /**
     * 设置签到推送通知
     * @param dateTime 时间
     */
    public static void scheduleSignUpNotification(Date dateTime) {

        // The lookup result is cast to IPushService. The notification uses the sign_notify content
        // and title strings, and the last argument is the route it opens.
        IPushService pushService = (IPushService) ARouter.newInstance().findServiceByName("pushService");
        pushService.addLocalNotification(dateTime, ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.main.R.string.sign_notify_content),
                ResourceUtils.getString(BaseCommonLibApplication.getInstance(), com.melretec.main.R.string.sign_notify_title), "mixc://app/mixcTime");

    }

    /**
     * 取消通知
     */
    public static void cancelSignUpNotification(){
        // 推送ID
        long signUpLatestNotifyId = Long.parseLong(BasePrefs.getString(BaseLibApplication.getInstance(), "signUpLatestNotifyId",
                "0"));
        // A missing key defaults to "0", so nothing is removed when no ID is stored. A non-numeric
        // stored value makes Long.parseLong throw NumberFormatException.
        if (signUpLatestNotifyId > 0) {
            IPushService pushService = (IPushService) ARouter.newInstance().findServiceByName("pushService");
            pushService.removeLocalNotification(signUpLatestNotifyId);
        }

    }

    /**
     * 从SP中获取保存好的通知时间，并设置通知
     */
    public static void scheduleSavedSignUpReminder(){
        String time = BasePrefs.getString(BaseCommonLibApplication.getInstance(), "signUpRemindTime", "");
        // An empty or missing saved time means no reminder is scheduled.
        if (!TextUtils.isEmpty(time)) {
            scheduleNotificationFromTime(DateFormats.getNextOccurrenceTime(time));
        }
    }

    /**
     * 保存用户设置的签到时间
     * @param detailTime  上次设置的签到时间全称
     * @param remindTime 24小时制的签到时间
     * @param amOrpm amOrpm 上午/下午
     * @param hour 小时
     * @param minute 分钟
     */
    public static void saveSignUpReminderSettings(String detailTime, String remindTime, String amOrpm,
            String hour, String minute) {

        // Writes five separate keys. Of these, this class only reads back signUpRemindTime.
        BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "signUpDetailTime", detailTime);
        BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "signUpRemindTime", remindTime);
        BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "amOrPm", amOrpm);
        BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "hour", hour);
        BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "minutes", minute);
    }
}
