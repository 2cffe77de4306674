/*
 * Builds and holds one process-wide album model from MediaStore. initialize checks storage
 * permission, registers the caller with AlbumStateManager and starts an IO coroutine. That
 * coroutine reads every row through MediaDataLoader, turns rows into Photo objects with
 * MediaFilter, collects them in masterPhotoList and marks preconfigured selections in Results. It
 * then rebuilds AlbumManager's albums from that list and sends completion on the main thread.
 * stopLoadData ends the row loop through stateManager.canRun, and a later initialize cancels and
 * waits for the previous job before it loads again.
 */
package com.elsazo.photos.album

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig
import com.elsazo.photos.result.Results
import com.elsazo.photos.utils.PhotoPermissionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Android媒体相册数据管理器
 *
 * 核心功能：
 * 1. 全量加载媒体数据 - 从MediaStore获取媒体数据
 * 2. 数据过滤 - 通过MediaFilter过滤不符合条件的媒体文件
 * 3. 相册管理 - 由AlbumManager维护相册数据
 * 4. 状态管理 - 跟踪数据加载状态和回调管理
 *
 * 架构设计：
 * - 主数据源：masterPhotoList 包含所有已加载的媒体数据
 * - 支持中断机制，可随时停止加载
 */
object AlbumDataManager {

    // 媒体管理组件
    internal val albumManager = AlbumManager()           // 相册管理器
    /**
     * Provides the MediaStore cursor that loadAllMediaData walks and closes.
     */
    private val mediaDataLoader = MediaDataLoader()      // 媒体数据加载器
    /**
     * Turns each cursor row into a Photo, or null for rows it rejects, and keeps per-load
     * statistics.
     */
    private val mediaFilter = MediaFilter()              // 数据过滤器
    // 相册状态管理
    internal val stateManager = AlbumStateManager()      // 状态管理器
    /**
     * Written only by the load coroutine on the IO thread and cleared at the start of each load;
     * buildAlbumStructure groups exactly what ends up here.
     */
    internal val masterPhotoList = ArrayList<Photo>()     // 主数据源 - 存储所有已加载的媒体数据

    /**
     * Holds the latest load so the next initialize can cancel and join it before touching the
     * shared list.
     */
    private var loadJob: Job? = null                     // 当前加载任务

    /**
     * 列索引数据类 - 缓存查询结果列名对应的索引
     *
     * 用于优化Cursor数据提取性能，避免重复的列索引查找
     *
     * @param pathCol 文件路径列索引
     * @param typeCol MIME类型列索引
     * @param sizeCol 文件大小列索引
     * @param idCol 媒体ID列索引
     * @param displayCol 显示名称列索引
     * @param dateCol 修改日期列索引
     * @param albumNameCol 相册名称列索引
     * @param durationCol 视频时长列索引
     * @param widthCol 图片宽度列索引
     * @param heightCol 图片高度列索引
     * @param orientationCol 图片方向列索引
     */
    data class ColumnIndices(
        val pathCol: Int,
        val typeCol: Int,
        val sizeCol: Int,
        val idCol: Int,
        val displayCol: Int,
        val dateCol: Int,
        val albumNameCol: Int,
        val durationCol: Int,
        val widthCol: Int,
        val heightCol: Int,
        val orientationCol: Int
    )

    /**
     * 相册数据回调接口 - 定义相册数据加载和管理的标准回调方法
     *
     * 提供统一的回调接口，用于监听数据加载进度和完成状态
     */
    interface AlbumDataCallback {
        /**
         * 相册数据加载进度更新回调
         *
         * 在数据加载过程中定期调用，提供实时进度反馈
         *
         * @param progress 加载进度百分比（0-100）
         */
        fun onProgressUpdate(progress: Int)

        /**
         * 相册数据加载完成回调
         *
         * 数据加载流程完成后调用，通知上层可以开始使用相册数据
         */
        fun onAlbumWorkedCallBack()
    }

    /**
     * 获取相册列表 - 返回所有相册数据
     *
     * @return 相册列表，按照添加顺序排列
     */
    val albumItems: List<PhotoAlbum> get() = albumManager.getAllAlbumItems()

