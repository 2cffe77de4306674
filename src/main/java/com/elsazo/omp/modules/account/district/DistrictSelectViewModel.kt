/*
 * Loads the employee's selectable regions and their countries, exposes them as a StateFlow of
 * DistrictUiState, and saves a chosen region/country pair. loadDistricts seeds the selection from
 * DistrictManager and fetches the list through the region-country loader. It drops inactive
 * entries, sorts what remains, puts the DistrictManager default region first and publishes a load
 * state. onCountrySelected posts the choice with the employee id, and only on success updates the
 * UI selection and DistrictManager and fires a one-shot success event. Each request calls
 * showLoading before it starts and hideLoading in onRequestDone, and the init collector mirrors
 * that loading flag into uiState.isLoading.
 */
package com.elsazo.omp.modules.account.district

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.compose.activity.BaseViewModel
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Description:大区国家选中VM
 *
 */
class DistrictSelectViewModel : BaseViewModel() {

    companion object {
        const val TAG = "DistrictSelect"
    }

    /**
     * Every change goes through update with copy, so each callback applies its change to the
     * latest state instead of overwriting fields set by another.
     */
    private val mutableUiState = MutableStateFlow(DistrictUiState())
    val uiState: StateFlow<DistrictUiState> = mutableUiState.asStateFlow()

    /**
     * One-shot success signal with no replay, so only collectors subscribed when it fires receive
     * it; the one-slot extra buffer lets tryEmit succeed without suspending while a collector is
     * still handling the previous value.
     */
    private val successEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val successEventsFlow = successEvents.asSharedFlow()

    private val accountService = ServiceLocator.getService(AccountService::class.java)

    init {
        // Runs for the lifetime of viewModelScope, so every showLoading/hideLoading call below is
        // reflected in uiState.isLoading.
        viewModelScope.launch {
            loadingFlow.collect { loading ->
                mutableUiState.update { uiState -> uiState.copy(isLoading = loading) }
            }
        }
    }

    /**
     * Read from DistrictManager at the start of loadDistricts and copied into the UI state when
     * data arrives; onCountrySelected does not change these two fields.
     */
    var regionId: String? = null
    var countryId: String? = null

    /**
     * Orders ascending by parsed sort; entries whose sort was missing or non-numeric hold
     * Int.MAX_VALUE and go last, and sortedWith keeps ties in server order.
     */
    private class RegionOrderComparator : Comparator<RegionUiModel> {
        override fun compare(a: RegionUiModel, b: RegionUiModel): Int {
            return compareValues(a.sort, b.sort)
        }
    }

    /**
     * Country ordering used by parseRegionList.
     */
    private class CountryOrderComparator : Comparator<CountryUiModel> {
        override fun compare(a: CountryUiModel, b: CountryUiModel): Int {
            return compareValues(a.sort, b.sort)
        }
    }

    /**
     * Same ordering as CountryOrderComparator, used by parseRegion.
     */
    private class CountryOrderAltComparator : Comparator<CountryUiModel> {
        override fun compare(a: CountryUiModel, b: CountryUiModel): Int {
            return compareValues(a.sort, b.sort)
        }
    }

    /**
     * For example "3" gives 3, while null or "x" gives Int.MAX_VALUE, which pushes that item after
     * all numbered ones.
     */
    private fun parseSort(value: String?): Int = value?.toIntOrNull() ?: Int.MAX_VALUE

    /**
     * Changes only the UI state; the caller updates DistrictManager separately.
     */
    private fun updateSelection(
        regionId: String?,
        countryId: String?
    ) {
        mutableUiState.update { uiState ->
            uiState.copy(
                selectedRegionId = regionId,
                selectedCountryId = countryId
            )
        }
    }

    /**
     * Only a status that parses to 0 counts as inactive: "0" gives false, while null, "1" or "abc"
     * give true.
     */
    private fun isActiveStatus(status: String?): Boolean = status?.toIntOrNull() != 0

