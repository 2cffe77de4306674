/*
 * Lists empty-state presets, each pairing a drawable resource with a label. The companion maps
 * error codes, images or labels back to a preset. The image and label lookups return the first
 * entry in declaration order.
 */
package com.elsazo.omp.modules.main.common

import com.elsazo.omp.R

enum class MainEmptyType(val img: Int, val label: String) {
    /**
     * 普通
     */
    EMPTY_COMMON(
        img = R.drawable.empty_init,
        "暂无内容"
    ),

    /**
     * 待办
     */
    EMPTY_TODO(
        img = R.drawable.empty_business_todo,
        label = "暂无待办消息"
    ),

    /**
     * 日程
     */
    EMPTY_SCHEDULE(
        img = R.drawable.empty_business_schedule,
        label = "暂无行程"
    ),

    /**
     * 物料效期
     */
    EMPTY_MATERIAL(
        img = R.drawable.empty_business_material,
        label = "暂无效期记录"
    ),

    /**
     * 工作流
     */
    EMPTY_WORK(
        img = R.drawable.empty_business_error,
        label = "暂无内容"
    ),

    /**
     * 服务异常
     */
    EMPTY_SERVER_ERROR(
        img = R.drawable.empty_server_error,
        label = "服务器异常，请稍后重试"
    ),

    /**
     * 业务异常
     */
    EMPTY_BUSINESS_ERROR(
        img = R.drawable.empty_business_error,
        label = "当前账号或组织无业务配置"
    )
    ;

    companion object {
        /**
         * Code 0 means no error and gives null, so callers fall back to their own default. Code
         * 10002 maps to the business error, and every other value, including negative ones, maps
         * to the server error.
         */
        fun fromErrorCode(errorCode: Int): MainEmptyType? = when (errorCode) {
            0 -> null
            10002 -> EMPTY_BUSINESS_ERROR
            else -> EMPTY_SERVER_ERROR
        }

        /**
         * EMPTY_WORK and EMPTY_BUSINESS_ERROR share a drawable, so that drawable resolves to
         * EMPTY_WORK. A null argument matches nothing.
         */
        fun fromImageRes(imageRes: Int?): MainEmptyType? = values().find { it.img == imageRes }

        /**
         * EMPTY_COMMON and EMPTY_WORK share a label, so that label resolves to EMPTY_COMMON.
         */
        fun fromLabel(label: String?): MainEmptyType? = values().find { it.label == label }
    }
}
