/*
 * Names the analytics events; ERROR_COLLECT and INFO_COLLECT are the names EventTracker uses for
 * its error and info reports.
 */
package com.elsazo.omp.modules.track;

public interface TrackEventName {
    /**
     * 问题反馈
     */
    String PROBLEM_FEEDBACK = "problem_feedback";

    /**
     * 捞取错误日志埋点
     */
    String ERROR_COLLECT = "error_collect";

    /**
     * 捞取info日志埋点
     */
    String INFO_COLLECT = "info_collect";

    /**
     * 工作台
     */
    String WORK_BENCH = "work_bench";

    /**
     * 图片压缩
     */
    String IMAGE_COMPRESS = "image_compress";
}
