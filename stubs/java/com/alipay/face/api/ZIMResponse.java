// Stand-in for Alibaba Cloud face-verify SDK's ZIMResponse (the SDK is not served here).
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;

    public ZIMResponse(int code, String reason, String msg) {
        this.code = code;
        this.reason = reason;
        this.msg = msg;
    }
}
