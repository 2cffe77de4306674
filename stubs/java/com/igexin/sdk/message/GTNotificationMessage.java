// Stand-in for Getui push SDK (com.igexin.sdk.message.GTNotificationMessage): a notification message
// shown or tapped; the app only logs it.
package com.igexin.sdk.message;

public class GTNotificationMessage implements java.io.Serializable {
    private final String taskId;
    private final String messageId;
    private final String title;
    private final String content;

    public GTNotificationMessage(String taskId, String messageId, String title, String content) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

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
}
