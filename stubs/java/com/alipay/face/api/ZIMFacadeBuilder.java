// Stand-in for Alibaba Cloud face-verify SDK's ZIMFacadeBuilder (the SDK is not served here).
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
