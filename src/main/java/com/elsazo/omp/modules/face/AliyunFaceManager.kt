/*
 * Wraps the ZIM face verification SDK behind one shared object whose only mutable state is the
 * initialized flag. install must succeed before startVerify; otherwise startVerify reports failure
 * through the callback without touching the SDK. startVerify checks its input, builds the
 * extra-parameter map, creates a facade for the activity and starts verification. The SDK response
 * goes to onVerifyResult, which turns it into a success flag, code and reason for the caller's
 * VerifyCallback. getMessage turns that code and reason into display text using two lookup tables.
 */
package com.elsazo.omp.modules.face

import android.app.Activity
import android.content.Context
import com.alipay.face.api.ZIMResponse
import com.elsazo.log.LogFacade
import java.util.HashMap

/**
 * 阿里云人脸识别管理器
 * 封装阿里云人脸识别SDK的初始化和认证功能
 */
object AliyunFaceManager {

    private const val LOG_TAG = "AliyunFaceManager"
    
    // SDK初始化状态
    private var initialized = false

    /**
     * 验证回调接口
     */
    interface VerifyCallback {
        /**
         * Receives the outcome of startVerify. success is true only when code equals 1000, and the
         * local early failures report code 1001 with a local reason string.
         */
        fun onResult(success: Boolean, code: Int, reason: String?)
    }

    /**
     * 结果码常量
     */
    object ResultCode {
        /**
         * The same numeric codes are keys in resultMessagesByCode, which getMessage uses as its
         * fallback text.
         */
        const val SUCCESS = 1000
        const val SYSTEM_ERROR = 1001
        const val VERIFY_INTERRUPTED = 1003
        const val NETWORK_ERROR = 2002
        const val DEVICE_TIME_ERROR = 2003
        const val FACE_VERIFY_FAILED = 2006
    }

    /**
     * 初始化阿里云SDK
     *
     * @param context 应用程序上下文
     * @param debugMode 是否使用IPv6网络初始化SDK
     */
    fun install(context: Context, debugMode: Boolean = false) {
        try {
            // Repeated calls return here, so the SDK is installed at most once while initialized
            // stays true.
            if (initialized) {
                LogFacade.info(LOG_TAG, "SDK已经初始化，跳过重复初始化")
                return
            }

            // debugMode selects the IPv6 install entry point. Both branches pass the application
            // context rather than the given context.
            if (debugMode) {
                LogFacade.info(LOG_TAG, "使用IPv6网络初始化SDK")
                com.alipay.face.api.ZIMFacade.installIPv6(context.applicationContext)
            } else {
                LogFacade.info(LOG_TAG, "初始化SDK")
                com.alipay.face.api.ZIMFacade.install(context.applicationContext)
            }
            
            // Set only after the install call returns without throwing. The catch leaves it false,
            // so a later install call tries again.
            initialized = true
            LogFacade.info(LOG_TAG, "SDK初始化完成")
        } catch (e: Exception) {
            LogFacade.error(LOG_TAG, "SDK初始化异常: ${e.message}")
            initialized = false
        }
    }

    /**
     * 检查SDK是否已初始化
     */
    fun isInitialized(): Boolean = initialized

    /**
     * 获取MetaInfos数据
     * @param context 应用程序上下文
     * @return MetaInfos字符串，异常时为null
     */
    fun getMetaInfos(context: Context): String? {
        return try {
            // Returns null instead of propagating when the SDK call throws, and the obtained value
            // is written to the info log.
            val metaInfos = com.alipay.face.api.ZIMFacade.getMetaInfos(context.applicationContext)
            LogFacade.info(LOG_TAG, "获取MetaInfos成功: $metaInfos")
            metaInfos
        } catch (e: Exception) {
            LogFacade.error(LOG_TAG, "获取MetaInfos异常: ${e.message}")
            null
        }
    }

