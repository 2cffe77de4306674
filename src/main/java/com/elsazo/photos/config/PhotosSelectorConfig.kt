/*
 * Holds the photo selector's settings as one process-wide object. Every property read and write
 * goes through a single ReentrantReadWriteLock, so readers can run together while a writer runs
 * alone. Setters clamp numbers to their allowed floor as they store them. The two lists stay
 * private and are only copied in or out. clear() and getConfigSummary() call the property
 * accessors while already holding the lock; this works because the lock is reentrant and a thread
 * holding the write lock may also take the read lock.
 */
package com.elsazo.photos.config

import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.PhotoPreviewHandler
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * 照片选择器的全局配置类
 * 提供线程安全的配置管理，支持所有配置项的设置和获取
 * 使用读写锁(ReentrantReadWriteLock)确保多线程环境下的数据一致性
 */
object PhotosSelectorConfig {

    // 默认配置
    private const val DEFAULT_MIN_WIDTH = 1
    private const val DEFAULT_MIN_HEIGHT = 1
    private const val DEFAULT_MIN_SIZE = 1L       // 1byte
    private const val DEFAULT_COUNT = 1
    private const val DEFAULT_VIDEO_MIN_SECOND = 0L
    /**
     * Because videoMaxSecond is clamped to at least videoMinSecond, this default stays valid for
     * any minimum.
     */
    private const val DEFAULT_VIDEO_MAX_SECOND = Long.MAX_VALUE  // 默认无最大时长限制
    private const val DEFAULT_VIDEO_MAX_SIZE = Long.MAX_VALUE    // 默认无最大大小限制

    // 读写锁
    private val lock = ReentrantReadWriteLock()

    // 内部集合
    private val _initSelectedPhotos = mutableListOf<Photo>()
    /**
     * Entries are stored as given, with no case change; isFilter lowercases only the incoming
     * type, so an entry with uppercase letters never matches.
     */
    private val _filterTypes = mutableListOf<String>()

    // 配置属性
    var useWidth: Boolean = false
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    /**
     * Any value below 1 is stored as 1, so setting 0 or -5 leaves minWidth at 1; minHeight,
     * minSize and count use the same floor.
     */
    var minWidth: Int = DEFAULT_MIN_WIDTH
        get() = lock.read { field }
        set(value) = lock.write { field = value.coerceAtLeast(1) }

    var minHeight: Int = DEFAULT_MIN_HEIGHT
        get() = lock.read { field }
        set(value) = lock.write { field = value.coerceAtLeast(1) }

    /**
     * 最小文件大小
     */
    var minSize: Long = DEFAULT_MIN_SIZE
        get() = lock.read { field }
        set(value) = lock.write { field = value.coerceAtLeast(1) }

    var count: Int = DEFAULT_COUNT
        get() = lock.read { field }
        set(value) = lock.write { field = value.coerceAtLeast(1) }

    /**
     * 是否选中原图模式
     */
    var selectedOriginal: Boolean = false
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    /**
     * 是否顺序选择照片
     */
    var isSequentialSelectedPhotos: Boolean = true
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    /**
     * 媒体文件 FileProvider authority
     */
    var fileProviderAuthority: String? = null
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    /**
     * True only when the filter list holds exactly one entry and that entry is exactly "video";
     * ["video", "gif"] and ["Video"] both give false.
     */
    val isOnlyVideo: Boolean
        get() = lock.read {
            _filterTypes.size == 1 && _filterTypes.contains("video")
        }

    var showGif: Boolean = false
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    var showVideo: Boolean = false
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    var videoMinSecond: Long = DEFAULT_VIDEO_MIN_SECOND
        get() = lock.read { field }
        set(value) = lock.write { field = value.coerceAtLeast(0) }

    /**
     * The floor is videoMinSecond as it stands at the time of this write: with a minimum of 10,
     * setting 5 stores 10. Raising videoMinSecond later does not re-clamp this value, so set the
     * minimum first.
     */
    var videoMaxSecond: Long = DEFAULT_VIDEO_MAX_SECOND
        get() = lock.read { field }
        set(value) = lock.write { field = value.coerceAtLeast(videoMinSecond) }

    var videoMaxSize: Long = DEFAULT_VIDEO_MAX_SIZE
        get() = lock.read { field }
        set(value) = lock.write { field = value.coerceAtLeast(1) }

    /**
     * 是否启用复杂选择模式
     */
    var complexSelector: Boolean = false
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    /**
     * 是否启用复杂选择时的同时只能选择单一类型
     */
    var complexSingleType: Boolean = false
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    /**
     * 最大视频选择数量
     */
    var complexVideoCount: Int = 0
        get() = lock.read { field }
        set(value) = lock.write { field = value.coerceAtLeast(0) }

