/*
 * Keeps one string preference and turns it into three flags and a host resource. Every getter
 * reads the preference again, so nothing is cached here.
 */
package com.elsazo.omp.network

import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.AppContext

/**
 * The server environment picked on the debug panel: DEV, QA or production. Each one's address is a
 * setting (res/values/strings_debug.xml); the pick is kept in preferences and read by ApiUrls when
 * the HTTP client is built, so a new pick takes effect on the app's next start.
 */
object EnvSwitch {

    private const val KEY_SERVER_ENV = "key_server_env"
    private const val ENV_DEV = "dev"
    private const val ENV_QA = "qa"
    private const val ENV_RELEASE = "release"

    /**
     * With nothing stored it reads as release. An unknown stored value makes all three flags
     * false, while getHost falls back to the release host.
     */
    private val env: String
        get() = SpUtils.getInstance().getString(KEY_SERVER_ENV, ENV_RELEASE)

    val isDevEnv: Boolean
        get() = env == ENV_DEV

    val isQaEnv: Boolean
        get() = env == ENV_QA

    val isReleaseEnv: Boolean
        get() = env == ENV_RELEASE

    /**
     * Only stores the choice; nothing here rebuilds a client.
     */
    @JvmStatic
    fun setDevEnv() = SpUtils.getInstance().putString(KEY_SERVER_ENV, ENV_DEV)

    @JvmStatic
    fun setQaEnv() = SpUtils.getInstance().putString(KEY_SERVER_ENV, ENV_QA)

    @JvmStatic
    fun setReleaseEnv() = SpUtils.getInstance().putString(KEY_SERVER_ENV, ENV_RELEASE)

    /** The picked environment's server address. */
    @JvmStatic
    fun getHost(): String = AppContext.application.getString(
        when (env) {
            ENV_DEV -> R.string.env_dev_host
            ENV_QA -> R.string.env_qa_host
            else -> R.string.env_release_host
        }
    )
}
