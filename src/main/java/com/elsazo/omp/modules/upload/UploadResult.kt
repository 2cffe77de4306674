package com.elsazo.omp.modules.upload

/**
 * 上传结果：url 云端地址，type 媒体类型（MediaService.MediaType 的序号）
 */
data class UploadResult(val url: String?, val type: Int)