    /**
     * 启动人脸认证
     * 
     * @param activity 当前活动
     * @param certifyId 认证ID（必填）
     * @param callback 认证结果回调
     * @param useMsgBox 是否使用MsgBox（默认true）
     * @param useVideo 是否使用视频（默认false）
     * @param languageFromApp 指定语言，为null时不传
     */
    fun startVerify(
        activity: Activity,
        certifyId: String,
        callback: VerifyCallback,
        useMsgBox: Boolean = true,
        useVideo: Boolean = false,
        languageFromApp: String? = null
    ) {
        // The uninitialized check comes before the certifyId check, and both exit before any
        // facade is created.
        if (!initialized) {
            LogFacade.error(LOG_TAG, "SDK未初始化，请先调用install()方法")
            callback.onResult(false, 1001, "SDK未初始化，请先调用install()方法")
            return
        }

        // isBlank rejects both empty ids and whitespace-only ids such as "  ".
        if (certifyId.isBlank()) {
            LogFacade.error(LOG_TAG, "CertifyId不能为空")
            callback.onResult(false, 1001, "CertifyId不能为空")
            return
        }

        try {
            val extParms = HashMap<String, String>().apply {
                // The video flag is always sent as the string "true" or "false". The language key
                // is added only when languageFromApp is non-null and is omitted otherwise.
                put("ext_params_key_use_video", if (useVideo) "true" else "false")
                languageFromApp?.let {
                    put("ext_params_key_languageFromApp", it)
                }
            }

            // Only the first 10 characters of the id are logged, so a 32-character id appears as
            // its first 10 characters followed by "...".
            LogFacade.info(LOG_TAG, "开始人脸认证, certifyId: ${certifyId.take(10)}..., useMsgBox: $useMsgBox")

            // A new facade is built on each call from the given activity.
            val zimFacade = com.alipay.face.api.ZIMFacadeBuilder.create(activity)

            // The lambda forwards the SDK response to onVerifyResult. Exceptions thrown while
            // building parameters or starting verification are caught below and reported as code
            // 1001 with the exception message.
            zimFacade.verify(
                certifyId,
                useMsgBox,
                extParms
            ) { zimResponse ->
                onVerifyResult(callback, zimResponse)
            }
        } catch (e: Exception) {
            LogFacade.error(LOG_TAG, "人脸认证调用异常: ${e.message}")
            callback.onResult(false, 1001, "认证调用异常: ${e.message}")
        }
    }

    /**
     * 处理认证结果
     */
    private fun onVerifyResult(
        callback: VerifyCallback,
        response: ZIMResponse?
    ): Boolean {
        // A null response is reported as a failure with code 1001 rather than dereferenced.
        if (response != null) {
            val code = response.code
            val reason = response.reason
            // Only code 1000 counts as success. Any other code, such as 2006, is passed on
            // unchanged with success false.
            val success = code == 1000
            
            if (success) {
                LogFacade.info(LOG_TAG, "人脸认证成功, code: $code, reason: $reason")
            } else {
                LogFacade.error(LOG_TAG, "人脸认证失败, code: $code, reason: $reason")
            }
            
            callback.onResult(success, code, reason)
        } else {
            LogFacade.error(LOG_TAG, "人脸认证回调response为null")
            callback.onResult(false, 1001, "认证响应为空")
        }
        // Always returns true, and this becomes the result of the verify lambda.
        return true
    }


