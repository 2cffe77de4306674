package com.elsazo.omp.base.compose.components.title

/**
 * 标题栏视图状态。
 *
 * 控制展示内容、主题与按钮回调。
 *
 * @param title 标题文字
 * @param theme 标题栏主题
 * @param showBackArrow 是否展示返回箭头
 * @param showLine 是否展示底部分割线
 * @param rightText 右侧文字
 * @param rightImageRes 右侧图标资源
 * @param onBackClick 返回按钮回调
 * @param onRightTextClick 右侧文字点击回调
 * @param onRightImageClick 右侧图标点击回调
 * @param useStatusBarPadding 是否启用状态栏占位
 */
data class TitleViewState(
    val title: String = "",
    val theme: TitleTheme = TitleTheme.LIGHT,
    val showBackArrow: Boolean = true,
    val showLine: Boolean = true,
    val rightText: String = "",
    val rightImageRes: Int? = null,
    val onBackClick: (() -> Unit)? = null,
    val onRightTextClick: (() -> Unit)? = null,
    val onRightImageClick: (() -> Unit)? = null,
    val useStatusBarPadding: Boolean = true
)
