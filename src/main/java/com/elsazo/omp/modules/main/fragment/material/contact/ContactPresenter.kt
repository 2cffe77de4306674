/*
 * Drives a material-print page: it loads the card list, turns the matching card's tab entries into
 * top tabs and a bottom bar, and sends discard, mark-used and print requests for a material
 * record. Shop data, loaded from the last selected shop or set from outside, must be present
 * before any of the three actions runs. Discard and mark-used each reset a timeout flag, schedule
 * a five-second timeout task, send the request and then poll for the result once a second. The
 * loop ends on a non-zero code, an error or the timeout, and results reach the attached
 * MaterialPageView as numeric codes.
 */
package com.elsazo.omp.modules.main.fragment.material.contact

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.fragment.material.model.BottomData
import com.elsazo.omp.modules.main.fragment.material.widght.TopTabLayout
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialDiscardRequest
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintRequest
import com.elsazo.omp.modules.shop.model.ShopData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator
import com.elsazo.threadpool.ThreadPoolHelper

/**
 * Shared state is the attached view, the shop data and the two timeout flags below. Every view
 * call goes through a safe call, so responses that arrive after initialize clears the view are
 * dropped.
 */
class ContactPresenter : MaterialPrintView {
    private var view: MaterialPageView? =null
    private var shopData: ShopData? = null
    /**
     * A view of any other type is ignored, and the previous view stays attached.
     */
    override fun attachView(mvpView: MvpView?) {
        if (mvpView is MaterialPageView){
            view = mvpView
        }
    }

