/*
 * A bottom dialog for material print data, with print, abandon and used tabs backed by a
 * ViewPager, and one button that reports the current tab's action with the current data. show
 * stores the data as JSON in the arguments and either creates a dialog or updates an attached
 * one's listener and arguments and reloads it. loadPrintData parses those arguments and installs a
 * fresh pager adapter. Tab clicks, page changes and currentTab are kept in step. Child pages write
 * counts back into the shared printData through a callback.
 */
package com.elsazo.omp.modules.main.fragment.work.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.elsazo.log.LogFacade
import com.elsazo.omp.R
import com.elsazo.omp.modules.common.widget.LoadingFrame
import com.elsazo.omp.modules.dialog.BottomDialog
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData

import java.util.ArrayList

/**
 * 物料打印对话框
 */
class PrintDialog : BottomDialog() {

    companion object {
        const val TAG = "PrintDialog"
        const val ARG_DATA = "data"
        const val TAB_PRINT = 0
        const val TAB_ABANDON = 1
        const val TAB_USED = 2

        /**
         * 显示对话框
         */
        fun show(fragmentManager: FragmentManager, data: MaterialPrintData, onClickListener: PrintActionListener) {
            // 检查FragmentManager状态
            if (!isManagerValid(fragmentManager)) {
                // A destroyed manager, or one whose state is saved, would reject a commit, so the
                // call only logs and returns.
                LogFacade.error(TAG, "无法显示打印弹窗：FragmentManager无效")
                return
            }

            try {
                val oldDialog = fragmentManager.findFragmentByTag(TAG)
                // A fragment under this tag that is not a PrintDialog counts as absent, and a new
                // dialog is added.
                val newDialog = oldDialog as? PrintDialog
                val bundle = Bundle().apply {
                    // The data reaches the dialog as a JSON string, and loadPrintData parses its
                    // own object from this string.
                    putString(ARG_DATA, JSON.toJSONString(data))
                }

                if (newDialog == null) {
                    // 创建新对话框
                    PrintDialog().apply {
                        this.clickListener = onClickListener
                        arguments = bundle
                    }.show(fragmentManager, TAG)
                } else {
                    // 更新现有对话框（安全检查）
                    if (isAttached(newDialog)) {
                        newDialog.clickListener = onClickListener
                        newDialog.arguments = bundle
                        // loadPrintData reaches the views only after initViews has set them;
                        // before that, the null view fields make those steps do nothing.
                        newDialog.loadPrintData() // 专用方法加载新数据
                    } else {
                        // 对话框未附加，重新创建
                        LogFacade.error(TAG, "无法更新打印弹窗：对话框未附加到Activity")
                        // The detached instance is left under the tag, and a new one is added with
                        // the same tag.
                        PrintDialog().apply {
                            this.clickListener = onClickListener
                            arguments = bundle
                        }.show(fragmentManager, TAG)
                    }
                }
            } catch (e: Exception) {
                // Every failure here is logged and swallowed, so the caller gets no signal when
                // the dialog does not appear.
                LogFacade.error(TAG, "显示打印弹窗异常：${e.message}")
            }
        }

        /**
         * 关闭对话框
         */
        fun dismiss(fragmentManager: FragmentManager) {
            if (!isManagerValid(fragmentManager)) {
                LogFacade.error(TAG, "无法关闭弹窗：FragmentManager无效")
                return
            }

            try {
                val dialog = fragmentManager.findFragmentByTag(TAG) as? PrintDialog
                if (dialog != null && isAttached(dialog)) {
                    dialog.dismissAllowingStateLoss()
                } else {
                    LogFacade.error(TAG, "无法关闭弹窗：对话框未附加到Activity")
                }
            } catch (e: Exception) {
                LogFacade.error(TAG, "关闭弹窗异常：${e.message}")
            }
        }

        /**
         * 显示加载框
         */
        fun setLoading(fragmentManager: FragmentManager, show: Boolean = true) {
            if (!isManagerValid(fragmentManager)) {
                LogFacade.error(TAG, "无法显示加载框：FragmentManager无效")
                return
            }

            try {
                val dialog = fragmentManager.findFragmentByTag(TAG) as? PrintDialog
                if (dialog != null && isAttached(dialog)) {
                    // Only the dialog's own button and spinner change; the pages are not touched.
                    dialog.showLoading(show)
                } else {
                    LogFacade.error(TAG, "无法显示加载框：对话框未附加到Activity")
                }
            } catch (e: Exception) {
                LogFacade.error(TAG, "显示加载框异常：${e.message}")
            }
        }

        /**
         * 辅助方法：检查FragmentManager是否有效
         */
        private fun isManagerValid(fragmentManager: FragmentManager): Boolean {
            return try {
                !fragmentManager.isDestroyed && !fragmentManager.isStateSaved
            } catch (e: Exception) {
                // A manager that throws counts as invalid, so show, dismiss and setLoading then
                // only log.
                false
            }
        }

        /**
         * 辅助方法：检查Fragment是否附加到Activity
         */
        private fun isAttached(fragment: Fragment?): Boolean {
            // A null fragment counts as not attached, and both isAdded and a non-null activity are
            // required.
            return fragment != null && fragment.isAdded && fragment.activity != null
        }
    }

