/*
 * Static entry point that passes writes, flushes and sends to the single LoganCore built by init.
 * Before init, core is null and every call does nothing.
 */
package com.elsazo.log.logan

import com.elsazo.log.logan.runnable.ZipTask

class Logan {
    companion object {

        private var core: LoganCore? = null

        fun init(config: LoganConfig) {
            core = LoganCore.obtain(config)
        }

        fun setDebugMode(console: Boolean, file: Boolean, upload: Boolean) {

        }

        fun write(tag: String, log: String, level: Int, type: Int) {
            core?.write(tag, log, level, type)
        }

        fun flush() {
            core?.flush()
        }

        fun send(dates: List<String>, runnable: ZipTask) {
            core?.send(dates, runnable)
        }
    }
}
