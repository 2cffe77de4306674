/*
 * Sends an InputStream as an OkHttp request body; contentLength keeps the default unknown value of
 * -1.
 */
package com.elsazo.omp.modules.upload.request

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.InputStream

/**
 * 以输入流为内容的 RequestBody
 */
class InputStreamRequestBody(
    private val contentType: MediaType?,
    private val inputStream: InputStream
) : RequestBody() {

    override fun contentType() = contentType

    override fun writeTo(sink: BufferedSink) {
        // use closes the stream after one write, so the body cannot be written twice.
        inputStream.use { input ->
            sink.writeAll(input.source())
        }
    }
}