    // 错误码映射表
    private val errorMessagesByCode = buildMap<String, String> {
        // Keys are reason strings such as "Z5120" or "A4001". getMessage looks them up only after
        // the trimmed reason matches CERTIFY_ID_REGEX.
        put("Z5120", "刷脸成功，认证通过。可通过服务端查询接口获取认证详细资料信息")
        put("Z1000", "其他异常")
        put("Z1001", "人脸识别算法初始化失败")
        put("Z1002", "无法启动相机")
        put("Z1003", "不支持的CPU架构")
        put("Z1004", "Android系统版本过低")
        put("Z1018", "无前置摄像头")
        put("Z1019", "摄像头权限未赋予")
        put("Z1020", "打开摄像头失败")
        put("Z1021", "摄像头流错误")
        put("Z1023", "认证内部错误")
        put("Z1024", "SDK认证流程正在进行中，请等待本地认证流程完成后再发起新调用")
        put("Z1029", "系统版本过低，不支持录屏")
        put("Z1030", "录音权限未赋予")
        put("Z1031", "录屏权限未赋予")
        put("Z1032", "麦克风打开失败")
        put("Z1033", "录屏打开失败")
        put("Z1035", "Context为空")
        put("Z1036", "认证之前没有调用 install() 接口完成初始化")
        put("Z1037", "CertifyId为null或长度为0")
        put("Z1056", "混淆配置错误")
        put("Z1039", "多进程使用webview")
        put("Z1045", "Context为空")
        put("Z1046", "刷脸过程中断")
        put("Z1047", "模型数据错误")
        put("Z1048", "质量认证异常")
        put("Z5112", "上传炫彩Meta信息失败")
        put("Z5113", "上传炫彩视频失败")
        put("Z5114", "认证视频上传失败")
        put("Z6001", "OCR识别次数超限")
        put("Z6003", "OSS Token过期")
        put("Z6004", "人脸照片处理失败")
        put("Z7001", "SDK初始化或者使用过程中数据异常")
        put("Z3002", "拒绝打开系统NFC功能")
        put("Z3003", "设备不支持NFC")
        put("Z3004", "NFC协议相关异常")
        put("Z3005", "透传模式三要素错误")
        put("Z5115_4", "so加载异常")
        put("A4001", "刷脸模块接入异常")
        put("A4002", "炫彩模块接入异常")
        put("A4003", "OCR模块接入异常")
        put("A4004", "NFC模块接入异常")
        put("A4005", "意愿模块接入异常")
        put("Z1005", "刷脸超时(单次)")
        put("Z1006", "多次刷脸超时")
        put("Z1008", "用户在认证过程中点击X退出")
        put("Z1009", "用户在授权页面点击\"暂不授权\"退出")
        put("Z1013", "活体检测不通过")
        put("Z1041", "OCR重试次数过多退出")
        put("Z1044", "认证过程中折叠屏设备折叠/展开状态调整")
        put("Z3001", "NFC重试超过限制")
        put("Z1011", "客户端初始化网络错误")
        put("Z1012", "客户端网络访问异常")
        put("Z1025", "客户端初始化接口返回网络错误")
        put("Z1026", "信息上传网络错误")
        put("Z1027", "服务端认证接口网络错误")
        put("Z1028", "服务端接口并发请求超出限制")
        put("Z1040", "刷脸模型下载失败")
        put("Z1042", "OCR认证服务报错")
        put("Z1043", "刷脸认证服务报错")
        put("Z5116", "音频文件上传失败")
        put("Z6002", "OCR图片上传网络超时")
        put("Z5128", "刷脸失败，认证未通过。可通过服务端查询接口获取认证未通过具体原因")
    }

    // 结果码映射表
    private val resultMessagesByCode = mapOf<Int, String>(
        1000 to "认证成功",
        1001 to "系统错误",
        1003 to "验证中断",
        2002 to "网络错误",
        2003 to "设备时间错误",
        2006 to "刷脸验证失败"
    )

    /**
     * Matches Z or A, then one or more digits, then an optional underscore followed by digits.
     * "Z5115_4" and "A4001" match, while "z1001" and "Z1001_" do not.
     */
    private val CERTIFY_ID_REGEX = Regex("""^[ZA]\d+(_\d+)?$""")

    /**
     * 根据错误码获取错误描述
     * @param code 结果码
     * @param reason 错误原因（可能是错误码）
     * @return 错误描述
     */
    fun getMessage(code: Int, reason: String? = null): String {
        // 检查reason是否是错误码格式（Z或A开头后跟数字）
        if (reason != null) {
            val trimmed = reason.trim()
            // A reason that fits the pattern but is missing from the table, such as "Z9999", falls
            // through to the result-code lookup, and so does any free-text reason.
            if (CERTIFY_ID_REGEX.matches(trimmed)) {
                // Returns early when the table has the key. Otherwise the six codes in
                // resultMessagesByCode give their text, and any other code gives "未知错误(code)", for
                // example "未知错误(9999)".
                errorMessagesByCode[trimmed]?.let { return it }
            }
        }
        
        // 使用结果码提供基础描述
        return resultMessagesByCode[code] ?: "未知错误($code)"
    }
}
