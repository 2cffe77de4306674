/*
 * Declares the panel presenter contract plus shared constants: ActionCode values 1 to 4, and the
 * SwitchKey strings that name each stored switch. SwitchDelegate compares an item's key against
 * these strings to decide whether a toggle changes the environment or network logging.
 */
package com.elsazo.omp.modules.test.panel.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface TestPanelPresenter extends BasePresenter {

    interface ActionCode {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    interface SwitchKey {
        /**
         * 调试面板
         */
        String DEBUG_PANEL = "switch_debug_panel";
        /**
         * 环境 - 开发
         */
        String ENV_DEV = "switch_env_dev";
        /**
         * 环境 - 测试
         */
        String ENV_QA = "switch_env_qa";
        /**
         * 环境 - 线上
         */
        String ENV_ONLINE = "switch_env_online";
        /**
         * 网络日志
         */
        String NETWORK_LOG = "switch_network_log";
        String NETWORK_GROUP_LOG = "switch_network_group_log";
    }

    @Override
    void detachView();
}
