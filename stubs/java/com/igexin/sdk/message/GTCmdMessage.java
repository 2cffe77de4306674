// Stand-in for Getui push SDK (com.igexin.sdk.message.GTCmdMessage): the result of a command (the app
// only logs it).
package com.igexin.sdk.message;

public class GTCmdMessage implements java.io.Serializable {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
