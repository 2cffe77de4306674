/*
 * UploadTask holds the mutable state of one file upload: the source file, path and uri, whether to
 * compress, the media type, the target and returned addresses, the mode, and start and end times.
 * The companion factories build image or video tasks from a path or a photo list. Builder fills
 * one default task step by step. duration() and toString() read the stored fields to report timing
 * and a readable summary.
 */
package com.elsazo.omp.modules.upload

import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.upload.sign.HWSignData
import com.elsazo.photos.album.entity.Photo
import java.io.File

data class UploadTask(
    var id: String = "",
    var file: File? = null, // 文件
    var filePath: String = "", // 文件路径
    var uri: String = "", // 文件路径
    var fileName: String = "", // 文件名
    var compress: Boolean = true, // 是否压缩
    var compressedFile: File? = null, // 压缩文件
    var type: Type = Type.IMAGE, // 文件类型
    var uploadUrl: String? = null, // 上传的地址
    var serverUrl: String? = null, // 服务端返回的地址
    var objectKey: String? = null, // oss中的路径
    var mode: Int = 0, // 上传模式
    var tag: String? = null,
    var startTime: Long = 0, // 上传开始时间
    var endTime: Long = 0, // 上传结束时间
    var message: String? = null,
    var response: UploadResponse? = null, // 响应结果
    var uploadToHuawei: Boolean = true,
    var signData: HWSignData? = null,
    var uploadHeader: String? = null // 上传请求头 uploadExtra
) {

    companion object {
        const val MODE_NONE = 0
        const val MODE_ONE = 1
        const val MODE_INVALID = -1

        /**
         * The path is normalized once by nonEmptyOrDefault, and that same value is used for both
         * filePath and uri.
         */
        fun createImage(path: String?): UploadTask {
            return UploadTask(filePath = path.nonEmptyOrDefault(), uri = path.nonEmptyOrDefault(), compress = true, type = Type.IMAGE)
        }

        fun fromPhotos(list: List<Photo>?): List<UploadTask> {
            // A null list gives an empty list. Each photo becomes one image task with compression
            // on, and its uri is taken from the photo's uri as text.
            return list?.map { photo ->
                UploadTask(filePath = photo.path, uri = photo.uri.toString(), compress = true, type = Type.IMAGE)
            } ?: listOf()
        }

        fun createVideo(path: String?): UploadTask {
            return UploadTask(filePath = path.nonEmptyOrDefault(), uri = path.nonEmptyOrDefault(), compress = true, type = Type.VIDEO)
        }
    }

    /**
     * True for every mode except MODE_NONE, so MODE_INVALID (-1) also counts as nonzero.
     */
    fun isNotZeroMode() = mode != MODE_NONE
    fun isImage() = type == Type.IMAGE
    fun isModeOne() = mode == MODE_ONE
    fun isVideo() = type == Type.VIDEO

    class Builder {

        /**
         * build() returns this same instance, so setters called after build() still change the
         * task already returned.
         */
        private var task: UploadTask = UploadTask()

        fun build(): UploadTask {
            return task
        }

        fun compress(compress: Boolean): Builder {
            task.compress = compress
            return this
        }

        fun file(file: File): Builder {
            task.file = file
            return this
        }

        fun name(name: String): Builder {
            task.fileName = name
            return this
        }

        fun path(path: String): Builder {
            task.filePath = path
            return this
        }

        fun url(url: String): Builder {
            task.serverUrl = url
            return this
        }

        fun tag(tag: String): Builder {
            task.tag = tag
            return this
        }

        fun type(type: Type): Builder {
            task.type = type
            return this
        }

        fun uri(uri: String): Builder {
            task.uri = uri
            return this
        }
    }

    enum class Type {
        IMAGE, VIDEO, FILE
    }

    /**
     * Returns 0 unless both times are positive. For example, start 1000 and end 1500 give 500. The
     * difference is returned as it is, without ordering the two times.
     */
    fun duration(): Long {
        return if (startTime <= 0 || endTime <= 0) {
            0
        } else {
            endTime - startTime
        }
    }

    /**
     * Only some fields are printed. A null uploadUrl shows a placeholder, while a null serverUrl
     * prints as null.
     */
    override fun toString(): String {
        val duration = duration()
        var type = ""
        when (this.type) {
            Type.IMAGE -> type = "图片文件"

            Type.VIDEO -> type = "视频文件"

            Type.FILE -> type = "普通文件"
        }

        return "UploadTask{\n" +
            "  文件类型: $type\n" +
            "  文件: ${file?.absolutePath}\n" +
            "  文件路径: ${filePath}\n" +
            "  uri: ${uri}\n" +
            "  文件名: $fileName\n" +
            "  压缩文件路径: ${compressedFile?.absolutePath}\n" +
            "  上传地址: ${uploadUrl ?: "未设置"}\n" +
            "  上传到华为云: ${if (uploadToHuawei) "是" else "否"}\n" +
            "  服务端地址: $serverUrl\n" +
            "}"
    }

}
