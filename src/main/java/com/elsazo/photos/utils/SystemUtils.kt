/*
 * Shared system bar heights; both stay zero until something writes them.
 */
package com.elsazo.photos.utils

/**
 * 缓存的系统栏高度（由预览页首次读取窗口 insets 后写入）。
 */
object SystemUtils {
    var statusBarHeight: Int = 0
    var navigationBarHeight: Int = 0
}
