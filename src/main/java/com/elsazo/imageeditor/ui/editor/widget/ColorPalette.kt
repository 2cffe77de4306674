/*
 * Shows a row of circular colour dots and reports which colour the user taps. The constructor
 * clears the given container and fills it with one dot per preset colour, tagging each dot with
 * its colour value. A tap animates the tapped dot up and the previous one back down, then calls
 * onColorSelected. selectColor and clearSelection change only the highlight and never call the
 * callback. No dot is highlighted until a tap or a selectColor call.
 */
package com.elsazo.imageeditor.ui.editor.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.elsazo.imageeditor.ui.editor.util.DensityUtil

/**
 * 颜色选择板
 * 
 * 一排颜色圆点，点击后回调所选颜色。
 */
class ColorPalette(
    private val context: Context,
    private val container: LinearLayout,
    private val onColorSelected: (Int) -> Unit
) {
    
    companion object {
        // 默认颜色（预设列表的第一个）
        val defaultColor = Color.parseColor("#FA5051")

        // 预设颜色
        val presetColors = listOf(
            defaultColor,
            Color.parseColor("#FF2D55"),
            Color.parseColor("#FF9F00"),
            Color.parseColor("#FFD600"),
            Color.parseColor("#0AD388"),
            Color.parseColor("#34B3FF"),
            Color.parseColor("#3A53FF"),
            Color.parseColor("#6A6CF2"),
            Color.WHITE,                   // 白色
            Color.BLACK                    // 黑色
        )
        
        // 尺寸常量
        private const val ITEM_SIZE_DP = 24f
        /**
         * With a 12dp end margin on every dot and a start margin on the first only, ten 24dp dots
         * take 240 + 120 + 12 = 372dp across.
         */
        private const val ITEM_MARGIN_DP = 12f
        private const val STROKE_WIDTH_DP = 3f
        
        // 动画常量
        private const val ANIM_DURATION = 200L
        /**
         * Scaling does not change layout size, so a selected 24dp dot draws at 28.8dp and spills
         * 2.4dp into each side margin without moving its neighbours.
         */
        private const val SCALE_SELECTED = 1.2f
        private const val SCALE_NORMAL = 1.0f
        private const val ALPHA_SELECTED = 1.0f
        private const val ALPHA_NORMAL = 0.8f
    }
    
    // 当前选中的颜色视图
    private var selectedView: View? = null
    
    // 尺寸（像素）
    private val itemSizePx = DensityUtil.dpToPx(ITEM_SIZE_DP)
    private val itemMarginPx = DensityUtil.dpToPx(ITEM_MARGIN_DP)
    private val strokeWidthPx = DensityUtil.dpToPx(STROKE_WIDTH_DP)
    
    init {
        // Runs in the constructor, so the container already holds the dots when construction
        // returns.
        buildItems()
    }
    
    /**
     * 构建颜色圆点列表
     */
    private fun buildItems() {
        // Clears whatever the container held, so the container ends up with only the dots and
        // selectColor's tag search runs over them.
        container.removeAllViews()
        
        presetColors.forEachIndexed { index, color ->
            val itemView = createItemView(color, index)
            container.addView(itemView)
        }
    }
    
    /**
     * 创建单个颜色圆点视图
     */
    private fun createItemView(color: Int, index: Int): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                itemSizePx.toInt(),
                itemSizePx.toInt()
            ).apply {
                // Only the first dot gets a start margin; the end margins on every dot supply the
                // gaps between dots and after the last one.
                if (index == 0) {
                    marginStart = itemMarginPx.toInt()
                }
                marginEnd = itemMarginPx.toInt()
            }
            
            // 创建圆形背景
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
                setStroke(strokeWidthPx.toInt(), Color.WHITE)
            }
            
            // 初始状态
            alpha = ALPHA_NORMAL
            scaleX = SCALE_NORMAL
            scaleY = SCALE_NORMAL
            
            // 点击事件
            setOnClickListener {
                // Highlights before calling back, so the callback already sees the new selection;
                // tapping the selected dot again skips the animation but still reports the colour.
                selectView(this)
                onColorSelected(color)
            }
            
            // 保存颜色值便于查找
            tag = color
        }
    }
    
    /**
     * 选中指定视图
     */
    private fun selectView(view: View) {
        // Identity check stops a repeated selection of the same dot from restarting its animation.
        if (selectedView === view) return
        
        selectedView?.let { animateSelection(it, false) }
        selectedView = view
        animateSelection(view, true)
    }
    
    /**
     * 带动画的选中状态切换
     */
    private fun animateSelection(view: View, isSelected: Boolean) {
        // Each call animates from the dot's current scale and alpha, so switching quickly part-way
        // through an animation continues from where it is.
        view.animate()
            .scaleX(if (isSelected) SCALE_SELECTED else SCALE_NORMAL)
            .scaleY(if (isSelected) SCALE_SELECTED else SCALE_NORMAL)
            .alpha(if (isSelected) ALPHA_SELECTED else ALPHA_NORMAL)
            .setDuration(ANIM_DURATION)
            .start()
    }
    
    /**
     * 根据颜色值选中对应的圆点
     * 如果颜色不在预设列表中，则不做任何改变
     */
    fun selectColor(color: Int) {
        // 使用颜色作为 tag 来查找对应的视图
        container.findViewWithTag<View>(color)?.let { view ->
            selectView(view)
        }
    }
    
    /**
     * 取消所有选中状态
     */
    fun clearSelection() {
        // Animates the dot back to normal; with no selection this does nothing.
        selectedView?.let { animateSelection(it, false) }
        selectedView = null
    }
}
