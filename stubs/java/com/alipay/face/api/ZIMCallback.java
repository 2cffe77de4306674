// Stand-in for Alibaba Cloud face-verify SDK's ZIMCallback (the SDK is not served here).
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
