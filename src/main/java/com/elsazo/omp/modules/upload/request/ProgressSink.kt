/*
 * Counts bytes forwarded to the delegate sink and reports the running total after each write.
 */
package com.elsazo.omp.modules.upload.request

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

internal class ProgressSink(
    delegate: Sink,
    private val totalBytes: Long,
    private val listener: ProgressListener,
) : ForwardingSink(delegate) {

    private var bytesWritten = 0L

    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        bytesWritten += byteCount
        // done holds only when the count hits totalBytes exactly, so an unknown length of -1 never
        // sets it.
        listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes)
    }
}