    /**
     * 获取当前选中的相册名称
     *
     * @return 当前选中的相册名称，可能为null
     */
    val currentAlbumName: String? get() = albumManager.currentAlbumName

    /**
     * 获取当前相册的媒体数据
     *
     * @return 当前选中相册的媒体列表
     */
    val currentAlbumPhotos: List<Photo> get() = albumManager.getCurrentAlbumPhotos()

    /**
     * 从指定Cursor中提取列索引数据
     *
     * 为Cursor查询中使用的所有列创建索引映射表
     *
     * @param cursor 查询得到的Cursor对象
     * @return ColumnIndices 包含所有列索引的数据类
     */
    private fun extractColumnIndices(cursor: Cursor): ColumnIndices {
        // getColumnIndex returns -1 for a column the cursor lacks, and that -1 is passed on
        // unchanged to extractPhotoFromCursor.
        return ColumnIndices(
            pathCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA),           // 文件路径
            typeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE),      // MIME类型
            sizeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE),           // 文件大小
            idCol = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID),              // 媒体ID
            displayCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME), // 显示名称
            dateCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED),  // 修改日期
            albumNameCol = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME), // 相册名称
            durationCol = cursor.getColumnIndex(MediaStore.Video.Media.DURATION),         // 视频时长
            widthCol = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH),              // 图片宽度
            heightCol = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT),            // 图片高度
            orientationCol = cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION)   // 图片方向
        )
    }

    /**
     * 加载所有媒体数据的核心方法
     *
     * 功能流程：
     * 1. 初始化数据加载环境和统计计数器
     * 2. 通过MediaDataLoader获取媒体数据Cursor
     * 3. 提取列索引
     * 4. 遍历Cursor逐条处理媒体数据
     * 5. 应用过滤规则筛选不符合条件的媒体文件
     * 6. 处理默认选中逻辑
     * 7. 将有效媒体数据添加到masterPhotoList
     * 8. 更新加载进度
     *
     * 性能优化：
     * - 避免重复的字段索引查找
     * - 异常安全，确保资源正确释放
     *
     * @param context Android上下文，用于获取媒体数据
     */
    internal fun loadAllMediaData(context: Context) {
        val startTime = System.currentTimeMillis()
        Photos.log("[loadAllMediaData] 开始全量加载媒体数据")

        // 清空之前的数据，为新的加载做准备
        masterPhotoList.clear()
        // Resetting here makes logFilterStats report only this run's rows.
        mediaFilter.resetFilterStats()

        // ========== 开始游标 ==========
        val cursorStartTime = System.currentTimeMillis()
        val mediaFilesCursor = mediaDataLoader.getMediaFilesCursor(context)
        val cursorEndTime = System.currentTimeMillis()

        // The list is already cleared at this point, so initialize goes on to build empty albums
        // and still notifies completion.
        if (mediaFilesCursor == null) {
            Photos.log("[loadAllMediaData] 无法获取媒体数据游标")
            return
        }

        try {
            val cursorTime = cursorEndTime - cursorStartTime
            Photos.log("[loadAllMediaData] 媒体数据游标获取完成，总数量: ${mediaFilesCursor.count}，cursor耗时: ${cursorTime}ms")

            // 缓存列索引，避免在循环中重复查找
            val cursorIndexes = extractColumnIndices(mediaFilesCursor)

            // processedCount counts every row visited, including rejected ones; validCount counts
            // only rows kept in masterPhotoList.
            var processedCount = 0
            var validCount = 0

            val selectFromStartTime = System.currentTimeMillis()
            // 移动到第一条数据
            mediaFilesCursor.moveToFirst()

            // 遍历所有媒体数据
            while (!mediaFilesCursor.isAfterLast && stateManager.canRun()) {
                // The loop condition also checks canRun, so stopLoadData leaves masterPhotoList
                // holding only the rows read so far.
                processedCount++

                // 每处理500条数据更新一次进度
                if (processedCount % 500 == 0) {
                    // Progress is sent once per 500 rows; for example, row 500 of 1200 reports 41.
                    // A cursor with fewer than 500 rows sends none from here.
                    updateProgress(processedCount, mediaFilesCursor.count)
                }

                // 从当前光标位置创建Photo对象
                val photo = mediaFilter.extractPhotoFromCursor(
                    mediaFilesCursor,
                    cursorIndexes.pathCol,
                    cursorIndexes.typeCol,
                    cursorIndexes.sizeCol,
                    cursorIndexes.idCol,
                    cursorIndexes.displayCol,
                    cursorIndexes.dateCol,
                    cursorIndexes.durationCol,
                    cursorIndexes.widthCol,
                    cursorIndexes.heightCol,
                    cursorIndexes.orientationCol,
                    cursorIndexes.albumNameCol
                )

                // Rows the filter rejects give null and are skipped without counting as valid.
                photo?.let {
                    // 添加到主数据列表
                    masterPhotoList.add(it)
                    validCount++
                    // 默认选中
                    val selectPhotoPath = PhotosSelectorConfig.initSelectedPhotos.firstOrNull{ p ->  p.path == it.path }
                    // Matching is by path against every configured initial selection, once per
                    // kept row. A match takes the configured original-quality flag and is added to
                    // Results.
                    if (selectPhotoPath != null){
                        it.selectedOriginal = PhotosSelectorConfig.selectedOriginal
                        Results.addPhotoWithResult(it)
                    }
                }
                // The cursor advances only after the row is handled, so removing this line would
                // make the loop repeat one row forever.
                mediaFilesCursor.moveToNext()
            }

            val selectFromEndTime = System.currentTimeMillis()
            val totalTime = selectFromEndTime - startTime
            val selectTime = selectFromEndTime - selectFromStartTime
            // The check guards against dividing by zero when the cursor has no rows or the first
            // canRun check fails.
            val avgTimePerRecord = if (processedCount > 0) selectTime.toDouble() / processedCount else 0.0
            Photos.log("[loadAllMediaData] 全量媒体数据加载完成，处理: ${processedCount}条，有效: ${validCount}条。总耗时: ${totalTime}ms，处理耗时: ${selectTime}ms，平均每条: ${"%.3f".format(avgTimePerRecord)}ms")
            // 输出过滤统计信息
            mediaFilter.logFilterStats()

        } catch (e: Exception) {
            // Rows added before the failure stay in masterPhotoList, and the cursor is still
            // closed in the finally block.
            e.printStackTrace()
            Photos.log("[loadAllMediaData] 全量媒体数据加载异常，异常: ${e.message}，异常堆栈: ${e.stackTraceToString()}")
        } finally {
            // 确保游标被正确关闭，释放资源
            mediaFilesCursor.close()
        }
    }

    /**
     * 对初始选中的媒体项进行排序处理
     *
     * 当配置为顺序选择模式且存在初始选中项时，
     * 根据初始选中项的顺序重新排列选中状态
     */
    internal fun sortInitSelected(){
        // Rebuilds Results.photos in the order of initSelectedPhotos, keeping only entries whose
        // path is already in Results.photos. For example, an initial order of [A, B, C] with
        // Results holding [C, A] yields [A, C]. Anything selected but absent from the initial list
        // is dropped.
        val photosConfig = PhotosSelectorConfig
        // 检查排序条件：初始选中列表非空 且 配置为顺序选择模式
        if (photosConfig.initSelectedPhotos.isNotEmpty() && photosConfig.isSequentialSelectedPhotos) {
            Results.photos = photosConfig.initSelectedPhotos.mapNotNull { aItem ->
                // 在当前媒体列表中查找对应路径的数据
                val bItem = Results.photos.firstOrNull { it.path == aItem.path }
                bItem
            }.toMutableList() // 转为可变列表
        }
    }
    /**
     * 更新加载进度 - 计算并通知进度变化
     *
     * 将当前处理数量转换为0-100的百分比值（总数未知时为-1），
     * 调用stateManager.notifyProgress()通知所有回调接收进度更新
     *
     * @param processed 当前已处理的数据数量
     * @param total 总数据数量
     */
    private fun updateProgress(processed: Int, total: Int) {
        // Integer division truncates, and a zero or negative total reports -1 instead of a
        // percentage.
        val progress = if (total > 0) (processed * 100) / total else -1
        stateManager.notifyProgress(progress)
    }

    /**
     * 清理所有资源 - 释放数据和重置状态
     *
     * 清理内容：
     * 1. 主数据列表
     * 2. 相册数据
     * 3. 回调列表
     */
    fun cleanup() {
        // This clears data and callbacks only; it does not touch loadJob or Results.
        masterPhotoList.clear()
        albumManager.clear()
        stateManager.clearCallbacks()

        Photos.log("[AlbumDataManager] 资源清理完成")
    }

    /**
     * 初始化相册数据 - 启动全量数据加载
     *
     * @param context Android上下文
     * @param callback 数据加载状态回调
     */
    fun initialize(context: Context, callback: AlbumDataCallback?) {
        // Total time is measured from here, so it includes any wait for a previous job to finish.
        val startTime = System.currentTimeMillis()
        Photos.log("[initialize] 相册数据全量初始化开始")

        // 使用应用上下文
        val appContext = context.applicationContext

        //检查读取权限
        val isGranted = PhotoPermissionUtil.hasStoragePermission(appContext)
        // Without permission the callback is answered at once, is never registered, and no load
        // starts.
        if (!isGranted) {
            callback?.onAlbumWorkedCallBack()
            return
        }

        // 添加回调到状态管理器
        stateManager.addCallback(callback)

        // 检查是否正在运行，避免重复加载
        if (stateManager.isRunning) return

        // The load runs in a new CoroutineScope that only a later load cancels; stopLoadData only
        // ends the cursor loop.
        stateManager.start()

        // 在IO线程中执行耗时操作
        val previousJob = loadJob
        // previousJob is captured before loadJob is reassigned, which lets the new coroutine
        // cancel and join exactly the job it replaces.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // 等待上一次加载结束，且不让其发出停止或完成通知
            previousJob?.cancelAndJoin()
            // 加载所有媒体数据
            loadAllMediaData(appContext)
            // 创建预定义相册
            albumManager.clear()
            // 处理NO_ALBUM进度
            stateManager.notifyProgress(Int.MAX_VALUE)
            // 将媒体数据按相册分组
            albumManager.buildAlbumStructure(masterPhotoList)
            // 处理默认选中项排序
            sortInitSelected()
            // 应用配置的公共相册
            albumManager.switchToAlbum(null)

            // Albums have been rebuilt and the default album applied at this point, so callbacks
            // notified below see the finished structure.
            val endTime = System.currentTimeMillis()
            val totalTime = endTime - startTime
            Photos.log("[initialize] 相册数据全量初始化完成，总耗时: ${totalTime}ms")

            // 切换到主线程通知完成
            withContext(Dispatchers.Main) {
                // withContext throws when this job has been cancelled, which is why a replaced job
                // never reaches stop or completion.
                stateManager.stop()
                stateManager.notifyCompletion()
            }
        }
    }

    /**
     * 停止数据加载 - 中断当前的加载流程
     */
    fun stopLoadData() {
        // After the loop ends, the running job still rebuilds albums from the partial list and
        // sends completion, unless a later initialize has cancelled it.
        stateManager.stop()
    }

    /**
     * 切换相册 - 在不同相册之间切换
     *
     * @param albumName 目标相册名称
     * @param callback 可选的切换完成回调
     */
    fun switchToAlbum(albumName: String?, callback: AlbumDataCallback? = null) {
        // 添加回调到状态管理器
        if (callback != null) {
            // A null callback is not registered, yet the completion notice below still goes out
            // through stateManager, including to callbacks registered by initialize.
            stateManager.addCallback(callback)
        }

        // 更新当前相册信息
        albumManager.switchToAlbum(albumName)

        // 在主线程中通知切换完成
        CoroutineScope(Dispatchers.Main).launch {
            // The notice is posted to the main thread, so it arrives after this method returns
            // even when switchToAlbum is called on the main thread.
            stateManager.notifyCompletion()
        }
    }
}
