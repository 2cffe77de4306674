// Stand-in for Getui push SDK (com.igexin.sdk.message.FeedbackCmdMessage): the command result of a
// feedback report (PushManager.sendFeedbackMessage).
package com.igexin.sdk.message;

import com.igexin.sdk.PushConsts;

public class FeedbackCmdMessage extends GTCmdMessage {
    private final String taskId;
    private final String messageId;
    private final String actionId;
    private final long timeStamp;

    public FeedbackCmdMessage(String taskId, String messageId, String actionId, long timeStamp) {
        super(PushConsts.THIRDPART_FEEDBACK);
        this.taskId = taskId;
        this.messageId = messageId;
        this.actionId = actionId;
        this.timeStamp = timeStamp;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getActionId() {
        return actionId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