    /**
     * This hands the presenter to MvpHelper and does not clear the view field itself; initialize
     * is what sets it to null.
     */
    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        view = null
    }

    @SuppressLint("CheckResult")
    fun applyCards(array: JSONArray) {
        // Only the first card with this type is used; a null list or no match shows the empty
        // state.
        val item = array.toJavaList(CardDataItem::class.java)
            ?.firstOrNull { it.cardType == "Card_PosTab_Valid_Print" }
        if (item == null){
            showEmptyView()
        }else{
            showTabs(MainBaseJumpItem(item))
            // The shop is fetched only when no usable shop id is known, so a shop passed in
            // through setShopData is kept.
            if (this.shopData == null || this.shopData?.shopId.isNullOrBlank()){
                fetchShopInfo()
            }
        }
    }
	
	/**
	 * Shop id and code are read as strings from the response object; the field is replaced before
	 * onShopLoaded is called, so the view can read the new shop through getShopData.
	 */
	fun fetchShopInfo(){
		LoaderCache.getInstance().materialLoader?.lastSelectedShop?.subscribe(object : BaseNetObserver() {
			override fun onObjectData(jsonObject: JSONObject) {
				super.onObjectData(jsonObject)
				val shopData = ShopData()
				shopData.shopId = jsonObject.getString("shopId")
				shopData.shopCode = jsonObject.getString("shopCode")
				this@ContactPresenter.shopData = shopData
				view?.onShopLoaded()
			}
		})
	}

    private fun showTabs(mainBaseJumpItem: MainBaseJumpItem) {
        // Each tab takes its position as its index, so three tab entries become tabs 0, 1 and 2;
        // blank content goes through nonBlankOrDefault.
        val tabs = mainBaseJumpItem.cardItem?.tabDataStructureDetails
            ?.mapIndexed { index, cardTabItemData ->
            TopTabLayout.TabData(cardTabItemData.content.nonBlankOrDefault(), index, cardTabItemData.subContent)
        }
        if (tabs.isNullOrEmpty()){
            showEmptyView()
        }else {
            view?.setTopTabs(tabs)
            // The bottom bar is shown only when the card's extra converts to BottomData; otherwise
            // showBottom is not called here.
            mainBaseJumpItem.extra?.toJavaObject(BottomData::class.java)?.run {
                view?.showBottom(this)
            }
        }
    }

    /**
     * Type null is the default; error paths pass a type derived from the server code.
     */
    private fun showEmptyView(type: MainEmptyType? = null){
        view?.showEmpty(true, type)
        view?.showBottom(null)
    }

    override fun refreshData(shouldLoadingView: Boolean) {
        // When a loading view is requested, the empty state is shown first and later replaced by
        // tabs or by an error-typed empty state.
        if (shouldLoadingView){
            showEmptyView()
        }
        // When logged out, nothing is requested and the current view state stays as it is.
        if (ServiceLocator.getService(AccountService::class.java).isLogin){
			// Shop info is reloaded on refresh while logged in only when no shop id is known yet,
			// alongside the card list.
			if (this.shopData?.shopId.isNullOrBlank()){
				fetchShopInfo()
			}
            LoaderCache.getInstance().posMaterialTabLoader?.posMaterialTab?.subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    // A failed card request shows the empty state with a type mapped from the
                    // error code.
                    showEmptyView(MainEmptyType.fromErrorCode(code))
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    applyCards(jsonArray)
                }
            })
		}
    }

    override fun discard(data: MaterialPrintData?) {
        if (data == null)return
        // The shop is captured here, so the request carries the shop that was selected when
        // discard was called.
        val shopData = this.shopData ?: run {
            ToastUtils.showToast("请选择门店")
            return
        }
        val localId = data.localId
        val localValid = data.materialValidRecordId
        val abandonCount = data.abandonCount
        if (!abandonCount.isNullOrEmpty()) {
            // A count that does not parse counts as zero, so "abc" or "0" gives v = 0 and a toast,
            // while "2.5" gives v = 1 and sends the request.
            val v = (abandonCount.toDoubleOrNull() ?: 0.0).compareTo(0.0)
            if (v <= 0) {
                ToastUtils.showToast("废弃量需大于0")
            } else {
                view?.showPrintLoading()
                // The flag is reset before the timeout is scheduled; the task is posted even if
                // materialLoader is null, in which case the view still gets -4 after five seconds.
                discardTimedOut = false
                ThreadPoolHelper.getInstance().postDelayed(discardTimeoutTask, 5000L)
                LoaderCache.getInstance().materialLoader?.let { materialLoader ->
                    val discardRequest = MaterialDiscardRequest()
                    discardRequest.discardValue = data.abandonCount
                    discardRequest.localId = localId
                    discardRequest.materialValidRecordId = localValid
                    discardRequest.shopId = shopData.shopId

                    discardRequest.latitude = data.latitude
                    discardRequest.longitude = data.longitude
                    materialLoader.discardMaterial(discardRequest)
                        ?.subscribe(object : BaseNetObserver() {
                            override fun showError(code: Int, msg: String?) {
                                super.showError(code, msg)
								ThreadPoolHelper.getInstance().cancel(discardTimeoutTask)
                                // Code 8007 is passed on with its message, 10009 becomes -2 with
                                // its message, and any other code becomes -1 without a message.
                                when (code) {
                                    8007 -> {
                                        view?.onAbandonCallBack(8007, msg)
                                    }

                                    10009 -> view?.onAbandonCallBack(-2, msg)
                                    else -> view?.onAbandonCallBack(-1)
                                }
                            }

                            override fun onRequestDone() {
                                super.onRequestDone()
                            }

                            override fun onObjectData(jsonObject: JSONObject) {
                                super.onObjectData(jsonObject)
                                // The poll reads the current shop field rather than the captured
                                // one, and uses an empty id if it has been cleared.
                                pollDiscardStatus(this@ContactPresenter.shopData?.shopId ?: "", data.materialValidRecordId)
                            }
                        })
                }
            }
        } else {
            ToastUtils.showToast("请输入废弃量")
        }
    }

    override fun markUsed(data: MaterialPrintData?) {
        data ?: return
        val shopData = this.shopData ?: run {
            ToastUtils.showToast("请选择门店")
            return
        }
        view?.showPrintLoading()
        printTimedOut = false
        ThreadPoolHelper.getInstance().postDelayed(printTimeoutTask, 5000L)
        val localId = data.localId
        val localValid = data.materialValidRecordId

        LoaderCache.getInstance().materialLoader?.let { materialLoader ->
            val discardRequest = MaterialDiscardRequest()
            // The same discard endpoint is used with discardStatus 2 and without a discard value,
            // and results go to onUsedCallBack instead of onAbandonCallBack.
            discardRequest.discardStatus = 2
            discardRequest.localId = localId
            discardRequest.materialValidRecordId = localValid
            discardRequest.shopId = shopData.shopId

            discardRequest.latitude = data.latitude
            discardRequest.longitude = data.longitude
            materialLoader.discardMaterial(discardRequest)
                ?.subscribe(object : BaseNetObserver() {
                    override fun showError(code: Int, msg: String?) {
                        super.showError(code, msg)
						ThreadPoolHelper.getInstance().cancel(printTimeoutTask)
                        when (code) {
                            8007 -> {
                                view?.onUsedCallBack(8007, msg)
                            }
                            10009 -> view?.onUsedCallBack(-2, msg)
                            else -> view?.onUsedCallBack(-1)
                        }
                    }

                    override fun onRequestDone() {
                        super.onRequestDone()
                    }

                    override fun onObjectData(jsonObject: JSONObject) {
                        super.onObjectData(jsonObject)
                        // Unlike discard, a missing shop id here is passed through
                        // nonBlankOrDefault.
                        pollPrintStatus(this@ContactPresenter.shopData?.shopId.nonBlankOrDefault(), data.materialValidRecordId)
                    }
                })
        }
    }


    override fun print(data: MaterialPrintData?) {
        // Missing data, a print count below 1 or a missing shop returns silently, with no toast
        // and no loading shown.
        if (data == null || data.printCount < 1 || shopData == null) return
        view?.showPrintLoading()
        LoaderCache.getInstance().materialLoader?.let { materialLoader ->
            val printRequest = MaterialPrintRequest()
            printRequest.level = data.materialLevel
            printRequest.materialInfoId = data.materialInfoId
            printRequest.materialName = data.materialName
            printRequest.printNum = data.printCount.toString()

            printRequest.shopId = shopData?.shopId
            printRequest.latitude = data.latitude
            printRequest.longitude = data.longitude

            materialLoader.printMaterial(printRequest)
                ?.subscribe(object : BaseNetObserver() {
                    override fun showError(code: Int, msg: String?) {
                        super.showError(code, msg)
                        // Code 8007 shows the out-of-range tip instead of a toast.
                        if (code == 8007) {
                            view?.showOutOfRangeTip()
                        } else {
                            ToastUtils.showToast(msg)
                        }
                    }

                    // Print has no timeout task; loading is hidden when the request finishes.
                    override fun onRequestDone() {
                        super.onRequestDone()
                        view?.showPrintLoading(false)
                    }

                    override fun onObjectData(jsonObject: JSONObject) {
                        super.onObjectData(jsonObject)
                        // A successful print asks the view to reload its tabs.
                        view?.refreshTabs()
                    }
                })

        }
    }

    /**
     * Set only by discardTimeoutTask and cleared only by discard; pollDiscardStatus checks it both
     * before querying and when a response arrives.
     */
    private var discardTimedOut = false
    // Runs when the discard result has not arrived within the timeout
    private val discardTimeoutTask = Runnable {
        discardTimedOut = true
        view?.onAbandonCallBack(-4)
        view?.showLoading(false)
    }
    /**
     * Set only by printTimeoutTask and cleared only by markUsed; pollPrintStatus checks it the
     * same way.
     */
    private var printTimedOut = false
    // Runs when the print result has not arrived within the timeout
    private val printTimeoutTask = Runnable {
        printTimedOut = true
        view?.onUsedCallBack(-4)
        view?.showLoading(false)
    }

    /**
     * For example, with the request sent at 0 s and the server returning code 0, queries run about
     * once a second. Once the five-second task fires, the view gets -4, and the next check of the
     * flag reports 4, so both codes can arrive.
     */
    private fun pollDiscardStatus(shopId: String, id: String) {
        if (discardTimedOut){
            view?.onAbandonCallBack(4)
            return
        }
        LoaderCache.getInstance().materialLoader?.queryDiscardResult(shopId, id)?.subscribe(object : BaseNetObserver(){
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                // A failed query ends polling with code 3 and cancels the pending timeout.
                ThreadPoolHelper.getInstance().cancel(discardTimeoutTask)
                view?.onAbandonCallBack(3)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                if (discardTimedOut){
                    view?.onAbandonCallBack(4)
                    return
                }
                // Code 0: result not ready yet, ask again after a second
                when(val status = jsonObject.getIntValue("code")){
                    0 -> {
                        ThreadPoolHelper.getInstance().postDelayed({
                            pollDiscardStatus(shopId, id)
                        }, 1000L)
                    }
                    else -> {
                        // Any non-zero code is final; the timeout is cancelled so it cannot also
                        // report -4.
                        ThreadPoolHelper.getInstance().cancel(discardTimeoutTask)
                        view?.onAbandonCallBack(status)
                    }
                }
            }
        })
    }

    private fun pollPrintStatus(shopId: String, id: String) {
        if (printTimedOut){
            view?.onUsedCallBack(4)
            return
        }
        // Print polling queries the same discard-result endpoint as pollDiscardStatus, but reports
        // through onUsedCallBack and checks printTimedOut.
        LoaderCache.getInstance().materialLoader?.queryDiscardResult(shopId, id)?.subscribe(object : BaseNetObserver(){
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                ThreadPoolHelper.getInstance().cancel(printTimeoutTask)
                view?.onUsedCallBack(3)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                if (printTimedOut){
                    view?.onUsedCallBack(4)
                    return
                }
                // Code 0: result not ready yet, ask again after a second
                when(val status = jsonObject.getIntValue("code")){
                    0 -> {
                        ThreadPoolHelper.getInstance().postDelayed({
                            pollPrintStatus(shopId, id)
                        }, 1000L)
                    }
                    else -> {
                        ThreadPoolHelper.getInstance().cancel(printTimeoutTask)
                        view?.onUsedCallBack(status)
                    }
                }
            }
        })
    }

    /**
     * Setting null makes discard and markUsed toast and return, and makes print return silently.
     */
    override fun setShopData(shopData: ShopData?) {
        this.shopData = shopData
    }

    override fun getShopData(): ShopData? {
        return shopData
    }
}
