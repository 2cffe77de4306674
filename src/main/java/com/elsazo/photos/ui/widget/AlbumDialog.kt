/*
 * A dropdown album picker that slides a list down from above over a fading backdrop, and slides it
 * back up to hide it. show, hide and toggle all go through showAlbumDialog. That method debounces
 * toggles, ignores requests while an animation runs, and acts only when the requested state
 * differs from the backdrop's visibility. Before showing, both animations are rebuilt after the
 * next layout pass so they use the list's current measured height. initAlbumItems fills the list
 * from AlbumDataManager and installs the adapter; item clicks update the selection, notify the
 * listener and close the dialog.
 */
package com.elsazo.photos.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.album.AlbumDataManager
import com.elsazo.photos.ui.adapter.AlbumItemsAdapter

/**
 * 相册下拉弹窗
 * @param context 上下文
 * @param albumLayout 下滑弹出视图
 * @param albumRecyclerView 下滑弹出列表
 */
class AlbumDialog(
    private val context: Context,
    private val albumLayout: View,
    private val albumRecyclerView: RecyclerView,
    private val anchorView: View? = null
) {

    // 数据和状态管理
    private val albumItemList = mutableListOf<Any>()
    /**
     * Selected album index, passed to the adapter when it is created and updated by item clicks
     * and updateCurrentAlbumIndex.
     */
    private var currAlbumItemIndex: Int = 0

    // 相册适配器
    private var albumItemsAdapter: AlbumItemsAdapter? = null

    // 动画相关
    private var albumShowSet: AnimatorSet? = null   // 展开
    private var albumHideSet: AnimatorSet? = null   // 收起
    /**
     * Set before either animator set starts and cleared in their end or cancel callbacks; while it
     * is true, showAlbumDialog returns without doing anything.
     */
    private var isAlbumDialogAnimating = false

    // 防抖
    private var lastAlbumDialogClickTime = 0L

    // 事件回调
    private var onAlbumItemClickListener: OnAlbumItemClickListener? = null

    init {
        // Tapping the backdrop outside the list closes the dialog.
        albumLayout.setOnClickListener {
            hide()
        }
        // Making the list clickable lets it consume taps on its own bounds instead of passing them
        // to the view beneath.
        albumRecyclerView.setOnClickListener {
            //do nothing
        }
    }

    /**
     * 初始化动画效果
     */
    private fun initAlbumAnim() {
        // Both sets are rebuilt together, so they share one measured height.
        initAlbumShowAnim()
        initAlbumHideAnim()
    }

    /**
     * 初始化折叠动画效果
     */
    private fun initAlbumHideAnim() {
        // 测量列表位移距离
        albumRecyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // An unspecified measure gives the list's full content height. Negating it puts the list
        // exactly above its resting place; for example, a 600px list ends at translationY -600.
        val animHeight = -albumRecyclerView.measuredHeight.toFloat()

        // 背景透明度 + 列表位移 动画同时执行
        val hideAlphaAnim = ObjectAnimator.ofFloat(albumLayout, "alpha", 1.0f, 0.0f)
        val hideTranslationYAnim =
            ObjectAnimator.ofFloat(albumRecyclerView, "translationY", 0.0f, animHeight)
        val animatorSet = AnimatorSet()

        // 背景动画
        hideAlphaAnim.apply {
            // The backdrop fades over 150 ms while the list moves for 250 ms, so the fade finishes
            // first.
            duration = 150L
            interpolator = AccelerateInterpolator()
        }

        // 列表位移动画
        hideTranslationYAnim.apply {
            duration = 250L
            interpolator = AccelerateInterpolator()
        }

        animatorSet.playTogether(hideAlphaAnim, hideTranslationYAnim)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                onAlbumItemClickListener?.onAlbumDialogChangedStart(false)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // GONE is set only after the slide ends, so the motion stays visible. Restoring
                // alpha 1 and offset 0 then leaves the hidden view in a neutral state.
                albumLayout.visibility = View.GONE
                resetTransformProperties()
                isAlbumDialogAnimating = false
                onAlbumItemClickListener?.onAlbumDialogVisibilityChanged(false)
            }

            // On cancel the layout keeps its current visibility, its alpha and offset are reset,
            // and the listener receives false.
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                isAlbumDialogAnimating = false
                // 重置状态，确保视图不被隐藏动画影响
                resetTransformProperties()
                onAlbumItemClickListener?.onAlbumDialogVisibilityChanged(false)
            }
        })
        albumHideSet = animatorSet
    }

    /**
     * 初始化展开动画效果
     */
    private fun initAlbumShowAnim() {
        // 测量列表位移距离
        albumRecyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Captured by the start callback below, so each built set restarts from the height
        // measured when it was built.
        val startHeight = -albumRecyclerView.measuredHeight.toFloat()

        // 背景透明度 + 列表位移 动画同时执行
        val showAlphaAnim = ObjectAnimator.ofFloat(albumLayout, "alpha", 0f, 1f)
        val showTranslationY = ObjectAnimator.ofFloat(albumRecyclerView, "translationY", startHeight, 0f)
        val animatorSet = AnimatorSet()

        // 背景动画
        showAlphaAnim.apply {
            duration = 150L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 列表位移动画
        showTranslationY.apply {
            duration = 250L
            interpolator = AccelerateDecelerateInterpolator()
        }

        animatorSet.playTogether(showAlphaAnim, showTranslationY)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Forces the starting state, whatever earlier animations or resets left on the
                // views.
                albumLayout.visibility = View.VISIBLE
                albumLayout.alpha = 0f
                albumRecyclerView.translationY = startHeight
                onAlbumItemClickListener?.onAlbumDialogChangedStart(true)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAlbumDialogAnimating = false
                onAlbumItemClickListener?.onAlbumDialogVisibilityChanged(true)
            }

            // A cancelled show only clears the busy flag; the views keep whatever alpha and offset
            // they had reached.
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                isAlbumDialogAnimating = false
            }
        })
        albumShowSet = animatorSet
    }

    /**
     * 重置视图的属性
     */
    private fun resetTransformProperties() {
        albumLayout.alpha = 1.0f
        albumRecyclerView.translationY = 0.0f
    }

    /**
     * 展开/收起视图
     * @param show true展开, false收起, null自动切换
     */
    private fun showAlbumDialog(show: Boolean? = true) {
        // 防止快速点击
        val currentTime = System.currentTimeMillis()
        // Only toggle (null) is debounced. With requests at 1000 ms and 1200 ms, the second is
        // dropped because 200 < 300.
        if (show == null && currentTime - lastAlbumDialogClickTime < 300) {
            return
        }
        // The time is recorded for every request that passes, including explicit show and hide, so
        // a toggle within 300 ms of show() is also dropped.
        lastAlbumDialogClickTime = currentTime

        // A request made during an animation is discarded, not queued.
        if (isAlbumDialogAnimating) {
            return
        }

        val isCurrentlyVisible = albumLayout.visibility == View.VISIBLE
        // For example, toggle while the layout is GONE gives shouldShow = true.
        val shouldShow = show ?: !isCurrentlyVisible

        // A request that matches the current visibility returns here, so show() on an open dialog
        // does nothing.
        if (shouldShow == isCurrentlyVisible) {
            return
        }
        if (shouldShow) {
            // 展开动画
            isAlbumDialogAnimating = true
            // Made visible first so a layout pass runs and the list gets its real size before the
            // animations are measured.
            albumLayout.visibility = View.VISIBLE

            // 等待布局完成
            albumLayout.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at once so later layout passes do not rebuild and restart the show
                    // animation.
                    albumLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // 按布局后的尺寸重新创建动画
                    initAlbumAnim()
                    albumShowSet?.start()
                }
            })
        } else {
            // 收起动画
            isAlbumDialogAnimating = true
            
            // 确保动画对象已初始化
            if (albumHideSet == null) {
                // The hide set is built only when it is missing, for example before the first show
                // or after cleanup; otherwise it keeps the height measured when it was built.
                initAlbumAnim()
            }
            
            albumHideSet?.start()
        }
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // 取消正在进行的动画
        albumShowSet?.cancel()
        // Cancelling a running hide fires its cancel callback, which still reaches the listener
        // because the listener is cleared only below.
        albumHideSet?.cancel()

        // 清空动画对象引用
        albumShowSet = null
        // With both sets null, the next show or hide rebuilds them.
        albumHideSet = null

        // 重置状态
        isAlbumDialogAnimating = false

        // 重置视图属性
        albumLayout.alpha = 1.0f
        // Visibility is left unchanged.
        albumRecyclerView.translationY = 0.0f

        onAlbumItemClickListener = null
    }

    /**
     * 收起相册弹窗
     */
    fun hide() {
        showAlbumDialog(false)
    }

    /**
     * 初始化相册，列表数据，回调
     * @param currAlbumItemIndex 当前选中索引
     */
    fun initAlbumItems(currAlbumItemIndex: Int = 0) {
        this.currAlbumItemIndex = currAlbumItemIndex

        // 更新相册列表
        albumItemList.clear()
        // The adapter holds this class's own list, so later changes to AlbumDataManager.albumItems
        // appear only after initAlbumItems runs again.
        albumItemList.addAll(AlbumDataManager.albumItems)

        // 创建相册列表适配器
        albumItemsAdapter = AlbumItemsAdapter(
            context,
            albumItemList,
            this.currAlbumItemIndex,
            object : AlbumItemsAdapter.OnItemClickListener {
                override fun onAlbumItemClick(position: Int, albumIndex: Int) {
                    this@AlbumDialog.currAlbumItemIndex = albumIndex
                    albumItemsAdapter?.updateSelectedIndex(albumIndex)
                    // The name is looked up by albumIndex in AlbumDataManager's current items; an
                    // out-of-range index gives an empty name.
                    val albumName = AlbumDataManager.albumItems.getOrNull(albumIndex)?.name ?: ""
                    onAlbumItemClickListener?.onAlbumItemClick(position, albumIndex, albumName)
                    // The dialog starts closing only after the listener has been told about the
                    // click.
                    hide()
                }
            }
        )
        // Each call replaces any earlier layout manager and adapter.
        albumRecyclerView.layoutManager = LinearLayoutManager(albumRecyclerView.context)
        albumRecyclerView.adapter = albumItemsAdapter
    }

    /**
     * 判断当前相册视图是否展开
     * @return true展开, false收起
     */
    fun isShowing(): Boolean {
        // While a hide animation runs this still returns true, because GONE is set only in its end
        // callback.
        return albumLayout.visibility == View.VISIBLE
    }
    
    /**
     * 设置点击事件
     * @param listener 弹窗操作回调
     */
    fun setOnAlbumItemClickListener(listener: OnAlbumItemClickListener) {
        this.onAlbumItemClickListener = listener
    }

    /**
     * 展开相册弹窗
     */
    fun show() {
        // Explicit show is not debounced, but it is still ignored during an animation.
        showAlbumDialog(true)
    }

     /**
     * 切换展开/收起状态
     */
    fun toggle() {
        // The only request that is subject to the 300 ms debounce.
        showAlbumDialog(null)
    }

    /**
     * 更新当前相册选中索引
     * @param currAlbumItemIndex 相册索引
     */
    fun updateCurrentAlbumIndex(currAlbumItemIndex: Int) {
        this.currAlbumItemIndex = currAlbumItemIndex
        // Before initAlbumItems has run the adapter is null, so only the field changes.
        albumItemsAdapter?.updateSelectedIndex(currAlbumItemIndex)
    }

    /**
     * 弹窗操作回调
     */
    interface OnAlbumItemClickListener {
        // 相册项点击事件
        fun onAlbumItemClick(position: Int, albumIndex: Int, albumName: String)
        // 动画开始回调
        fun onAlbumDialogChangedStart(isShow: Boolean)
        // 弹窗展开/收起状态改变回调
        fun onAlbumDialogVisibilityChanged(isVisible: Boolean) {}
    }
}
