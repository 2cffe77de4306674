// Stand-in for Umeng APM's performance callback (com.umeng.umsdk:apm).
package com.efs.sdk.base.custommapping;

public interface IUMPerfCallback {
    enum PerfType { PERF_TYPE_LAUNCH, PERF_TYPE_PAGE, PERF_TYPE_NETWORK }

    void onPerfCallback(PerfType perfType);
}
