/*
 * Declares the calls a Logan writer takes: init once with its paths, file limit and key material,
 * then open a file, write entries, flush, and set debug options.
 */
package com.elsazo.log.logan.protocol

import com.elsazo.log.logan.inter.LoganListener

/**
 * The writing end of Logan: the native library through CLoganProtocol, reached by LoganProtocol.
 */
interface LoganWriter {
    fun setListener(listener: LoganListener?)

    fun init(cache_path: String, dir_path: String, max_file: Int, encrypt_key_16: String, encrypt_iv_16: String)

    fun open(file_name: String)

    fun flush()

    fun setDebug(debug: Boolean, zip: Boolean, encrypt: Boolean)

    fun write(tag: String, log: String?, flag: Int, level: Int, local_time: Long, thread_name: String?, is_main: Boolean)
}
