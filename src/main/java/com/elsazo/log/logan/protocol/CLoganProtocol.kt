/*
 * Bridges logging calls to a native library through JNI functions, loading the library once when
 * the companion is first touched. Calls must follow the order init, open, then write or flush:
 * init sets initialized and open sets opened. Later calls are silently skipped until those flags
 * and the library-loaded flag hold. Each native result goes to reportError, which forwards only
 * negative codes to the listener and suppresses repeated write failures.
 */
package com.elsazo.log.logan.protocol

import com.elsazo.log.logan.inter.LoganListener
import java.util.Collections

internal class CLoganProtocol : LoganWriter {

    var initialized: Boolean = false
    var opened: Boolean = false

    companion object {

        val instance by lazy { CLoganProtocol() }
        var isLibraryLoaded: Boolean = false

        const val LIBRARY_NAME = "mlog"

        /**
         * Any Throwable from loading, including UnsatisfiedLinkError, is caught, so a missing
         * library only leaves isLibraryLoaded false.
         */
        init {
            try {
                System.loadLibrary(LIBRARY_NAME)
                isLibraryLoaded = true
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    /**
     *  c_cache_path   缓存目录
     */
    private external fun clogan_init(c_cache_path: String, c_path: String, ciMaxFile: Int,
                                     cEncryKey16: String, cEncryIV16: String): Int

    /**
     * c_file_name  文件名
     */
    private external fun clogan_open(c_file_name: String): Int

    /**
     * @param tag          tag
     * @param log          日志
     * @param flag         日志标志位
     * @param level        日志级别
     * @param local_time   本地时间
     * @param thread_name  线程名称或者标识
     * @param is_main      是否是主线程
     */
    private external fun clogan_write(tag: String, log: String, flag: Int, level: Int,
                                      local_time: Long, thread_name: String, is_main: Int): Int

    private external fun clogan_flush()

    /**
     * 是否是debug模式
     */
    private external fun clogan_debug(is_debug: Boolean, is_zip: Boolean, is_encrypt: Boolean)

    private var listener: LoganListener? = null

    /**
     * Synchronized because write may be called from several threads; it holds write error codes
     * already reported, so each one reaches the listener only once for this instance.
     */
    private val failureCodes: MutableSet<Int> = Collections.synchronizedSet(HashSet())

    override fun setListener(listener: LoganListener?) {
        this.listener = listener
    }

    /**
     * logan 初始化
     */
    override fun init(
        cache_path: String, dir_path: String,
        max_file: Int, encrypt_key_16: String, encrypt_iv_16: String
    ) {
        if (initialized) {
            return
        }
        if (isLibraryLoaded.not()) {
            reportError("logan_load_so", -5020)
            return
        }
        try {
            val code = clogan_init(cache_path, dir_path, max_file, encrypt_key_16, encrypt_iv_16)
            // initialized becomes true even when the native call returns a negative code, so a
            // failed init is reported but never retried by a later init call.
            initialized = true
            reportError("clogan_init", code)
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
            // Reached when the native symbol cannot be bound; the fixed code lets the listener
            // tell this apart from a code returned by the library.
            reportError("clogan_init", -1060)
        }
    }

    /**
     * logan 打开文件
     */
    override fun open(file_name: String) {
        if (initialized && isLibraryLoaded) {
            try {
                val code = clogan_open(file_name)
                // As with init, opened is set regardless of the returned code, which lets write
                // and flush proceed after a failed open.
                opened = true
                reportError("clogan_open", code)
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
                reportError("clogan_open", -2070)
            }
        }
    }

    /**
     * logan 立即刷日志
     */
    override fun flush() {
        if (opened && isLibraryLoaded) {
            try {
                clogan_flush()
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }
    }

    override fun setDebug(debug: Boolean, zip: Boolean, encrypt: Boolean) {
        if (initialized && isLibraryLoaded) {
            try {
                clogan_debug(debug, zip, encrypt)
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }
    }

    override fun write(tag: String, log: String?, flag: Int, level: Int, local_time: Long, thread_name: String?, is_main: Boolean) {
        if (opened && isLibraryLoaded) {
            try {
                val code = clogan_write(tag, log ?: "", flag, level, local_time,
                    thread_name ?: "", if (is_main) 1 else 0)
                // This result is dropped without reaching reportError or the listener.
                if (code == -4010) return
                reportError("clogan_write", code)
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
                reportError("clogan_write", -4060)
            }
        }
    }

    /**
     * 上报的错误是负数
     */
    private fun reportError(cmd: String, error: Int) {
        // clogan_write 写入中的重复错误不上报（-4060除外）
        if (error < 0) {
            // The condition holds for "clogan_write" (and any suffix of it). For example, a first
            // -4020 is stored and reported, while a second -4020 returns here; -4060 bypasses this
            // block and is reported every time. Non-negative codes are never reported.
            if ("clogan_write".endsWith(cmd) && -4060 != error) {
                if (failureCodes.contains(error)) {
                    return
                }
                failureCodes.add(error)
            }
            listener?.onError(cmd, error)
        }
    }

}