    /**
     * Returns an empty list both for blank input and for any parse failure, so callers cannot tell
     * the two apart and treat both as no data.
     */
    private fun parseRegionList(dataJson: String?): List<RegionUiModel> {
        if (dataJson.isNullOrBlank()) {
            LogFacade.error(TAG, "大区数据为空")
            return emptyList()
        }

        return try {
            // 解析为List<RegionDto>，并过滤掉 status=0 的大区；
            // 再过滤掉它的国家列表中 status=0 的国家
            val districtResponse =
                JSON.parseArray(dataJson, RegionDto::class.java)
            // A null result from parseArray is treated as no regions.
            val districtDtos = districtResponse ?: emptyList()

            // A region is kept only if its own status is active and at least one of its countries
            // is active; a region left with no countries becomes null and mapNotNull removes it.
            districtDtos.filter { isActiveStatus(it.status) }
                .mapNotNull { districtDto ->
                    val countries = (districtDto.countryRegions ?: emptyList())
                        .filter { isActiveStatus(it.status) }
                        .map { districtDto ->
                            CountryUiModel(
                                relationId = districtDto.relationId,
                                countryId = districtDto.countryId,
                                countryName = districtDto.countryName,
                                sort = parseSort(districtDto.sort)
                            )
                        }.sortedWith(CountryOrderComparator())
                    if (countries.isEmpty()) {
                        null
                    } else {
                        RegionUiModel(
                            regionId = districtDto.regionId,
                            regionName = districtDto.regionName,
                            countries = countries,
                            sort = parseSort(districtDto.sort)
                        )
                    }
                }.sortedWith(RegionOrderComparator())
        } catch (e: Exception) {
            LogFacade.error(TAG, "解析大区数据失败：${e.message}")
            emptyList()
        }
    }


    /**
     * Maps one DTO with the same status filters and country ordering as parseRegionList; returns
     * null for an inactive region or one with no active countries.
     */
    private fun parseRegion(regionDto: RegionDto): RegionUiModel? {
        // 仅处理可用状态
        if (!isActiveStatus(regionDto.status)) return null

        val countries = (regionDto.countryRegions ?: emptyList())
            .filter { isActiveStatus(it.status) }
            .map { district ->
                CountryUiModel(
                    relationId = district.relationId,
                    countryId = district.countryId,
                    countryName = district.countryName,
                    sort = parseSort(district.sort)
                )
            }.sortedWith(CountryOrderAltComparator())

        if (countries.isEmpty()) return null

        return RegionUiModel(
            regionId = regionDto.regionId,
            regionName = regionDto.regionName,
            countries = countries,
            sort = parseSort(regionDto.sort)
        )
    }

