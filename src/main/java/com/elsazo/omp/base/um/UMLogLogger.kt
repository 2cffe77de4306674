/*
 * Forwards app log records to the remote log SDK and does its one-time setup. The companion init
 * configures the crash SDK with the user label and app version, and a state field makes repeat
 * calls skip. log() maps Android priorities to the matching ULogManager call.
 */
package com.elsazo.omp.base.um

import android.os.Bundle
import android.util.Log
import com.elsazo.log.LogData
import com.elsazo.log.LogFacade
import com.elsazo.log.interceptor.Interceptor
import com.elsazo.log.logger.BaseLogger
import com.elsazo.omp.base.utils.AppInfoUtils
import com.umeng.logsdk.ULogManager
import com.umeng.umcrash.UMCrash

class UMLogLogger : BaseLogger() {

    companion object {
        private const val TAG = "UMLogLogger"

        private const val STATE_UNINITIALIZED = 0
        private const val STATE_INITIALIZING = 1
        private const val STATE_INITIALIZED = 2
        private var initState = STATE_UNINITIALIZED

        fun init() {
            val userId = UMConfigManager.userLabel

            if(initState != STATE_UNINITIALIZED) {
                LogFacade.info(TAG, "友盟日志已初始化或正在初始化中，跳过重复初始化，用户信息=$userId 当前状态=$initState")
                return
            }
            
            initState = STATE_INITIALIZING
            
            // A blank label resets the state to uninitialized, so a later init call, once the
            // session has a user, can try again.
            if (userId.isBlank()) {
                LogFacade.info(TAG, "友盟日志初始化失败：用户ID为空")
                initState = STATE_UNINITIALIZED
                return
            }

            val initConfig = Bundle()
            initConfig.putBoolean("enableCodeLog", true)
            initConfig.putString("log_user_id", userId)
            UMCrash.initConfig(initConfig)

            UMCrash.setAppVersion(AppInfoUtils.getVersionName(), "", AppInfoUtils.getVersionCode().toString())

            initState = STATE_INITIALIZED
            LogFacade.info(TAG, "友盟拉取日志初始化成功，用户ID: $userId")
        }
    }

    override val name: String
        get() = TAG

    override val interceptors: List<Interceptor>
        get() = emptyList()

    override fun log(logData: LogData) {
        val tag = logData.tag
        val msg = logData.message
        // Priorities outside VERBOSE through ERROR, such as Log.ASSERT, are dropped.
        when (logData.level) {
            Log.VERBOSE -> ULogManager.v(tag, msg)
            Log.DEBUG -> ULogManager.d(tag, msg)
            Log.INFO -> ULogManager.i(tag, msg)
            Log.WARN -> ULogManager.w(tag, msg)
            Log.ERROR -> ULogManager.e(tag, msg)
            else -> {
            }
        }
    }
}