    // UI组件
    private var printTab: TextView? = null          // 打印页签
    private var abandonTab: TextView? = null        // 破损页签
    private var usedTab: TextView? = null           // 已用页签
    private var lineView: View? = null              // 选中状态指示条
    private var viewPager: ViewPager? = null        // 内容区域
    private var printButton: TextView? = null       // 打印按钮
    private var loadingFrame: LoadingFrame? = null  // 加载框

    // 数据和状态
    var clickListener: PrintActionListener? = null
    private var printData: MaterialPrintData? = null
    private var currentTab: Int = TAB_PRINT          // 默认为打印页签
    /**
     * Positions in this list equal the TAB_ constants and the ViewPager page indices, which
     * highlightTab, the tab click handlers and dispatchClick all rely on.
     */
    private val tabViews: MutableList<TextView?> = ArrayList()

    override fun isCancelable(): Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.dialog_print
    }

    override fun initViews(view: View) {
        // 初始化UI组件
        printTab = view.findViewById(R.id.printTabView)
        abandonTab = view.findViewById(R.id.abandonTabView)
        usedTab = view.findViewById(R.id.usedTabView)
        lineView = view.findViewById(R.id.lineView)
        viewPager = view.findViewById(R.id.viewPager)
        printButton = view.findViewById(R.id.printView)
        loadingFrame = view.findViewById(R.id.loading)
        // 将页签添加到列表（按顺序对应页签pages）
        tabViews.add(printTab)   // 索引0：打印
        tabViews.add(abandonTab) // 索引1：破损
        tabViews.add(usedTab)    // 索引2：已用

        // 加载数据到UI
        loadPrintData()
    }

    override fun bindClickListeners(view: View) {
        // 关闭按钮
        view.findViewById<View>(R.id.closeView).setOnClickListener { dismiss() }

        // 页签点击监听
        tabViews.forEachIndexed { index, textView ->
            textView?.setOnClickListener {
                highlightTab(index) // 更新选中状态
                // If the pager is already on this page, onPageSelected is not called and
                // currentTab stays as it was.
                viewPager?.currentItem = index // 切换页面
            }
        }

        // 按钮点击监听
        printButton?.setOnClickListener {
            dispatchClick() // 触发对应页签的点击事件
        }
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // This is where currentTab follows the user's navigation, so dispatchClick acts on
                // the page the user last settled on.
                currentTab = position // 更新当前页签
                highlightTab(currentTab) // 更新UI高亮
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Starts with the print tab highlighted, matching currentTab's default.
        highlightTab(TAB_PRINT)

    }

    /**
     * 加载对话框数据（处理新数据的逻辑）
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadPrintData() {
        // 解析数据
        try {
            // Because this uses let rather than ?.let, a missing argument still goes to
            // parseObject as null, and an exception keeps the previous printData.
            arguments?.getString(ARG_DATA).let {
                printData = JSON.parseObject(it, MaterialPrintData::class.java)
            }
        } catch (e: Exception) {
            // After a parse failure, the earlier printData, possibly null, is still passed to the
            // new adapter.
            e.printStackTrace()
        }

        // 初始化或更新ViewPager
        viewPager?.adapter = PrintPagerAdapter(
            childFragmentManager,
            TAB_PRINT,
            printData,
            // ViewPager子Fragment的回调监听
            object : WorkDialogListener {
                override fun setAbandonCount(abandonCount: String?) {
                    // Pages edit fields of the same printData that dispatchClick later hands to
                    // the listener, so the button reports the edited counts.
                    printData?.abandonCount = abandonCount
                }

                // Dismiss requests from the pages are ignored here.
                override fun dismiss() {
                }

                override fun setPrintCount(printCount: Int) {
                    printData?.printCount = printCount
                }
            }
        )
        // Resetting to the print tab keeps currentTab and the highlight in step after a new
        // adapter is installed.
        currentTab = TAB_PRINT
        highlightTab(TAB_PRINT)
    }

    /**
     * 设置页签选中状态
     * @param selectedIndex 选中的页签索引
     */
    private fun highlightTab(selectedIndex: Int) {
        var selectedTab: TextView? = null
        // 更新所有页签样式
        tabViews.forEachIndexed { index, textView ->
            if (index == selectedIndex) {
                // 选中状态
                if (textView != null) {
                    textView.setTextColor(Color.parseColor("#161C27"))
                    textView.paint.isFakeBoldText = true
                }
                // selectedTab stays null when selectedIndex matches no entry or that tab view is
                // missing.
                selectedTab = textView
            } else if (textView != null) {
                // 未选中状态
                textView.setTextColor(Color.parseColor("#626D80"))
                textView.paint.isFakeBoldText = false
            }
        }

        // 移动选中状态指示线到对应页签下方
        lineView?.let {
            // The params are assigned back, not just changed in place, so the view lays out again
            // under the new tab.
            it.layoutParams = (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The line is pinned to the selected tab's start, end and bottom; with no selected
                // tab, all three get 0.
                startToStart = selectedTab?.id ?: 0
                endToEnd = selectedTab?.id ?: 0
                topToBottom = selectedTab?.id ?: 0
            }
        }
    }

    /**
     * 处理按钮点击事件（根据当前页签触发对应回调）
     */
    private fun dispatchClick() {
        printData?.let {
            // Nothing is sent while printData is null or when currentTab matches none of the three
            // constants.
            when (currentTab) {
                TAB_PRINT -> clickListener?.onPrint(it)
                TAB_ABANDON -> clickListener?.onAbandon(it)
                TAB_USED -> clickListener?.onUsed(it)
            }
        }
    }

    /**
     * 显示/隐藏加载框
     */
    fun showLoading(show: Boolean = true) {
        // The button stays disabled while loading, so the action cannot fire again until
        // setLoading is called with show = false.
        if (show) {
            loadingFrame?.startLoading()
            printButton?.isEnabled = false // 加载中禁用按钮
        } else {
            loadingFrame?.stopLoading()
            printButton?.isEnabled = true
        }
    }

    /**
     * 打印操作监听器
     */
    interface PrintActionListener {
        /**
         * 打印操作回调
         */
        fun onPrint(data: MaterialPrintData)

        /**
         * 破损操作回调
         */
        fun onAbandon(data: MaterialPrintData)

        /**
         * 已用操作回调
         */
        fun onUsed(data: MaterialPrintData)
    }
}
