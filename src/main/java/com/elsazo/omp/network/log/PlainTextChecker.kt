/*
 * Checks whether a buffer looks like text by examining a copy of at most its first 64 bytes, so
 * the buffer itself is not consumed.
 */
package com.elsazo.omp.network.log

import java.io.EOFException
import okio.Buffer

fun Buffer.isPlainText(): Boolean {
    return try {
        val buffer = Buffer()
        copyTo(buffer, 0L, size.coerceAtMost(64L))

        for (i in 0 until 16) {
            if (buffer.exhausted()) break
            val codePoint = buffer.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    } catch (e: EOFException) {
        false
    }
}
