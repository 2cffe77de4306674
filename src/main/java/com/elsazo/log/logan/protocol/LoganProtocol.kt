/*
 * Forwards every writer call to the native-backed writer once the native library has loaded, and
 * otherwise does nothing. The listener must be set before init, because init copies it into the
 * delegate only then. Until init succeeds, delegate is null and all calls are no-ops.
 */
package com.elsazo.log.logan.protocol

import com.elsazo.log.logan.inter.LoganListener

class LoganProtocol : LoganWriter {

    var initialized: Boolean = false
    private var delegate: LoganWriter? = null
    private var listener: LoganListener? = null

    companion object {
        val instance by lazy { LoganProtocol() }
    }

    override fun write(tag: String, log: String?, flag: Int, level: Int, local_time: Long, thread_name: String?, is_main: Boolean) {
        delegate?.write(tag, log, flag, level, local_time, thread_name, is_main)
    }

    override fun open(file_name: String) {
        delegate?.open(file_name)
    }

    override fun init(cache_path: String, dir_path: String, max_file: Int, encrypt_key_16: String, encrypt_iv_16: String) {
        if (initialized) {
            return
        }

        if (CLoganProtocol.isLibraryLoaded) {
            delegate = CLoganProtocol.instance.apply { this.setListener(listener) }
            delegate?.init(cache_path, dir_path, max_file, encrypt_key_16, encrypt_iv_16)
            // initialized is set only on the loaded path; otherwise it stays false, so each later
            // init checks the library flag again.
            initialized = true
        } else {
            delegate = null
        }
    }

    override fun setListener(listener: LoganListener?) {
        this.listener = listener
    }

    override fun flush() {
        delegate?.flush()
    }

    override fun setDebug(debug: Boolean, zip: Boolean, encrypt: Boolean) {
        delegate?.setDebug(debug, zip, encrypt)
    }

}
