/*
 * Turns caller requests into LoganModel entries on a concurrent queue that one background
 * LoganThread drains. Each enqueue is followed by notifyWorker so that the loop wakes up. obtain
 * creates at most one instance, so a config passed on a later call is ignored. Writes capture the
 * calling thread's details at call time because the worker handles them later on its own thread.
 */
package com.elsazo.log.logan

import android.os.Looper
import com.elsazo.log.logan.action.LoganParams
import com.elsazo.log.logan.action.WriteAction
import com.elsazo.log.logan.runnable.ZipTask
import com.elsazo.log.util.TimeUtils
import java.util.concurrent.ConcurrentLinkedQueue

class LoganCore private constructor(val config: LoganConfig) {
    companion object {
        @Volatile
        private var INSTANCE: LoganCore? = null

        fun obtain(config: LoganConfig): LoganCore {
            // The volatile read avoids locking once INSTANCE is set. The second check inside
            // synchronized stops two racing callers from each starting a worker thread.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: LoganCore(config).also {
                    INSTANCE = it
                }
            }
        }
    }

    private val cacheQueue = ConcurrentLinkedQueue<LoganModel>()
    private val thread: LoganThread

    init {
        // An invalid config throws before the thread starts. Because `also` never runs, INSTANCE
        // stays null and a later obtain can retry.
        if (!config.isValid()) {
            throw IllegalArgumentException("config's param is invalid")
        }
        val loganThread = LoganThread(cacheQueue, config)
        loganThread.name = "MLog-Logan-Loop"
        loganThread.start()
        thread = loganThread
    }

    fun flush() {
        val model = LoganModel()
        model.action = LoganModel.Action.FLUSH
        cacheQueue.add(model)
        thread.notifyWorker()
    }

    fun send(dates: List<String>?, runnable: ZipTask) {
        dates?.forEach { date ->
            if (date.isNullOrBlank()) {
                return@forEach
            }
            // Dates that parse to zero or less are skipped. Each valid date queues its own SEND
            // model, and all of them share the same runnable.
            val timeStamp = TimeUtils.LoganTime.parseDate(date)
            if (timeStamp > 0) {
                val model = LoganModel()
                model.action = LoganModel.Action.SEND

                val params = LoganParams()
                params.date = timeStamp.toString()
                params.runnable = runnable
                model.sendAction = params
                cacheQueue.add(model)
                thread.notifyWorker()
            }
        }
    }

    fun write(tag: String, log: String, level: Int, type: Int) {
        val model = LoganModel()
        model.action = LoganModel.Action.WRITE
        val action = WriteAction()
        action.isMainThread = Looper.getMainLooper() == Looper.myLooper()
        action.tag = tag
        action.log = log
        action.time = System.currentTimeMillis()
        action.level = level
        action.type = type
        action.threadName = Thread.currentThread().name
        model.writeAction = action

        // New writes are dropped silently once maxQueue models are waiting. Flush and send models
        // are not held to this limit.
        if (cacheQueue.size < config.maxQueue) {
            cacheQueue.add(model)
            thread.notifyWorker()
        }
    }
}
