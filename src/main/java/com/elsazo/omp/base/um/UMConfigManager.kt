/*
 * Sets up the crash and performance reporting SDK: init starts the log uploader, tags crashes with
 * a user label and registers crash and performance callbacks, in that order. UMLogLogger.init
 * reads userLabel too, so the user session should be filled before init runs. The callbacks record
 * the event type as custom mapping strings. The crash callback returns a description from
 * UMDataCollector, or a fixed label when that fails.
 */
package com.elsazo.omp.base.um

import com.efs.sdk.base.custommapping.IUMPerfCallback
import com.elsazo.log.LogFacade
import com.elsazo.omp.modules.account.UserSession
import com.umeng.umcrash.IUMCrashCallbackWithType
import com.umeng.umcrash.UMCrash
import com.umeng.umcrash.custommapping.UAPMCustomMapping

object UMConfigManager {
    
    private const val TAG = "UMConfigManger"

    fun init() {
        UMLogLogger.init()
        setCrashUserId()
        registerCallbacks()
    }

    /**
     * Built from the current session on every read: a blank name gives an empty label, a phone
     * shorter than 4 characters gives the name alone, otherwise name plus the phone's last four
     * characters, e.g. name A and phone 12345678 give A5678.
     */
    val userLabel: String
        get() {
            val phone = UserSession.getUserInfo().mobilePhone.orEmpty()
            val name = UserSession.getUserInfo().employeeName.orEmpty()

            if (name.isBlank()) return ""
            if (phone.isNullOrBlank() || phone.length < 4) return name

            val phoneSuffix = phone.takeLast(4)
            return "$name$phoneSuffix"
        }

    private fun setCrashUserId() {
        // The label is captured once during init; nothing here refreshes it when the session user
        // changes later.
        UMCrash.addCustomInfo("userId", userLabel)
    }

    private fun registerCallbacks() {
        registerCrashCallback()
        registerPerfCallback()
    }

    private fun registerPerfCallback() {
        UMCrash.registerPerfCallback { perfType ->
            recordPerfType(perfType)
        }
    }

    private fun recordPerfType(perfType: IUMPerfCallback.PerfType) {
        UAPMCustomMapping.putStringParam("s4", perfType.toString())
    }

    private fun registerCrashCallback() {
        UMCrash.registerUMCrashCallback { crashType ->
            describeCrash(crashType)
        }
        LogFacade.info(TAG, "友盟崩溃回调注册完成")
    }

    private fun describeCrash(crashType: IUMCrashCallbackWithType.CrashType?): String {
        // A null type makes the non-null assertion throw inside the try, so it ends in the catch
        // and yields the unknown-type label; a collector failure likewise falls back to a per-type
        // label.
        return try {
            recordCrashType(crashType!!)
            val info = UMDataCollector.instance.getCrashInfo(crashType)
            LogFacade.info(TAG, "友盟崩溃回调 - 类型: $crashType, 信息: $info")
            info
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(TAG, "友盟崩溃回调处理失败", e)
            when (crashType) {
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_JAVA -> "Java崩溃"
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_NATIVE -> "Native崩溃"
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_ANR -> "ANR异常"
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_CUSTOM_LOG -> "自定义错误"
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_BLOCK -> "界面卡顿"
                else -> "未知崩溃类型"
            }
        }
    }

    /**
     * Each crash type writes its own key, so several types can be flagged in one process; other
     * types record nothing.
     */
    private fun recordCrashType(crashType: IUMCrashCallbackWithType.CrashType) {
        when (crashType) {
            IUMCrashCallbackWithType.CrashType.CRASH_TYPE_NATIVE -> UAPMCustomMapping.putStringParam("s5", "native")
            IUMCrashCallbackWithType.CrashType.CRASH_TYPE_JAVA -> UAPMCustomMapping.putStringParam("s6", "java")
            IUMCrashCallbackWithType.CrashType.CRASH_TYPE_ANR -> UAPMCustomMapping.putStringParam("s7", "anr")
            IUMCrashCallbackWithType.CrashType.CRASH_TYPE_CUSTOM_LOG -> UAPMCustomMapping.putStringParam("s8", "自定义")
            IUMCrashCallbackWithType.CrashType.CRASH_TYPE_BLOCK -> UAPMCustomMapping.putStringParam("s9", "卡顿")
            else -> {
            }
        }
    }
}
