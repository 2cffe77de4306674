/*
 * Holds the running flag that a loading loop polls through canRun, plus the listeners told of
 * progress and completion. The flag is volatile and the list is copy-on-write, so calls may come
 * from different threads.
 */
package com.elsazo.photos.album

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 相册加载状态：是否在加载、可否继续、进度与完成回调。
 * 完成回调是一次性的：通知后即移除。
 */
internal class AlbumStateManager {

    private val callbacks = CopyOnWriteArrayList<AlbumDataManager.AlbumDataCallback>()

    @Volatile
    var isRunning: Boolean = false
        private set

    fun addCallback(callback: AlbumDataManager.AlbumDataCallback?) {
        // Null and already-registered callbacks are ignored, so a listener is never told twice
        // about one event.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun clearCallbacks() {
        callbacks.clear()
    }

    fun start() {
        isRunning = true
    }

    fun stop() {
        isRunning = false
    }

    /** 加载循环是否可以继续（stop 后中断） */
    fun canRun(): Boolean = isRunning

    fun notifyProgress(progress: Int) {
        callbacks.forEach { it.onProgressUpdate(progress) }
    }

    fun notifyCompletion() {
        // The list is snapshotted, cleared of that snapshot and only then notified. A callback
        // added meanwhile, even by a listener, stays for the next completion.
        val pending = callbacks.toList()
        callbacks.removeAll(pending.toSet())
        pending.forEach { it.onAlbumWorkedCallBack() }
    }
}
