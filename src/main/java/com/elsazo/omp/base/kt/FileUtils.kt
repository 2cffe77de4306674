/*
 * Turns a nullable path into a File only when a regular file exists there.
 */
package com.elsazo.omp.base.kt

import java.io.File

/**
 * Kotlin 文件工具
 */
object FileUtils {

    /**
     * 路径指向一个已存在的文件时返回它，否则（空路径、不存在、是目录）返回 null
     */
    fun toExistingFile(path: String?): File? {
        if (path.isNullOrBlank()) return null
        return File(path).takeIf { it.isFile }
    }
}
