/*
 * Builds crash diagnostics for the Umeng crash SDK in two forms: a short pipe-separated line
 * returned to the crash-type callback, and a full key-value map for a given thread and throwable
 * that formatCrashReport turns into a multi-section text report. getCrashInfo picks a collector by
 * crash type, and every branch ends in collectBlockInfo, which joins getBasicInfo and
 * getPageStatus; only the ANR branch appends memory fields to that line. collectCrashInfo fills
 * one HashMap through a fixed series of section collectors, and each collector catches its own
 * exceptions and writes an "_error" key, so one failing section does not drop the others. The
 * context is read from AppContext on every access, so the application must be set before anything
 * is collected.
 */
package com.elsazo.omp.base.um

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.text.format.Formatter

import com.elsazo.log.LogFacade
import com.elsazo.omp.OmpApplication
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.activity.ActivityLifecycleMonitor
import com.umeng.umcrash.IUMCrashCallbackWithType

import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 数据收集器，提供友盟崩溃日志的数据收集功能
 */
class UMDataCollector {

    companion object {
        private const val TAG = "CrashDataCollector"

        /**
         * Lazily created single instance; SYNCHRONIZED mode means concurrent first accesses from
         * several threads still create only one collector.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UMDataCollector()
        }

        @JvmStatic
        val instance: UMDataCollector
            get() = lazyInstance.value
    }

    /**
     * Re-entry guard for collectCrashInfo. It is set with compareAndSet on entry and cleared in
     * finally, so a second call while one is running returns a one-entry map instead of starting a
     * nested or concurrent collection.
     */
    private val collecting = AtomicBoolean(false)

    /**
     * Shared by collectBasicInfo and getBasicInfo; it uses the default locale and the default time
     * zone, with second resolution.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Read from AppContext on every access, so collection needs the application to be set first.
     */
    private val context: Context
        get() = AppContext.application

    // 友盟日志
    fun getCrashInfo(crashType: IUMCrashCallbackWithType.CrashType): String {
        // The dispatch and the truncation are both inside the try, so the callback always gets a
        // string. On failure it gets a prefix plus at most 50 characters of the message, or the
        // text "null" when the message is null.
        return try {
            // The Java, native, block, custom-log and else branches all return the same
            // collectBlockInfo text; only CRASH_TYPE_ANR adds anything.
            val logInfo = when (crashType) {
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_JAVA -> {
                    collectJavaCrashInfo()
                }
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_NATIVE -> {
                    collectNativeCrashInfo()
                }
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_ANR -> {
                    collectAnrInfo()
                }
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_BLOCK -> {
                    collectBlockInfo()
                }
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_CUSTOM_LOG -> {
                    collectCustomLogInfo()
                }
                else -> {
                    collectDefaultInfo()
                }
            }
            // 友盟回调返回的长度限制：最大256字符
            if (logInfo.length > 256) {
                logInfo.substring(0, 253) + "..."
            } else {
                logInfo
            }
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(TAG, "收集友盟崩溃信息失败", e)
            "收集信息失败: ${e.message?.take(50)}"
        }
    }

    /**
     * 收集Java崩溃信息
     */
    private fun collectJavaCrashInfo(): String {
        return collectBlockInfo()
    }

    /**
     * 收集Native崩溃信息
     */
    private fun collectNativeCrashInfo(): String {
        return collectBlockInfo()
    }

    /**
     * 收集ANR信息
     */
    private fun collectAnrInfo(): String {
        // 收集ANR相关的具体信息
        val anrInfo = HashMap<String, String>()
        // collectMemoryInfo catches its own errors, so the map may hold only memory_info_error
        // instead of the memory fields.
        collectMemoryInfo(anrInfo)

        // 返回普通类型的信息
        val basicInfo = collectBlockInfo()

        // 合并基础信息和ANR特有信息
        val result = StringBuilder()
        result.append(basicInfo)
        // Each entry is appended as "|key:value". HashMap iteration order is unspecified, so the
        // order of the memory fields, and which of them survive truncation, is not fixed.
        anrInfo.forEach { (key, value) ->
            result.append("|").append(key).append(":").append(value)
        }

        return result.toString()
    }

    /**
     * 收集自定义日志信息
     */
    private fun collectCustomLogInfo(): String {
        return collectBlockInfo()
    }

    /**
     * 收集默认信息
     */
    private fun collectDefaultInfo(): String {
        return collectBlockInfo()
    }

    /**
     * 收集卡顿信息
     */
    private fun collectBlockInfo(): String {
        // getBasicInfo text starts with "时间:" and getPageStatus text starts with "|", so together
        // they form one pipe-separated line. Both helpers also catch internally, so this outer
        // catch only sees errors that escape them.
        return StringBuilder().apply {
            try {
                // 基础信息
                append(getBasicInfo())
                // 根据 ActivityLifecycleMonitor 收集前后台、页面数据、停留时长等信息
                append(getPageStatus())
            } catch (e: Exception) {
                append("卡顿信息收集异常")
            }
        }.toString()
    }


    /**
     * 收集崩溃信息
     */
    fun collectCrashInfo(thread: Thread, ex: Throwable): Map<String, String> {
        // When another collection is already in progress, the caller gets back only the
        // collection_error entry and none of the crash details.
        if (!collecting.compareAndSet(false, true)) {
            return mapOf("collection_error" to "Already collecting crash info")
        }

        // formatCrashReport looks up specific key names from this map, so renaming a key here
        // leaves the matching report line showing "null".
        val crashInfo = HashMap<String, String>()

        // The outer catch handles only what escapes the per-section catches. It records
        // collection_error and keeps whatever sections were already filled.
        try {
            // 时间 、线程名称、异常类型、异常堆栈
            collectBasicInfo(crashInfo, thread, ex)

            // 系统版本、机型
            collectDeviceInfo(crashInfo)

            // APP 包名、版本号、APP 版本名、APP安装时间、APP 更新时间
            collectAppInfo(crashInfo)

            // 总可用内存、可用内存、内存阈值、低内存状态 运行虚拟机能获取的最大内存、已经获取的内存、空闲的内存
            collectMemoryInfo(crashInfo)

            // 总存储空间、可用存储空间、存储使用率
            collectStorageInfo(crashInfo)

            // 根据 ActivityLifecycleMonitor 收集页面信息
            collectPageInfo(crashInfo)

        } catch (e: Exception) {
            crashInfo["collection_error"] = "Error during crash info collection: ${e.message}"
            LogFacade.errorWithThrowable(TAG, "Error collecting crash info", e)
        } finally {
            // Clearing the flag in finally matters: if an exception left it set, every later call
            // would return the "Already collecting" map.
            collecting.set(false)
        }

        return crashInfo
    }

    private fun collectBasicInfo(crashInfo: MutableMap<String, String>, thread: Thread, ex: Throwable) {
        try {
            // This is the moment of collection, not the moment the exception was thrown.
            crashInfo["crash_time"] = dateFormat.format(Date())
            crashInfo["thread_name"] = thread.name
            crashInfo["thread_id"] = thread.id.toString()
            crashInfo["exception_type"] = ex.javaClass.simpleName
            // A throwable without a message is recorded as "No message" instead of being left out.
            crashInfo["exception_message"] = ex.message ?: "No message"
            crashInfo["stack_trace"] = getStackTraceString(ex)
            crashInfo["thread_state"] = thread.state.toString()
            crashInfo["thread_priority"] = thread.priority.toString()
            crashInfo["thread_is_daemon"] = thread.isDaemon.toString()
        } catch (e: Exception) {
            crashInfo["basic_info_error"] = "Failed to collect basic info: ${e.message}"
        }
    }

    private fun collectDeviceInfo(crashInfo: MutableMap<String, String>) {
        try {
            crashInfo["device_model"] = Build.MODEL
            crashInfo["device_brand"] = Build.BRAND
            crashInfo["device_manufacturer"] = Build.MANUFACTURER
            crashInfo["android_version"] = Build.VERSION.RELEASE
            crashInfo["android_sdk"] = Build.VERSION.SDK_INT.toString()
            crashInfo["build_fingerprint"] = Build.FINGERPRINT
            crashInfo["hardware"] = Build.HARDWARE
            crashInfo["product"] = Build.PRODUCT
            // The supported ABIs are joined in the order Build reports them, for example
            // "arm64-v8a,armeabi-v7a".
            crashInfo["cpu_abi"] = Build.SUPPORTED_ABIS.joinToString(",")
            // Stored as raw epoch milliseconds, unlike crash_time, which is formatted text.
            crashInfo["device_time"] = System.currentTimeMillis().toString()
            crashInfo["device_timezone"] = TimeZone.getDefault().id
        } catch (e: Exception) {
            crashInfo["device_info_error"] = "Failed to collect device info: ${e.message}"
        }
    }

    private fun collectAppInfo(crashInfo: MutableMap<String, String>) {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            crashInfo["app_version_name"] = packageInfo.versionName ?: "unknown"
            // From API 28 longVersionCode is used, which also carries the major version in its
            // upper 32 bits; older devices fall back to the deprecated int versionCode.
            crashInfo["app_version_code"] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toString()
            }
            crashInfo["app_package_name"] = context.packageName
            // Date.toString uses its own fixed format in the default time zone, which differs from
            // the dateFormat pattern used for crash_time.
            crashInfo["app_first_install_time"] = java.util.Date(packageInfo.firstInstallTime).toString()
            crashInfo["app_last_update_time"] = java.util.Date(packageInfo.lastUpdateTime).toString()
            crashInfo["app_process_name"] = getProcessName()
            // Milliseconds since OmpApplication.startTime, with an "ms" suffix.
            crashInfo["app_uptime"] = "${getUptimeMillis()}ms"
        } catch (e: Exception) {
            crashInfo["app_info_error"] = "Failed to collect app info: ${e.message}"
        }
    }

    private fun collectMemoryInfo(crashInfo: MutableMap<String, String>) {
        try {
            // Combines system-wide figures from ActivityManager.MemoryInfo with this process's
            // Java heap from Runtime and its PSS from Debug.MemoryInfo.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            val runtime = Runtime.getRuntime()
            val debugMemoryInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(debugMemoryInfo)

            // 系统内存数据
            crashInfo["total_memory"] = Formatter.formatFileSize(context, memoryInfo.totalMem)
            crashInfo["available_memory"] = Formatter.formatFileSize(context, memoryInfo.availMem)
            crashInfo["memory_threshold"] = Formatter.formatFileSize(context, memoryInfo.threshold)
            crashInfo["low_memory"] = memoryInfo.lowMemory.toString()

            // 运行虚拟机能获取的最大内存、已经获取的内存、空闲的内存
            crashInfo["max_heap_size"] = Formatter.formatFileSize(context, runtime.maxMemory())
            crashInfo["total_heap_size"] = Formatter.formatFileSize(context, runtime.totalMemory())
            crashInfo["free_heap_size"] = Formatter.formatFileSize(context, runtime.freeMemory())
            // Used heap is allocated minus free. For example, a 64 MB total with 16 MB free is
            // reported as 48 MB.
            crashInfo["used_heap_size"] = Formatter.formatFileSize(context, runtime.totalMemory() - runtime.freeMemory())

            // 添加Debug内存信息
            crashInfo["dalvik_pss"] = "${debugMemoryInfo.dalvikPss} KB"
            // Debug.MemoryInfo reports PSS in kilobytes, so these values carry a "KB" suffix
            // instead of going through Formatter.
            crashInfo["native_pss"] = "${debugMemoryInfo.nativePss} KB"
            crashInfo["other_pss"] = "${debugMemoryInfo.otherPss} KB"
            crashInfo["total_pss"] = "${debugMemoryInfo.totalPss} KB"

            // 计算内存使用率
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()
            val maxMemory = runtime.maxMemory()
            // Usage is measured against maxMemory, the heap ceiling, rather than the current heap
            // size. For example, 48 MB used of a 256 MB max gives 18.75, formatted as "18.75%";
            // String.format uses the default locale, so the decimal separator may be a comma.
            val usagePercent = (usedMemory.toFloat() / maxMemory.toFloat()) * 100
            crashInfo["heap_usage_percent"] = String.format("%.2f%%", usagePercent)

        } catch (e: Exception) {
            crashInfo["memory_info_error"] = "Failed to collect memory info: ${e.message}"
        }
    }

    private fun collectStorageInfo(crashInfo: MutableMap<String, String>) {
        try {
            // StatFs on the data directory measures the internal app partition; block count times
            // block size gives bytes.
            val statFs = StatFs(Environment.getDataDirectory().path)
            val blockSize = statFs.blockSizeLong
            val totalBlocks = statFs.blockCountLong
            val availableBlocks = statFs.availableBlocksLong

            val totalSpace = totalBlocks * blockSize
            val availableSpace = availableBlocks * blockSize

            crashInfo["internal_total_space"] = Formatter.formatFileSize(context, totalSpace)
            crashInfo["internal_available_space"] = Formatter.formatFileSize(context, availableSpace)

            // 计算存储使用率
            val usedPercent = ((totalBlocks - availableBlocks).toFloat() / totalBlocks.toFloat()) * 100
            // Used share is computed from blocks. For example, 1000 total blocks with 250
            // available gives 75.00%.
            crashInfo["internal_usage_percent"] = String.format("%.2f%%", usedPercent)

            // External storage is read only when it is mounted. Otherwise the map gets the single
            // external_storage key and none of the external_* size keys.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val externalPath = Environment.getExternalStorageDirectory()
                val externalStatFs = StatFs(externalPath.path)
                val externalBlockSize = externalStatFs.blockSizeLong
                val externalTotalBlocks = externalStatFs.blockCountLong
                val externalAvailableBlocks = externalStatFs.availableBlocksLong

                val externalTotalSpace = externalTotalBlocks * externalBlockSize
                val externalAvailableSpace = externalAvailableBlocks * externalBlockSize

                crashInfo["external_total_space"] = Formatter.formatFileSize(context, externalTotalSpace)
                crashInfo["external_available_space"] = Formatter.formatFileSize(context, externalAvailableSpace)

                // 计算外部存储使用率
                val externalUsedPercent = ((externalTotalBlocks - externalAvailableBlocks).toFloat() / externalTotalBlocks.toFloat()) * 100
                crashInfo["external_usage_percent"] = String.format("%.2f%%", externalUsedPercent)
            } else {
                crashInfo["external_storage"] = "Not mounted"
            }
        } catch (e: Exception) {
            crashInfo["storage_info_error"] = "Failed to collect storage info: ${e.message}"
        }
    }

    private fun collectPageInfo(crashInfo: MutableMap<String, String>) {
        try {
            // 从ActivityLifecycleMonitor获取页面信息
            val pageInfo = ActivityLifecycleMonitor.INSTANCE.collectPageInfo()

            // 将页面信息添加到crashInfo中
            pageInfo.forEach { (key, value) ->
                crashInfo["page_$key"] = value
            }
        } catch (e: Exception) {
            crashInfo["page_info_error"] = "Failed to collect page info: ${e.message}"
        }
    }

    /**
     * 获取进程名
     */
    private fun getProcessName(): String {
        return try {
            // From API 28 the platform call returns the name directly. Older versions search the
            // running processes for this pid and fall back to "unknown" when the list is null or
            // has no match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                @Suppress("DEPRECATION")
                activityManager.runningAppProcesses?.find {
                    it.pid == Process.myPid()
                }?.processName ?: "unknown"
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    /**
     * 获取应用运行时长
     */
    private fun getUptimeMillis(): Long {
        return try {
            // If this throws, the catch returns the raw current time, not a duration, so callers
            // cannot tell the fallback apart from a real uptime.
            System.currentTimeMillis() - OmpApplication.startTime
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }

    /**
     * 获取堆栈跟踪字符串
     */
    private fun getStackTraceString(throwable: Throwable): String {
        return try {
            // printStackTrace writes the full trace, including causes, into the StringWriter. The
            // text is read inside the PrintWriter block, before either writer is closed.
            StringWriter().use { sw ->
                PrintWriter(sw).use { pw ->
                    throwable.printStackTrace(pw)
                    sw.toString()
                }
            }
        } catch (e: Exception) {
            "Failed to get stack trace: ${e.message}"
        }
    }

    /**
     * Format crash info as a readable string
     */
    fun formatCrashReport(crashInfo: Map<String, String>): String {
        // Only a subset of the collected keys is printed. A missing key shows as "null", so a
        // failed section still yields a full report with "null" values.
        return try {
            StringBuilder().apply {
                appendLine("=== APPLICATION CRASH DETECTED ===")
                appendLine("Crash Time: ${crashInfo["crash_time"]}")
                appendLine("Thread: ${crashInfo["thread_name"]} (ID: ${crashInfo["thread_id"]})")
                appendLine("Exception: ${crashInfo["exception_type"]}")
                appendLine("Message: ${crashInfo["exception_message"]}")
                appendLine()

                appendLine("=== PAGE INFO ===")
                appendLine("Current Activity: ${crashInfo["page_current_activity"]}")
                appendLine("Activity Stack: ${crashInfo["page_activity_stack"]}")
                appendLine("Activity Duration: ${crashInfo["page_activity_duration"]}")
                appendLine()

                appendLine("=== DEVICE INFO ===")
                appendLine("Model: ${crashInfo["device_model"]}")
                appendLine("Android: ${crashInfo["android_version"]} (SDK ${crashInfo["android_sdk"]})")
                appendLine("CPU ABI: ${crashInfo["cpu_abi"]}")
                appendLine()

                appendLine("=== APP INFO ===")
                appendLine("Version: ${crashInfo["app_version_name"]} (${crashInfo["app_version_code"]})")
                appendLine("Package: ${crashInfo["app_package_name"]}")
                appendLine("Process: ${crashInfo["app_process_name"]}")
                appendLine("Uptime: ${crashInfo["app_uptime"]}")
                appendLine()

                appendLine("=== MEMORY INFO ===")
                appendLine("System Available: ${crashInfo["available_memory"]}")
                appendLine("Low Memory: ${crashInfo["low_memory"]}")
                appendLine("App Heap Used: ${crashInfo["used_heap_size"]}")
                appendLine("App Heap Max: ${crashInfo["max_heap_size"]}")
                appendLine("Heap Usage: ${crashInfo["heap_usage_percent"]}")
                appendLine()

                appendLine("=== STORAGE INFO ===")
                appendLine("Internal Available: ${crashInfo["internal_available_space"]}")
                appendLine("Internal Usage: ${crashInfo["internal_usage_percent"]}")
                appendLine()

                appendLine("=== STACK TRACE ===")
                // The stack trace goes last, so a long trace does not push the summary sections
                // down.
                appendLine(crashInfo["stack_trace"])
            }.toString()
        } catch (e: Exception) {
            "Failed to format crash info: ${e.message}"
        }
    }

    private fun getPageStatus(): String {
        return StringBuilder().apply {
            try {
                // Reads the monitor's unprefixed keys directly, unlike collectPageInfo, which
                // stores them with a "page_" prefix.
                val pageInfo = ActivityLifecycleMonitor.INSTANCE.collectPageInfo()
                // Only the exact string "true" counts as foreground (前台); a missing key or any
                // other value prints 后台.
                append("|前后台状态:${ if(pageInfo["is_foreground"] == "true") "前台" else "后台"}")
                append("|当前页面:${pageInfo["current_activity"]}")
                append("|页面停留:${pageInfo["activity_duration"]}")
                append("|页面数量:${pageInfo["activity_count"]}")
                append("|当前Activity:${pageInfo["current_activity_name"]}")
                append("|当前Activity状态:${pageInfo["activity_lifecycle_phase"]}")
            } catch (e: Exception) {
                append("页面信息收集异常")
            }
        }.toString()
    }

    private fun getBasicInfo(): String {
        return StringBuilder().apply {
            try {
                // Fields are appended one at a time, so a failure midway keeps the fields already
                // written and adds the error text directly after them.
                append("时间:${dateFormat.format(Date())}")
                append("|设备:${Build.MODEL}")
                append("|Android:${Build.VERSION.RELEASE}")
                append("|SDK:${Build.VERSION.SDK_INT}")
                // A null versionName is printed as the text "null" here, whereas collectAppInfo
                // substitutes "unknown".
                append("|App版本:${context.packageManager.getPackageInfo(context.packageName, 0).versionName}")
                // Integer division gives whole seconds. For example, 125,900 ms is printed as
                // "125s".
                append("|运行时长:${getUptimeMillis() / 1000}s")
                append("|进程:${getProcessName()}")
            } catch (e: Exception) {
                append("基础信息收集异常")
            }
        }.toString()
    }
}
