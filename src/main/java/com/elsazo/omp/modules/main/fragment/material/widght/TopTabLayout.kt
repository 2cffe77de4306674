/*
 * A horizontal row of equal-width tabs, each made of a centred label and a red bottom indicator.
 * setTabs rebuilds every tab view from a list of TabData and selects the first tab. A tap restyles
 * the tapped tab through selectTab and then reports its TabData to the registered listener. The
 * selected tab shows dark bold text with a visible indicator, and the others show gray normal text
 * with the indicator hidden.
 */
package com.elsazo.omp.modules.main.fragment.material.widght

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.dpToPxInt

class TopTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class TabData(
        val content: String?,  // 选项卡内容
        val position: Int, // 记录当前的下标
        val type: String? = null // 记录当前的类别
    )

    private val selectedColor = Color.parseColor("#FF191C27")

    private val unselectedColor = Color.parseColor("#FF5A6073")

    /**
     * This is an index into tabViews, and it names the tab currently styled as selected.
     */
    private var selectedIndex = 0

    private var onTabSelectedListener: ((TabData) -> Unit)? = null
    /**
     * This list holds one frame per tab, in the same order the tabs were added.
     */
    private var tabViews = mutableListOf<FrameLayout>()

    /**
     * 设置选项卡数据
     */
    fun setTabs(tabs: List<TabData>) {
        removeAllViews()
        tabViews.clear()
        selectedIndex = 0
        // Returning before selectTab keeps an empty list from indexing into an empty tabViews.
        if (tabs.isEmpty()) return
        // Width comes from the whole screen, not from this view, and the integer division drops
        // any remainder. For example, 1080 px across 4 tabs gives 270 px each.
        val tabWidth = context.resources.displayMetrics.widthPixels / tabs.size
        tabs.forEach { tab ->
            val tabView = createTabView(tab, tabWidth)
            addView(tabView)
            tabViews.add(tabView)
        }

        selectTab(0)
    }

    fun setOnTabSelectedListener(listener: (TabData) -> Unit) {
        this.onTabSelectedListener = listener
    }

    /**
     * Builds the view of one tab. The label is added as child 0 and the indicator as child 1,
     * which is the order selectTab relies on.
     */
    private fun createTabView(tab: TabData, width: Int): FrameLayout {
        val frameLayout = FrameLayout(context).apply {
            layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)
        }

        // 添加文字标签
        val textView = TextView(context).apply {
            text = tab.content
            textSize = 14F
            gravity = Gravity.CENTER
            setTextColor(unselectedColor)
            paint.isFakeBoldText = false
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                topMargin = 10.dpToPxInt()
                bottomMargin = 10.dpToPxInt()
            }
        }
        // 添加指示器
        val indicator = View(context).apply {
            visibility = View.INVISIBLE
            background = ShapeDrawables.solidDrawable("#FFFC3F41", 2F)
            layoutParams = FrameLayout.LayoutParams(
                24.dpToPxInt(), 2.dpToPxInt()
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
        }

        frameLayout.addView(textView)
        frameLayout.addView(indicator)

        // 添加点击监听
        frameLayout.setOnClickListener {
            // Selection uses tab.position rather than the tab's place in the list. position must
            // therefore equal the tab's index in the list passed to setTabs, or the wrong tab is
            // styled or the lookup goes out of bounds.
            selectTab(tab.position)
            // The listener runs after the visual selection has changed, and it also runs when the
            // already selected tab is tapped again.
            onTabSelectedListener?.invoke(tab)
        }

        return frameLayout
    }

    private fun selectTab(index: Int) {
        // selectedIndex is reset by setTabs, so it is a valid index in the current tabViews.
        val previousView = tabViews[selectedIndex]
        // When index equals selectedIndex, as with the selectTab(0) call in setTabs, both lookups
        // return the same frame. It is first cleared and then set as selected.
        val newView = tabViews[index]

        // 取消之前选中状态
        previousView.getChildAt(0)?.let {
            val textView = it as TextView
            textView.setTextColor(unselectedColor)
            textView.paint.isFakeBoldText = false
        }
        previousView.getChildAt(1)?.visibility = View.INVISIBLE

        // 设置新选中状态
        newView.getChildAt(0)?.let {
            val textView = it as TextView
            textView.setTextColor(selectedColor)
            textView.paint.isFakeBoldText = true
        }
        newView.getChildAt(1)?.visibility = View.VISIBLE

        selectedIndex = index
    }
}
