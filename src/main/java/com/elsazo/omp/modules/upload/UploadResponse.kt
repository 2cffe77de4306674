/*
 * Holds the result of a resource upload as seven nullable string fields, all null until set. The
 * clone method copies each field into a new instance, so reassigning a field on the copy leaves
 * the original unchanged. The toString method lists only the fields that are non-null, one per
 * line with a Chinese label.
 */
package com.elsazo.omp.modules.upload

import java.io.Serializable

// 上传资源结果
class UploadResponse : Serializable {
    /**
     * 证书水印地址
     */
    var certificateWaterMarkUrl: String? = null

    /**
     * 云资源ID
     */
    var cloudResourceId: String? = null

    /**
     * 云端URL
     */
    var cloudUrl: String? = null

    /**
     * 文件MD5
     */
    var contentMd5: String? = null

    /**
     * 封面地址
     */
    var coverUrl: String? = null

    /**
     * 文件大小
     */
    var resourceSize: String? = null

    /**
     * 水印资源ID
     */
    var waterResourceId: String? = null

    /**
     * 复制对象
     *
     * @return 新的 UploadResponse 对象
     */
    fun clone(): UploadResponse {
        // Fields are copied one by one, so a field added to the class must also be copied here or
        // the clone will leave it null.
        val uploadResponse = UploadResponse()
        uploadResponse.certificateWaterMarkUrl = this.certificateWaterMarkUrl
        uploadResponse.cloudResourceId = this.cloudResourceId
        uploadResponse.cloudUrl = this.cloudUrl
        uploadResponse.contentMd5 = this.contentMd5
        uploadResponse.coverUrl = this.coverUrl
        uploadResponse.resourceSize = this.resourceSize
        uploadResponse.waterResourceId = this.waterResourceId
        return uploadResponse
    }

    /**
     * For example, with only cloudUrl set to "a", the result is "UploadResponse{\n  云端URL: a\n}".
     */
    override fun toString(): String {
        val sb = StringBuilder("UploadResponse{")

        certificateWaterMarkUrl?.let {
            sb.append("\n  水印地址: $it")
        }

        cloudResourceId?.let {
            sb.append("\n  云资源ID: $it")
        }

        cloudUrl?.let {
            sb.append("\n  云端URL: $it")
        }

        contentMd5?.let {
            sb.append("\n  文件MD5: $it")
        }

        coverUrl?.let {
            sb.append("\n  封面地址: $it")
        }

        resourceSize?.let {
            sb.append("\n  文件大小: $it")
        }

        waterResourceId?.let {
            sb.append("\n  水印资源ID: $it")
        }

        // The closing brace is always appended, so an instance whose fields are all null gives
        // "UploadResponse{\n}".
        sb.append("\n}")
        return sb.toString()
    }
}