    /**
     * 最大图片选择数量
     */
    var complexPhotoCount: Int = 0
        get() = lock.read { field }
        set(value) = lock.write { field = value.coerceAtLeast(0) }

    /**
     * 图片预览处理器
     */
    var photoPreviewHandler: PhotoPreviewHandler? = null
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    /**
     * 是否隐藏单选时的数量显示
     */
    var hideSingleCount: Boolean = false
        get() = lock.read { field }
        set(value) = lock.write { field = value }

    /**
     * 初始已选择的照片列表
     */
    var initSelectedPhotos: List<Photo>
        get() = lock.read { _initSelectedPhotos.toList() }
        set(photos) = lock.write {
            // Clearing and refilling under one write lock means readers see either the old list or
            // the new one, never a partial one; the elements are copied in, so later changes to
            // the caller's list have no effect here.
            _initSelectedPhotos.clear()
            _initSelectedPhotos.addAll(photos)
        }

    /**
     * 过滤类型列表
     */
    var filterTypes: List<String>
        get() = lock.read { _filterTypes.toList() }
        set(types) = lock.write {
            // Unlike addFilterType, this setter does not drop duplicates, so a list with repeats
            // is kept as given.
            _filterTypes.clear()
            _filterTypes.addAll(types)
        }

    /**
     * 添加过滤类型
     */
    fun addFilterType(type: String) {
        lock.write {
            // Skips an entry that is already present, so repeated calls leave a single copy.
            if (!_filterTypes.contains(type)) {
                _filterTypes.add(type)
            }
        }
    }

    /**
     * 移除过滤类型
     */
    fun removeFilterType(type: String) {
        lock.write {
            // Removes only the first entry that matches exactly, with case counting.
            _filterTypes.remove(type)
        }
    }

    /**
     * 清空所有过滤类型
     */
    fun clearFilterTypes() {
        lock.write {
            _filterTypes.clear()
        }
    }

    /**
     * 检查指定类型是否被过滤
     */
    fun isFilter(type: String): Boolean {
        return lock.read {
            // Matches by substring on the lowercased type: with filter "gif", "image/GIF" matches.
            // An empty filter list always returns false.
            _filterTypes.any { type.lowercase().contains(it) }
        }
    }

    /**
     * 重置所有配置到默认值
     */
    fun clear() {
        // Holds the write lock across all resets so no reader sees a mix of old and new values;
        // each setter below takes the same lock again, which the reentrant lock allows.
        lock.write {
            useWidth = false
            minWidth = DEFAULT_MIN_WIDTH
            minHeight = DEFAULT_MIN_HEIGHT
            minSize = DEFAULT_MIN_SIZE
            count = DEFAULT_COUNT
            _initSelectedPhotos.clear()
            selectedOriginal = false
            isSequentialSelectedPhotos = true
            fileProviderAuthority = null
            _filterTypes.clear()
            showGif = false
            showVideo = false
            // videoMinSecond is reset before videoMaxSecond, so the maximum's clamp compares
            // against 0.
            videoMinSecond = DEFAULT_VIDEO_MIN_SECOND
            videoMaxSecond = DEFAULT_VIDEO_MAX_SECOND
            videoMaxSize = DEFAULT_VIDEO_MAX_SIZE
            complexSelector = false
            complexSingleType = false
            complexVideoCount = 0
            complexPhotoCount = 0
            photoPreviewHandler = null
            hideSingleCount = false
        }
    }

    /**
     * 获取配置摘要信息，用于调试和日志记录
     */
    fun getConfigSummary(): String {
        // The getters called inside take the read lock again while it is already held, and the
        // lists are read directly. The summary shows how many initial photos there are, not the
        // photos themselves. It leaves out fileProviderAuthority, isSequentialSelectedPhotos and
        // photoPreviewHandler.
        return lock.read {
            buildString {
                appendLine("=== 照片选择器配置摘要 ===")
                appendLine("文件过滤: useWidth=$useWidth, minWidth=$minWidth, minHeight=$minHeight, minSize=$minSize")
                appendLine("选择配置: count=$count, selectedCount=${_initSelectedPhotos.size}")
                appendLine("类型过滤: filterTypes=${_filterTypes.joinToString()}, showGif=$showGif, showVideo=$showVideo")
                appendLine("视频配置: minSecond=$videoMinSecond, maxSecond=$videoMaxSecond, maxSize=$videoMaxSize")
                appendLine("复杂选择: complexSelector=$complexSelector, singleType=$complexSingleType, videoCount=$complexVideoCount, photoCount=$complexPhotoCount")
                appendLine("其他配置: hideSingleCount=$hideSingleCount, selectedOriginal=$selectedOriginal")
                appendLine("========================")
            }
        }
    }
}
