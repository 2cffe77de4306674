/*
 * Runs one background loop that drains the shared queue and drives LoganProtocol. Writes go to a
 * per-day file, a flush is passed to the protocol, and a send hands a ZipTask to a one-thread
 * executor. The protocol is set up on the first handled model. A day change removes expired files
 * and opens a file named by the day's start time. Only one send runs at a time: sendStatus,
 * guarded by sendLock, holds later sends in pendingQueue until the ZipTask callback reports
 * completion and puts them back on the main queue.
 */
package com.elsazo.log.logan

import com.elsazo.log.logan.action.BaseAction
import com.elsazo.log.logan.action.LoganParams
import com.elsazo.log.logan.action.WriteAction
import com.elsazo.log.logan.protocol.LoganProtocol
import com.elsazo.log.logan.runnable.ZipTask
import com.elsazo.log.util.FileManager
import com.elsazo.log.util.NullSafe
import com.elsazo.log.util.TimeUtils
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class LoganThread(val cacheQueue: ConcurrentLinkedQueue<LoganModel>, val config: LoganConfig) : Thread() {
    companion object {
        /**
         * This is 86,400,000 ms. An Int is enough, and adding it to a Long gives a Long.
         */
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000
    }

    private var waiting = false

    @Volatile
    private var running = true

    // 10001 while a send task is running, 10002 once it has finished
    private var sendStatus: Int = 0
    /**
     * The start of the day whose file is open. A value of 0 makes isNewDay true on the first
     * write, which opens a file.
     */
    private var currentDayStart: Long = 0L
    private var protocol: LoganProtocol? = null
    private var executor: ExecutorService? = null
    private val pendingQueue = ConcurrentLinkedQueue<LoganModel>()
    private val lock = Object()
    private val sendLock = Any()

    override fun run() {
        super.run()
        while (running) {
            synchronized(lock) {
                waiting = true
                try {
                    val model = cacheQueue.poll()
                    if (model == null) {
                        waiting = false
                        // Blocks until notifyWorker or stopLoop calls notify. wait releases lock
                        // so that those callers can enter.
                        lock.wait()
                        waiting = true
                    } else {
                        // The model is handled while lock is held, so it finishes, including file
                        // I/O, before the next poll.
                        handleModel(model)
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    waiting = false
                }
            }
        }
    }

    private fun handleModel(model: LoganModel?) {
        if (model == null || !model.shouldExecute()) {
            return
        }
        // Runs before any action, so a flush or send also creates the protocol when it comes
        // first.
        initProtocol()

        when (model.action) {
            LoganModel.Action.WRITE -> {
                model.writeAction?.let { writeAction(it) }
            }

            LoganModel.Action.FLUSH -> {
                flushProtocol()
            }

            LoganModel.Action.SEND -> {
                val params = model.sendAction
                if (params == null || params.runnable == null) {
                    return
                }
                synchronized(sendLock) {
                    // a send task is still running: keep this one until it finishes
                    if (sendStatus == 10001) {
                        pendingQueue.add(model)
                    } else {
                        model.sendAction?.let { sendAction(it) }
                    }
                }
            }

            else -> {
            }
        }
    }

    private fun canWrite(action: BaseAction?): Boolean {
        // Requires a non-blank logDir as well as the action's own isValid check. Both writes and
        // sends go through this check.
        return !config.logDir.isNullOrBlank() && action != null && action.isValid()
    }

    private fun initProtocol() {
        if (protocol == null) {
            val method = LoganProtocol.instance
            method.setListener(StateCallback())
            method.init(
                NullSafe.orEmpty(config.logPath),
                NullSafe.orEmpty(config.logDir),
                (config.maxFile).toInt(),
                NullSafe.orEmpty(config.encryptKey),
                NullSafe.orEmpty(config.encryptIv)
            )
            protocol = method
        }
    }

    /**
     * The callback runs on the executor thread. Status and pendingQueue change under sendLock, and
     * the notify happens outside that lock to wake the loop for the re-queued sends.
     */
    private fun createStateListener(): ZipTask.ZipTaskCallback {
        return object : ZipTask.ZipTaskCallback {
            override fun onResult(code: Int) {
                synchronized(sendLock) {
                    sendStatus = code
                    // the send task has finished: re-queue the sends that waited for it
                    if (code == 10002) {
                        cacheQueue.addAll(pendingQueue)
                        pendingQueue.clear()
                    }
                }
                if (code == 10002) {
                    notifyWorker()
                }
            }
        }
    }

    private fun flushProtocol() {
        protocol?.flush()
    }

    private fun sendAction(action: LoganParams) {
        // A send whose file is missing or cannot be copied stops here, leaving sendStatus
        // unchanged.
        if (!canWrite(action) || !prepareSend(action)) {
            return
        }
        // This is set before the task is submitted, so any SEND handled before the task reports
        // back is held in pendingQueue.
        sendStatus = 10001
        ensureExecutor()
        executor?.let {
            it.execute(action.runnable?.also { zip ->
                zip.params = action
                zip.callback = createStateListener()
            })
        }
    }

    private fun writeAction(action: WriteAction) {
        if (!canWrite(action)) {
            return
        }
        val writeDay = System.currentTimeMillis()
        if (isNewDay(writeDay)) {
            val now = TimeUtils.LoganTime.currentDay()
            FileManager.deleteExpiredFiles(now - config.saveTime, config.logDir)
            currentDayStart = now
            protocol?.open(currentDayStart.toString())
        }

        protocol?.write(
            action.tag,
            action.log,
            action.level,
            action.type,
            action.time,
            action.threadName,
            action.isMainThread
        )
    }

    private fun ensureExecutor() {
        if (executor == null) {
            // A single worker thread runs ZipTasks one after another, which matches the single
            // sendStatus.
            executor = Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }
        }
    }

    private fun isNewDay(time: Long): Boolean {
        // Example: with a day start D, a write at D + 25 h is past D + 86,400,000 and counts as a
        // new day, and so does any time before D. Exactly D + ONE_DAY_MILLIS still counts as the
        // old day.
        return time < currentDayStart || time > currentDayStart + ONE_DAY_MILLIS
    }

    internal fun notifyWorker() {
        if (!waiting) {
            synchronized(lock) { lock.notify() }
        }
    }

    private fun prepareSend(action: LoganParams): Boolean {
        // Day files are named by their start time in millis, the same string that LoganCore.send
        // puts in date and writeAction opens.
        val file = config.logDir + File.separator + action.date
        return if (FileManager.getFile(file) != null) {
            if (action.date != TimeUtils.LoganTime.currentDay().toString()) {
                //非当前天
                action.filePath = file
                return true
            } else {
                // Today's file is still open for writing. Buffered data is flushed first, and then
                // a copy with fileSuffix appended is sent instead of the live file.
                flushProtocol()
                val zipFile = file + action.fileSuffix
                if (FileManager.copyFile(file, zipFile)) {
                    action.filePath = zipFile
                    return true
                }
                return false

            }
        } else {
            // When the file is missing, filePath is cleared and the send is skipped.
            action.filePath = ""
            false
        }
    }

    internal fun stopLoop() {
        // running is volatile, so the loop sees false after its current pass. The notify wakes the
        // loop if it is blocked in wait.
        running = false
        if (!waiting) {
            synchronized(lock) { lock.notify() }
        }
    }
}
