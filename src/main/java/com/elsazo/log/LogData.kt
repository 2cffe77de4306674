/*
 * Holds one log record and reuses instances through a lock-guarded, singly linked free list capped
 * at 50. Records come from obtain or create and go back through recycle; once the cap is reached,
 * recycled records are simply dropped.
 */
package com.elsazo.log

import com.elsazo.log.util.isNullOrEmptyn
import java.io.Serializable

class LogData : Serializable {

    var tag: String = ""
    var message: String = ""
    var flag: Int = 0
    var localTime: Long = 0
    var level: Int = 0

    private var next: LogData? = null

    companion object {
        private val sPoolSync = Any()
        private var sPool: LogData? = null
        private var sPoolSize = 0
        private const val MAX_POOL_SIZE = 50

        fun obtain(): LogData {
            synchronized(sPoolSync) {
                if (sPool != null) {
                    val m = sPool
                    sPool = m?.next
                    m?.next = null
                    sPoolSize--
                    return m!!
                }
            }
            return LogData()
        }

        /**
         * A null flag becomes 0 and a null level becomes 4; localTime is not set here, and recycle
         * does not clear it.
         */
        fun create(tag: String?, message: String?, flag: Int?, level: Int?) =
            obtain().apply {
                this.tag = tag.isNullOrEmptyn()
                this.message = message.isNullOrEmptyn()
                this.flag = flag ?: 0
                this.level = level ?: 4
            }
    }

    /**
     * After this call obtain may hand the record to another caller, so the caller must stop using
     * it.
     */
    fun recycle() {
        this.tag = ""
        this.message = ""
        this.flag = 0
        this.level = 0
        synchronized(sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool
                sPool = this
                sPoolSize++
            }
        }
    }

}
