package com.elsazo.omp.modules.media.take.manager

/**
 * 获取Media操作结果
 * @param code 结果码
 * @param message 结果信息
 * @param filePath 文件路径
 */
class MediaResult(
    /**
     * 结果码
     */
    val code: Int = CODE_NONE,

    /**
     * 结果信息
     */
    val message: String = "",

    /**
     * 文件路径（成功操作返回的文件路径）
     */
    val filePath: String? = null
) {
    /**
     * CODE_NONE and CODE_OK share the value 0, so a MediaResult built with defaults carries the
     * success code.
     */
    companion object {
        /**
         * 默认操作
         */
        const val CODE_NONE = 0

        /**
         * 操作成功
         */
        const val CODE_OK = 0

        /**
         * 通用操作失败
         */
        const val CODE_FAILED = -1

        /**
         * 操作被用户取消
         */
        const val CODE_CANCELLED = -2

        /**
         * 未获得必要的权限
         */
        const val CODE_NO_PERMISSION = -3

        /**
         * 存储空间不足
         */
        const val CODE_NO_STORAGE = -4

        /**
         * 文件无效或已损坏
         */
        const val CODE_INVALID_FILE = -5

        /**
         * 操作超时
         */
        const val CODE_TIMEOUT = -6

        /**
         * 未知错误
         */
        const val CODE_UNKNOWN = -99

        /**
         * 创建错误结果
         * @param code 错误码
         * @param message 错误信息
         * @return MediaResult 实例
         */
        fun ofError(code: Int, message: String): MediaResult {
            // The filePath of an error result is always null.
            return MediaResult(code, message)
        }

        /**
         * 创建文件路径结果
         * @param filePath 文件路径（成功操作返回的文件路径）
         * @return MediaResult 实例，代码为 CODE_OK
         */
        fun ofFilePath(filePath: String): MediaResult {
            // The message of a success result is always empty.
            return MediaResult(CODE_OK, "", filePath)
        }

    }
}
