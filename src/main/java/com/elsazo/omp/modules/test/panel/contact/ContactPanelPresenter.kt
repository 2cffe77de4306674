/*
 * Builds the fixed row list for a test panel and hands it to the attached view. attachView keeps
 * the view only when it is a TestPanelView. initialize reads stored flags from SpUtils and
 * environment state from EnvSwitch, lays out dividers, switches and entrance rows, then calls
 * showItems. detachView clears the reference, so any initialize call after it builds the list but
 * shows nothing.
 */
package com.elsazo.omp.modules.test.panel.contact

import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.modules.test.panel.model.DividerItem
import com.elsazo.omp.modules.test.panel.model.EntranceItem
import com.elsazo.omp.modules.test.panel.model.SwitchItem
import com.elsazo.omp.network.EnvSwitch

class ContactPanelPresenter : TestPanelPresenter {

    /**
     * Holds the attached view despite its name; it is null before attachView, after detachView, or
     * when the passed view is not a TestPanelView.
     */
    private var presenter: TestPanelView? = null

    override fun attachView(baseView: MvpView) {
        (baseView as? TestPanelView)?.let {
            presenter = it
        }
    }

    override fun initialize() {
        val itemList = mutableListOf<IItem>()

        // Divider heights are converted from dp to pixels here: a 1 dp line at the top and 8 dp
        // gaps between the groups.
        itemList.add(DividerItem(ScreenUtils.dpToPxInt(1)))
        itemList.add(
            SwitchItem(
                "快捷入口",
                "switch_debug_panel",
                SpUtils.getInstance().getBoolean("switch_debug_panel", false)
            )
        )
        // second argument is the entrance type handled by the panel
        itemList.add(
            EntranceItem(
                "扫一扫",
                3
            )
        )
        itemList.add(
            EntranceItem(
                "JsBridge测试",
                2
            )
        )
        itemList.add(
            EntranceItem(
                "业务测试",
                4
            )
        )
        itemList.add(DividerItem(ScreenUtils.dpToPxInt(8)))
        // Environment switches take their state from EnvSwitch rather than from a stored
        // preference.
        itemList.add(SwitchItem("DEV环境", "switch_env_dev", EnvSwitch.isDevEnv))
        itemList.add(SwitchItem("QA环境", "switch_env_qa", EnvSwitch.isQaEnv))
        itemList.add(
            SwitchItem(
                "生产环境",
                "switch_env_online",
                EnvSwitch.isReleaseEnv
            )
        )
        itemList.add(DividerItem(ScreenUtils.dpToPxInt(8)))
        // Both logging flags default to false, so with nothing stored both switches start off.
        val isNetworkLog = SpUtils.getInstance().getBoolean("switch_network_log", false)
        val isNetworkGroup = SpUtils.getInstance().getBoolean("switch_network_group_log", false)
        itemList.add(SwitchItem("网络日志", "switch_network_log", isNetworkLog))
        itemList.add(SwitchItem("网络分组", "switch_network_group_log", isNetworkGroup))
        // The list is built once per call, so whether the log viewer entrance appears depends on
        // the flag as read above.
        if (isNetworkLog) {
            itemList.add(
                EntranceItem(
                    "查看网络日志",
                    1
                )
            )
        }

        // Skipped when no view is attached.
        presenter?.showItems(itemList)
    }

    override fun detachView() {
        presenter = null
    }
}
