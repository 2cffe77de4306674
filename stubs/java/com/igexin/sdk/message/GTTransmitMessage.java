// Stand-in for Getui push SDK (com.igexin.sdk.message.GTTransmitMessage): a transmitted (pass-through)
// message, as Getui hands it to the app: task id, message id, payload id and the payload bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage implements java.io.Serializable {
    private final String taskId;
    private final String messageId;
    private final String payloadId;
    private final byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, String payloadId, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.payloadId = payloadId;
        this.payload = payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
