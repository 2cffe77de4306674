/*
 * Wraps a request body so its bytes pass through a ProgressSink that reports to the listener;
 * length and type are the delegate's.
 */
package com.elsazo.omp.modules.upload.request

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

internal class ProgressRequestBody(
    private val delegate: RequestBody,
    private val listener: ProgressListener = UploadProgressReporter()
) : RequestBody() {

    override fun contentLength(): Long = delegate.contentLength()

    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(sink, contentLength(), listener).buffer()
        delegate.writeTo(progressSink)
        // Pushes the last buffered bytes into ProgressSink so its final count is reported.
        progressSink.flush()
    }
}
