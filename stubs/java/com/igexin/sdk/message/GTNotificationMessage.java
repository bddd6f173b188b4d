// Stand-in for the Getui SDK's GTNotificationMessage (the SDK is not served by Maven Central).
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
    private String taskId;
    private String messageId;
    private String title;
    private String content;
    private String payload;

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPayload() {
        return payload;
    }
}
