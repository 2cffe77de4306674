/*
 * Holds one app-wide region/country selection, restores its region from SpUtils at startup and
 * writes it back whenever it changes. setCurrentDistrict is the single point where the selection
 * changes; updateDistrict, clearLocalData and fetchCurrent all go through it. It saves the value
 * and notifies DistrictChangeListener instances only when the new value differs. fetchCurrent
 * loads the user's permission data from the network, records countryPermission, aligns the region
 * with the server's and then fires every RefreshListener. Only region id and name are stored, so
 * the country always comes back as the default after a restart.
 */
package com.elsazo.omp.modules.account.district

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.LogUtil
import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.omp.base.AppConfig
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.common.model.UserPermissionInfo
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

/**
 * 大区/国家选择管理器 - 单例管理，全局共享当前选中的大区/国家
 */
object DistrictManager {
    const val LOG_TAG = "DistrictManager"
    const val KEY_REGION_ID = "key_current_region_id"
    const val KEY_REGION_NAME = "key_current_region_name"

    const val DEFAULT_REGION_ID = "-1997"
    const val DEFAULT_REGION_NAME = "国内蜜雪通"
    const val DEFAULT_COUNTRY_ID = "-100"
    const val DEFAULT_COUNTRY_NAME = "全部"

    /**
     * 大区变更监听器接口
     */
    interface DistrictChangeListener {
        /**
         * 当选择的大区/国家发生变化时调用
         */
        fun onDistrictChanged(selection: DistrictSelection)
    }

    /**
     * 视图刷新监听器接口
     */
    interface RefreshListener {
        /**
         * 当需要刷新视图时调用
         */
        fun onRefresh()
    }

    /**
     * This is initialized before defaultRegion, defaultSelection and both listener lists, so
     * loadLocalDistrict may only use the const values. loadLocalDistrict never returns null, and
     * setCurrentDistrict maps null to defaultSelection, so within this object the field holds a
     * selection from startup on.
     */
    private var currentDistrict: DistrictSelection? = loadLocalDistrict()
    private val districtListeners = mutableListOf<DistrictChangeListener>()
    private val refreshListeners = mutableListOf<RefreshListener>()

    /**
     * 默认国内选项
     */
    val defaultRegion: RegionDto = RegionDto().apply {
        regionId = DEFAULT_REGION_ID
        regionName = DEFAULT_REGION_NAME
        sort = DEFAULT_COUNTRY_ID
        status = "1"
        countryRegions = listOf(
            CountryDto().apply {
                countryId = DEFAULT_COUNTRY_ID
                countryName = DEFAULT_COUNTRY_NAME
                sort = DEFAULT_COUNTRY_ID
                status = "1"
            }
        )
    }

    /**
     * 获取默认大区选择
     */
    val defaultSelection: DistrictSelection = DistrictSelection(
        regionId = DEFAULT_REGION_ID,
        regionName = DEFAULT_REGION_NAME,
        countryId = DEFAULT_COUNTRY_ID,
        countryName = DEFAULT_COUNTRY_NAME
    )

    /**
     * 获取当前选中的大区/国家
     */
    fun getCurrentDistrict(): DistrictSelection? {
        return currentDistrict
    }

    /**
     * 添加变更监听器
     */
    fun addDistrictListener(listener: DistrictChangeListener) {
        // Repeated registration of the same listener is ignored, as contains compares with equals,
        // so each listener is called once per change.
        if (!districtListeners.contains(listener)) {
            districtListeners.add(listener)
        }
    }

    /**
     * 移除变更监听器
     */
    fun removeDistrictListener(listener: DistrictChangeListener) {
        districtListeners.remove(listener)
    }

