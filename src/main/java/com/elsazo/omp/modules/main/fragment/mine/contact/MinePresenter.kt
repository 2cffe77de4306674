/*
 * Presenter for the "mine" screen that pushes user, identity, setting-card and version data to a
 * ContactUpdateView. Once the account is logged in, onLogoutSuccess starts four independent loads
 * that may finish in any order. Each load reports through the nullable view, so results that
 * arrive while no view is attached are dropped. The identity list is cached so it can be redrawn
 * after a successful identity switch. The settings list always ends with a built-in system item,
 * and a district item may come before it.
 */
package com.elsazo.omp.modules.main.fragment.mine.contact

import android.graphics.Color
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.utils.AppInfoUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.account.district.DistrictManager
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.common.model.UserInfo
import com.elsazo.omp.modules.identity.model.IdentityItem
import com.elsazo.omp.modules.main.fragment.mine.model.MineActionItem
import com.elsazo.omp.modules.main.fragment.mine.model.MineSettingItem
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.router.RouteTable
import com.elsazo.omp.modules.update.UpdateService
import com.elsazo.omp.modules.update.model.VersionUpdateModel
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

class MinePresenter: ContactActionView {

    /**
     * Set only by attachView, and only when the argument is a ContactUpdateView. It is null until
     * then, and initialize clears it again.
     */
    private var view: ContactUpdateView? = null
    private val accountService = ServiceLocator.getService(AccountService::class.java)

    /**
     * The last loaded identity list. It stays empty unless loadIdentities succeeds, and
     * switchIdentity reuses it to redraw the selection.
     */
    private var identities:List<UserInfo.IdentityData> = emptyList()

    override fun initialize() {
        view = null
    }

    /**
     * 登录成功
     */
    override fun onLogoutSuccess() {
        // Nothing is loaded while logged out, and the four requests below do not wait for one
        // another.
        if (accountService.isLogin) {
            loadUserInfo()
            loadIdentities()
            loadSettingCards()
            checkAppVersion()
        }
    }


    private fun loadUserInfo() {
        accountService.refreshUserInfo{
            view?.showUserCard()
        }
    }


