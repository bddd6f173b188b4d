// Stand-in for the JPush SDK's JPushLocalNotification (the SDK is not served by Maven Central).
package cn.jpush.android.data;

import java.io.Serializable;
import java.util.Date;

public class JPushLocalNotification implements Serializable {
    /**
     * Unlike the SDK's class, only the id has a getter here; the other set values go unread.
     */
    private long builderId;
    private String content;
    private String title;
    private long notificationId;
    private String extras;
    private Date broadcastTime;

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setBroadcastTime(Date broadcastTime) {
        this.broadcastTime = broadcastTime;
    }
}