    /**
     * Seeds the selection, marks the state INITIALIZING with no error, then fetches; the results
     * arrive in the observer callbacks below.
     */
    internal fun loadDistricts() {
        LogFacade.info(TAG, "开始获取人员区域国家集合")

        val currentDistrict = DistrictManager.getCurrentDistrict()
        regionId = currentDistrict?.regionId
        countryId = currentDistrict?.countryId

        mutableUiState.update {
            it.copy(
                loadState = DistrictLoadState.INITIALIZING,
                errorMessage = null
            )
        }
        showLoading()

        LoaderCache.getInstance().regionCountryLoader.getEmployeeDistricts()
            .subscribe(object : BaseNetObserver() {
                // A blank message falls back to the default text, which is toasted and stored with
                // ERROR state; the region list already in the state is left unchanged.
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    val errorMsg = msg.nonBlankOrDefault("获取区域国家失败")
                    LogFacade.error(TAG, "获取区域国家失败：code=$code, msg=$errorMsg")
                    ToastUtils.showToast(errorMsg)
                    mutableUiState.update {
                        it.copy(
                            loadState = DistrictLoadState.ERROR,
                            errorMessage = errorMsg
                        )
                    }
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    hideLoading()
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    try {
                        var dataList =
                            parseRegionList(jsonArray.toJSONString())
                        // An empty parsed list yields EMPTY and skips the default region, so the
                        // default is never shown on its own.
                        if (dataList.isEmpty()) {
                            LogFacade.error(TAG, "解析后的大区/国家数据为空")
                            mutableUiState.update {
                                it.copy(
                                    regions = emptyList(),
                                    loadState = DistrictLoadState.EMPTY,
                                    errorMessage = null
                                )
                            }
                            return
                        }
                        //插入默认的
                        val defaultModel =
                            parseRegion(DistrictManager.defaultRegion)
                        // The default region is prepended after sorting, so it stays first
                        // whatever its sort value; it is left out when parseRegion rejects it.
                        if (defaultModel != null) {
                            dataList = mutableListOf<RegionUiModel>(defaultModel).apply {
                                addAll(dataList)
                            }
                        }
                        LogFacade.info(TAG, "初始化选中：大区=$regionId，国家=$countryId")
                        // The list and the seeded selection are written in one update, so
                        // observers never see the new regions without the stored selection.
                        mutableUiState.update {
                            it.copy(
                                regions = dataList,
                                selectedRegionId = regionId,
                                selectedCountryId = countryId,
                                loadState = DistrictLoadState.SUCCESS,
                                errorMessage = null
                            )
                        }
                    } catch (e: Exception) {
                        // Catches failures while prepending or updating state; parse errors inside
                        // parseRegionList return an empty list and take the EMPTY path instead.
                        LogFacade.error(TAG, "解析区域国家数据失败：${e.message}")
                        mutableUiState.update {
                            it.copy(
                                loadState = DistrictLoadState.ERROR,
                                errorMessage = "解析数据失败：${e.message}"
                            )
                        }
                    }
                }
            })
    }

    /**
     * A blank region id, country id or employee id ends the call after a log, with no request and
     * no loading shown.
     */
    internal fun onCountrySelected(region: RegionUiModel, country: CountryUiModel) {
        val targetCountryId = country.countryId
        val targetRegionId = region.regionId

        if (targetCountryId.isNullOrBlank() || targetRegionId.isNullOrBlank()) {
            LogFacade.error(TAG, "国家ID或大区ID为空")
            return
        }

        val employeeNum = accountService.getUserInfo().employeeId
        if (employeeNum.isNullOrBlank()) {
            LogFacade.error(TAG, "员工ID为空")
            return
        }
        LogFacade.info(
            TAG,
            "[onCountrySelected] 用户选择：大区=${region.regionName}，国家=${country.countryName}"
        )

        //选中大区为默认大区时标记为默认
        val isDefault = if (targetRegionId == "-1997") "1" else "0"

        showLoading()

        // The default flag is "1" only for region id "-1997", the same id
        // DistrictSelection.isDefault checks; any other region sends "0".
        LoaderCache.getInstance().regionCountryLoader.saveEmployeeDistrict(
            targetRegionId,
            targetCountryId,
            isDefault,
            employeeNum
        ).subscribe(object : BaseNetObserver() {
            // On failure only a toast is shown; the UI selection, DistrictManager and the success
            // event stay unchanged.
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                LogFacade.error(TAG, "[onCountrySelected] 保存大区/国家失败：code=$code, msg=$msg")
                ToastUtils.showToast(msg.nonBlankOrDefault("切换失败"))
            }

            override fun onRequestDone() {
                super.onRequestDone()
                hideLoading()
            }

            // Updates the UI selection, then DistrictManager, then emits, so collectors reacting
            // to the event already see the new district.
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                LogFacade.info(TAG, "[onCountrySelected] 保存大区/国家成功")
                updateSelection(targetRegionId, targetCountryId)
                DistrictManager.updateDistrict(region, country)
                // tryEmit returns false when the buffer slot is taken; the coroutine then suspends
                // in emit until a collector makes room, so the event is still delivered.
                if (!successEvents.tryEmit(Unit)) {
                    viewModelScope.launch { successEvents.emit(Unit) }
                }
            }

        })
    }
}
