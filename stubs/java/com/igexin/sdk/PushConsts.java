// Stand-in for Getui push SDK (com.igexin.sdk.PushConsts): the action codes of what the SDK hands to
// the app's GTIntentService (values as in the SDK).
package com.igexin.sdk;

public final class PushConsts {
    public static final String CMD_ACTION = "action";
    public static final int GET_MSG_DATA = 10001;
    public static final int GET_CLIENTID = 10002;
    public static final int THIRDPART_FEEDBACK = 10006;
    public static final int GET_SDKONLINESTATE = 10007;
    public static final int GET_SDKSERVICEPID = 10008;
    public static final int NOTIFICATION_ARRIVED = 10010;
    public static final int NOTIFICATION_CLICKED = 10011;

    private PushConsts() {
    }
}
