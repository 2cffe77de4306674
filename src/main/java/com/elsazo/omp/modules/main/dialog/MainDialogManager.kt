/*
 * Queues dialogs for the main screen and shows them one at a time, highest priority first. enqueue
 * drops skippable requests while a dialog is up, as well as tags already queued, then re-sorts the
 * queue and calls showNextDialog. showNextDialog shows a dialog only when MainActivity is on top
 * and resumed, picking the first queued dialog that fits the current tab. The isShowing flag and
 * each dialog's confirm callback chain the next dialog. Dialogs that cannot show yet stay queued
 * until showCachedDialog, another enqueue or a confirm callback tries again.
 */
package com.elsazo.omp.modules.main.dialog

import com.elsazo.log.LogFacade
import com.elsazo.omp.base.activity.ActivityStack
import com.elsazo.omp.modules.main.MainActivity

object MainDialogManager {
    const val TAG = "MainDialogManager"

    // 弹窗优先级
    const val PRIORITY_HIGH = 3
    const val PRIORITY_MEDIUM = 2
    const val PRIORITY_LOW = 1

    private val pendingDialogs = mutableListOf<DialogWrapper>()
    private var isShowing = false

    // 重新尝试展示缓存的弹窗
    fun showCachedDialog() {
        LogFacade.debug(TAG, "展示缓存弹窗")
        showNextDialog()
    }

    /**
     * 入队弹窗
     * @param dialog 弹窗
     * @param tag 弹窗名称
     * @param priority 优先级
     * @param requiredTab 需要展示的Tab
     * @param skippable 正在展示弹窗时是否可以跳过
     */
    @JvmOverloads
    fun enqueue(
        dialog: DialogHost,
        tag: String = "",
        priority: Int = PRIORITY_MEDIUM,
        requiredTab: Int? = null,
        skippable: Boolean = false
    ) {
        LogFacade.debug(TAG, "展示弹窗: 名称: $tag 优先级: $priority " +
            "需要tab: $requiredTab 是否可以跳过: $skippable")
        // 如果已经在展示弹窗，且当前弹窗可以跳过，直接跳过
        if (isShowing && skippable) {
            return
        }

        // 检查是否已经存在相同标签的弹窗
        if (pendingDialogs.any { it.tag == tag }) {
            return
        }

        // 将弹窗添加到队列
        pendingDialogs.add(DialogWrapper(dialog, tag, priority, requiredTab))
        // sortWith is stable, so dialogs with equal priority keep their insertion order.
        if (pendingDialogs.size > 1) {
            // 按优先级降序排序
            pendingDialogs.sortWith(PriorityComparator())
        }

        pendingDialogs.forEachIndexed { index, dialogWrapper ->
            LogFacade.debug(TAG, "弹窗队列$index:名称:${dialogWrapper.tag} 优先级:${dialogWrapper.priority}")
        }

        // 尝试显示下一个弹窗
        showNextDialog()
    }

    /**
     * 展示队列中下一个符合条件的弹窗
     */
    private fun showNextDialog() {
        val pendingDialogs = pendingDialogs
        LogFacade.debug(TAG, "等待展示的弹窗数量:${pendingDialogs.size} 是否正在展示:$isShowing")
        // While one dialog is showing, every other dialog waits until its confirm callback clears
        // the flag.
        if (isShowing) return
        if (pendingDialogs.isEmpty()) {
            isShowing = false
            return
        }

        val currentActivity = ActivityStack.INSTANCE.currentActivity

        // 检查顶部Activity是否是MainActivity，不是则不展示弹窗
        if (currentActivity !is MainActivity) {
            LogFacade.debug(TAG, "顶部Activity不是MainActivity，暂不展示弹窗")
            isShowing = false
            return
        }

        // 检查Activity是否处于Resume状态
        if (!currentActivity.isResumed) {
            LogFacade.debug(TAG, "MainActivity不在Resume状态，暂不展示弹窗")
            isShowing = false
            return
        }

        // 获取当前所在的Tab
        val tabCount = currentActivity.getTabCount()

        // 查找符合当前Tab要求的弹窗
        val nextDialog = pendingDialogs.firstOrNull { dialog ->
            dialog.requiredTab == null || dialog.requiredTab == tabCount
        }

        // 如果没有符合条件的弹窗，暂不展示
        if (nextDialog == null) {
            // The search takes the first dialog, in priority order, whose requiredTab is null or
            // equals getTabCount(). Example: if the queue requires tabs 2 and 3 and getTabCount
            // returns 1, nothing is shown and both stay queued.
            LogFacade.debug(TAG, "没有符合当前Tab($tabCount)要求的弹窗，暂不展示")
            isShowing = false
            return
        }

        // 从队列中移除指定的弹窗
        this.pendingDialogs.remove(nextDialog)

        // The callback is set before showing so that confirming clears the flag and moves straight
        // on to the next eligible dialog.
        nextDialog.dialog.setOnConfirm {
            isShowing = false
            // 弹窗回调后，继续展示下一个弹窗
            showNextDialog()
        }
        nextDialog.dialog.showDialog(currentActivity.supportFragmentManager, nextDialog.tag)
        isShowing = true
    }

    /**
     * 弹窗包装类
     */
    data class DialogWrapper(
        val dialog: DialogHost,
        val tag: String,
        val priority: Int,
        val requiredTab: Int?
    )

    /**
     * 优先级比较器
     */
    private class PriorityComparator : Comparator<DialogWrapper> {
        /**
         * The arguments are swapped to sort in descending order, so PRIORITY_HIGH (3) sorts ahead
         * of PRIORITY_LOW (1).
         */
        override fun compare(o1: DialogWrapper, o2: DialogWrapper): Int {
            return compareValues(o2.priority, o1.priority)
        }
    }
}