    private fun loadSettingCards() {
        // mineTabLoader or getMineTab may be null; then no request runs and showItems is not called
        // from here.
        LoaderCache.getInstance().mineTabLoader?.getMineTab()?.subscribe(object : BaseNetObserver() {
            // On error the list is still shown, holding only the built-in district and system
            // items.
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                showItems()
            }

            override fun onArrayData(array: JSONArray) {
                parseSettingCards(array)
                super.onArrayData(array)
            }
        })
    }

    private fun checkAppVersion(){
        ServiceLocator.getService(UpdateService::class.java).checkVersion(object: UpdateService.UpdateCheckListener{

            // The view gets true with the model here, or false with null in onNoUpdate.
            override fun onUpdateAvailable(updateModel: VersionUpdateModel) {
                view?.showVersionUpdate(true,updateModel)
                LogFacade.info("有新的版本")
            }

            override fun onNoUpdate() {
                view?.showVersionUpdate(false,null)
                LogFacade.info("无最新版本")
            }

        }, true)

    }

    private fun loadIdentities() {
        // Identities are fetched only in the default district. Otherwise identities stays empty,
        // and switchIdentity has nothing to redraw.
        if (!DistrictManager.isDefaultDistrict()) {
            return
        }
        LoaderCache.getInstance().userLoader.identities.subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
            }

            override fun onArrayData(array: JSONArray) {
                super.onArrayData(array)
                // The list is cached before drawing so that a later switchIdentity can redraw it.
                identities = array.toJavaList(UserInfo.IdentityData::class.java)
                showIdentities(identities)
            }
        })
    }


    private fun showIdentities(data:List<UserInfo.IdentityData>){
        val items = mutableListOf<IItem>()

        val identityItems = data.map {
            IdentityItem().apply {
                name = it.functionalTypeName
                id = it.functionalTypeId
                virtual = it.isVirtual
                // Selection is compared with the current user info each time the list is drawn.
                // With ids "a" and "b" and a current id of "b", only the second item is marked.
                selected = it.functionalTypeId == accountService.userInfo.functionalTypeId
            }
        }
        items.addAll(identityItems)
        view?.updateInfoItems(items)

    }

    /**
     * Only JSONObject elements whose cardType is exactly "Card_Setting" are kept, in array order.
     * An empty or unmatched array still calls showItems with the built-in items only.
     */
    private fun parseSettingCards(items: JSONArray) {
        val result = mutableListOf<IItem>()
        items.forEach {
            if (it is JSONObject) {
                val cardType = it.getString("cardType")
                if (cardType == "Card_Setting") {
                    val setting = it.toJavaObject(CardDataItem::class.java)
                    result.add(MineSettingItem.fromCardDataItem(setting))
                }
            }
        }
        showItems(result)
    }

    /**
     * This item and systemSettingItem are built once per presenter, and their showDivider flag is
     * rewritten on every showItems call.
     */
    private val districtItem = MineActionItem().apply {
        content = "大区/国家"
        jump = RouteTable.toSchemeUrl("/account/district/select")
        cardActionType = 1
        actionType = 1
        resId = R.drawable.icon_globe_switch
        tagText = "切换"
        tagBackground = ShapeDrawables.solidDrawable(Color.parseColor("#E8EBF3"), cornerRadius = 4f)
        tagTextColor = Color.parseColor("#5A6073")
    }

    private val systemSettingItem = MineActionItem().apply {
        content = "系统设置"
        // The version text is read once, when the presenter is constructed.
        subContent = ("V" + AppInfoUtils.getVersionName())
        jump = RouteTable.toSchemeUrl("/settings/system")
        cardActionType = 2
        actionType = 3
        resId = R.drawable.icon_system_setting
        tagBackground = ShapeDrawables.solidDrawable(Color.parseColor("#F8B3B8"), cornerRadius = 4f)
        tagTextColor = Color.parseColor("#FC3F41")
    }

    /**
     * With two cards and country permission, the result is [card1, card2, district with divider,
     * system without divider]. Without permission it is [card1, card2, system with divider]. Both
     * flags are set on every call, so no earlier state carries over.
     */
    private fun showItems(settings: List<IItem>? = null) {
        val items = mutableListOf<IItem>()
        if (settings != null) {
            items.addAll(settings)
        }
        if (DistrictManager.isCountryPermission()) {
            districtItem.showDivider = true
            items.add(districtItem)
            systemSettingItem.showDivider = false
        } else {
            systemSettingItem.showDivider = true
        }
        items.add(systemSettingItem)
        view?.updateSettingItems(items)
    }

    /**
     * ContactActionView 相关方法
     */
    override fun switchIdentity(functionalTypeId: String) {
        // Choosing the current identity makes no request and shows no loading.
        if (functionalTypeId == accountService.userInfo.functionalTypeId) {
            return
        }
        // Loading is shown before the request, and onRequestDone hides it again.
        view?.showLoading(true)
        LoaderCache.getInstance().userLoader.switchIdentity(functionalTypeId)
                .subscribe(object : BaseNetObserver() {
                    override fun showError(code: Int, msg: String?) {
                        super.showError(code, msg)
                        ToastUtils.showToast(msg)
                    }

                    override fun onRequestDone() {
                        super.onRequestDone()
                        view?.showLoading(false)
                    }

                    // On success the new user info is stored and login success is notified. Cached
                    // identities are then redrawn, so the selection follows the new id, and the
                    // refresh ends.
                    override fun onObjectData(jsonObject: JSONObject) {
                        super.onObjectData(jsonObject)
                        val info = jsonObject.toJavaObject(UserInfo::class.java)
                        accountService.updateUserInfo(info)
                        accountService.notifyLoginSuccess()
                        if(identities.isNotEmpty()) {
                            showIdentities(identities)
                        }
                        view?.finishRefresh()
                    }
                })
    }

    override fun openUrlData(dataUrl: String?) {
        // A null or blank dataUrl makes no request and shows no loading.
        if (dataUrl.isNullOrBlank()) {
            return
        }
        view?.showLoading(true)
        // If homeLoader or its request is null, no request runs.
        LoaderCache.getInstance().homeLoader?.getDynamicUrlData(dataUrl)?.subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                ToastUtils.showToast(msg)
            }

            override fun onRequestDone() {
                super.onRequestDone()
                view?.showLoading(false)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                // Only a non-blank "url" in the response is routed. Otherwise the request ends
                // with nothing further happening.
                val url = jsonObject.getString("url")
                if (!url.isNullOrBlank()) {
                    RouteDispatcher.route(url)
                }
            }
        })
    }

    override fun attachView(view: MvpView?) {
        // Any other MvpView type is ignored, and the previously attached view is kept.
        if (view is ContactUpdateView) {
            this.view = view
        }
    }



    override fun detachView() {
        MvpHelper.detachView(this)
    }
}