    /**
     * 添加刷新监听器
     */
    fun addRefreshListener(listener: RefreshListener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener)
        }
    }

    /**
     * 移除刷新监听器
     */
    fun removeRefreshListener(listener: RefreshListener) {
        refreshListeners.remove(listener)
    }

    /**
     * 通知所有刷新监听器
     */
    private fun notifyRefreshListeners() {
        // Iterating over a copy lets a listener add or remove listeners from inside onRefresh. The
        // per-listener catch keeps one throwing listener from skipping the rest.
        refreshListeners.toList().forEach { listener ->
            try {
                listener.onRefresh()
            } catch (e: Exception) {
                LogFacade.errorWithThrowable(LOG_TAG, "通知监听器失败", e)
            }
        }
    }

    /**
     * 清空，还原成国内感觉和国内蜜雪通
     */
    fun clearLocalData() {
        // Example: with a non-default selection, both keys are removed, then
        // setCurrentDistrict(null) switches to defaultSelection and saveToLocal writes the default
        // id and name back. If the selection already equals defaultSelection, nothing is
        // rewritten, and the next load falls back to the same defaults anyway.
        SpUtils.getInstance().remove(KEY_REGION_ID)
        SpUtils.getInstance().remove(KEY_REGION_NAME)
        setCurrentDistrict(null)
        LogFacade.info(LOG_TAG, "清空本地大区/国家数据")
    }

    /**
     * Within this object this is assigned only by a successful fetchCurrent; until then it is
     * null, so isCountryPermission returns false.
     */
    var countryPermission: String? = null

    /**
     * 设置大区/国家选择
     */
    fun setCurrentDistrict(selection: DistrictSelection?) {
        LogFacade.info(LOG_TAG,"【currentDistrict】设置当前选中的大区/国家：${selection?.regionName} - ${selection?.countryName}")

        // A null argument is how callers reset to the default; the comparison below then uses
        // DistrictSelection's equals.
        val newSelection = selection ?: defaultSelection

        // Setting a selection equal to the current one neither saves nor notifies. Listeners run
        // synchronously, after the new value is stored and persisted.
        if (currentDistrict != newSelection) {
            currentDistrict = newSelection

            // 保存到本地存储
            saveToLocal(newSelection)

            // 通知监听器
            notifyDistrictChanged(newSelection)
        }
    }

    /**
     * 更新大区/国家选择（通过 UI 模型）
     */
    fun updateDistrict(region: RegionUiModel, country: CountryUiModel) {
        // A blank region name becomes an empty string rather than DEFAULT_REGION_NAME, while blank
        // ids and a blank country name take the defaults.
        val selection = DistrictSelection(
            regionId = region.regionId.nonBlankOrDefault(DEFAULT_REGION_ID),
            regionName = region.regionName.nonBlankOrDefault(""),
            countryId = country.countryId.nonBlankOrDefault(DEFAULT_COUNTRY_ID),
            countryName = country.countryName.nonBlankOrDefault(DEFAULT_COUNTRY_NAME)
        )
        setCurrentDistrict(selection)
    }

    /**
     * 检查是否选中默认大区（国内蜜雪通）
     */
    fun isDefaultDistrict(): Boolean {
        // Returns false only while currentDistrict is null.
        return currentDistrict?.isDefault() ?: false
    }

    /**
     * 检查用户是否有大区选择权限
     */
    fun isCountryPermission(): Boolean {
        // Only the exact string "1" grants permission; null or any other value gives false.
        return countryPermission == "1"
    }

    /**
     * 获取当前登录人员选中的大区和国家
     */
    @JvmOverloads
    fun fetchCurrent(callback: ((String?, String?) -> Unit)? = null) {
        LogFacade.info(LOG_TAG,"[fetchCurrent] 获取当前登录人员选中的大区/国家")
        LoaderCache.getInstance().userLoader
            .fetchUserPermissionInfo()
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    LogFacade.error(LOG_TAG,"获取当前登录人员选中的大区/国家失败：code=$code, msg=$msg")
                    // On a network error the current selection is left as it was and the callback
                    // gets two nulls.
                    callback?.invoke(null, null)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // Any exception while parsing or updating is logged, and the callback then
                    // gets two nulls.
                    try {
                        val userPermissionInfo = jsonObject.toJavaObject(UserPermissionInfo::class.java)
                        countryPermission = userPermissionInfo.isCountryPermission
                        val hwRegionInfo = userPermissionInfo.empHwRegionPermission

                        // A missing permission block or a blank id falls back to the default
                        // region. For example, with current region "X" and no region from the
                        // server, the comparison below differs and the selection switches to the
                        // defaults.
                        val regionId = hwRegionInfo?.regionId?.nonBlankOrDefault(DEFAULT_REGION_ID) ?: DEFAULT_REGION_ID
                        val regionName = hwRegionInfo?.regionName?.nonBlankOrDefault(DEFAULT_REGION_NAME) ?: DEFAULT_REGION_NAME
                        LogFacade.info(LOG_TAG,"[fetchCurrent] 获取成功：currentRegionId=${currentDistrict?.regionId} " +
                                "regionId=$regionId, regionName=$regionName")
                        // 大区与服务端不一致时更新选择
                        if (currentDistrict?.regionId != regionId) {
                            val selection = DistrictSelection(
                                regionId = regionId,
                                regionName = regionName,
                                countryId = DEFAULT_COUNTRY_ID,
                                countryName = DEFAULT_COUNTRY_NAME
                            )
                            setCurrentDistrict(selection)
                        }

                        // 缓存用户权限信息
                        if (AppConfig.getInstance().isDebuggable()) {
                            LogUtil.errorTag("test", "cache userPermissionInfo: ${JSON.toJSONString(userPermissionInfo)}")
                        }
                        ServiceLocator.getService(AccountService::class.java)?.updatePermissionInfo(userPermissionInfo)

                        // Refresh listeners fire on every successful fetch, whether the region
                        // changed or not, and after any district listeners have run.
                        notifyRefreshListeners()
                        // The callback gets the server values after fallback, which now match the
                        // current region id.
                        callback?.invoke(regionId, regionName)

                    } catch (e: Exception) {
                        LogFacade.errorWithThrowable(LOG_TAG, "处理当前登录人员大区/国家数据失败", e)
                        callback?.invoke(null, null)
                    }
                }
            })
    }

    /**
     * 从本地存储读取
     */
    private fun loadLocalDistrict(): DistrictSelection? {
        // Falls back to the default region id and name when nothing was stored, for example after
        // clearLocalData removed both keys.
        val regionId: String = SpUtils.getInstance().getString(KEY_REGION_ID,DEFAULT_REGION_ID);
        val regionName: String = SpUtils.getInstance().getString(KEY_REGION_NAME,DEFAULT_REGION_NAME)

        return DistrictSelection(
            regionId = regionId,
            regionName = regionName,
            countryId = DEFAULT_COUNTRY_ID,
            countryName = DEFAULT_COUNTRY_NAME
        )
    }

    /**
     * 保存到本地存储
     */
    private fun saveToLocal(selection: DistrictSelection) {
        SpUtils.getInstance().putString(KEY_REGION_ID, selection.regionId)
        SpUtils.getInstance().putString(KEY_REGION_NAME, selection.regionName)
        LogFacade.info(LOG_TAG,"[saveToLocal] " +
                "保存大区/国家到本地：${selection.regionName} - ${selection.regionId}")
    }

    /**
     * 通知所有监听器
     */
    private fun notifyDistrictChanged(selection: DistrictSelection) {
        // Uses the same copy-and-catch pattern as notifyRefreshListeners, so listeners may
        // unregister during onDistrictChanged.
        districtListeners.toList().forEach { listener ->
            try {
                listener.onDistrictChanged(selection)
            } catch (e: Exception) {
                LogFacade.errorWithThrowable(LOG_TAG,"通知监听器失败", e)
            }
        }
    }
}
