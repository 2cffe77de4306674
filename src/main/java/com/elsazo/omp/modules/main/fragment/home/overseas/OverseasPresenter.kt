/*
 * Builds and refreshes the statistic cards of the overseas home page. refreshData, only for a
 * logged-in account, refreshes user info and then calls loadCards, which parses the fixed
 * configuration from OverseasCardConfig into CardDataItem objects, turns each known cardType into
 * a HomeAreaItem or HomeCoverRateItem flagged as overseas, and passes the whole list to the view.
 * updateItem fetches one card's data from its refreshUrl through the home loader and hands the
 * parsed result back to the view at the given position. The view is held only after attachView
 * receives an OverseasSectionView; initialize clears it, and while it is null all results are
 * dropped.
 */
package com.elsazo.omp.modules.main.fragment.home.overseas

import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.account.district.DistrictManager
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainDateBaseItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeAreaItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeCoverRateItem
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.ServerTime
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

/**
 * Presenter for the overseas section of the home page.
 * Only displays store area and coverage rate statistics.
 */
internal class OverseasPresenter : OverseasHomeView {
    private val logTag = "OverseasPresenter"

    private var view: OverseasSectionView? = null
    /**
     * Cleared and refilled on every loadCards and then passed to the view as a whole, so the same
     * list instance is reused across loads.
     */
    private val cards = mutableListOf<MainBaseItem>()
    private val accountService = ServiceLocator.getService(AccountService::class.java)

    /**
     * Creates a card item from the given CardDataItem based on its cardType.
     * Returns null for unknown card types or on error.
     */
    private fun createCard(item: CardDataItem): MainBaseItem? {
        return try {
            // Matching on cardType is exact; any type other than the two constants is logged and
            // yields null, which loadCards skips.
            val card = when (item.cardType) {
                CARD_STORE_AREA -> {
                    HomeAreaItem(item).also {
                        it.isOverseas = true
                    }
                }

                CARD_COVER_RATE -> {
                    HomeCoverRateItem(item).also {
                        it.isOverseas = true
                        // The cover-rate window starts from DateUtils.getMonthStartMillis of the
                        // server time and ends at the server time read a second time, so the two
                        // reads can differ by the moment between them.
                        it.startTime = DateUtils.getMonthStartMillis(ServerTime.getServerTimeMillis())
                        it.endTime = ServerTime.getServerTimeMillis()
                        it.columnCount = 2
                    }
                }

                else -> {
                    LogFacade.warn(logTag, "海外首页未知的卡片类型: ${item.cardType}")
                    null
                }
            }
            card
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(logTag, "创建海外卡片失败: ${e.message}", e)
            null
        }
    }

    override fun reportEvent(action: String, page: String, item: String) {
    }

    override fun onTabDetailSelect(tabDetailItem: CardDataItem.TabDetailItem) {
    }

    override fun updateItem(
        position: Int,
        item: IItem?,
        startTime: Long?,
        endTime: Long?,
        employeeId: String?
    ) {
        // Region and country both come from the current district; with no district both stay null
        // and are still passed to the request.
        val district = DistrictManager.getCurrentDistrict()
        val regionId = district?.regionId
        val countryId = DistrictManager.getCurrentDistrict()?.countryId

        val mainItem = item as? MainBaseItem ?: return
        var st: Long? = startTime
        var et: Long? = endTime
        // A date card with useCardTime set ignores the startTime and endTime arguments and uses
        // its own window, for example the month-start-to-now range set on a cover-rate card.
        if (mainItem is MainDateBaseItem) {
            if (mainItem.useCardTime) {
                st = mainItem.startTime
                et = mainItem.endTime
            }
        }
        // Cards without a cardItem or with a blank refreshUrl return early, and no request is
        // made.
        val cardItem = mainItem.cardItem ?: return
        val url = cardItem.refreshUrl
        if (url.isNullOrBlank()) return
        // If homeLoader is null, no request is made and the card is left unchanged.
        LoaderCache.getInstance().homeLoader?.apply {
            queryStatisticsPage(
                cardItem.refreshUrl,
                st,
                et,
                employeeId,
                regionId,
                countryId,
            )?.subscribe(object : BaseNetObserver() {
                // After the base handling, the server message is also shown to the user as a
                // toast.
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    ToastUtils.showToast(message)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The response is mapped to a new CardDataItem, and the view is asked to show
                    // it at the position captured when updateItem was called.
                    val data = jsonObject.toJavaObject(CardDataItem::class.java)
                    view?.showCard(data, position)
                }
            })
        }
    }

    override fun refreshData(isReTry: Boolean) {
        // When the account is not logged in, nothing is refreshed or reloaded.
        if (accountService.isLogin()) {
            LogFacade.info(logTag, "[refreshData] 海外首页刷新")
            onLoadFinished()
            loadCards()
        }
    }

    override fun initialize() {
        view = null
    }

    /**
     * Asks the account service to refresh user info with an empty callback; refreshData calls this
     * before loadCards rebuilds the cards.
     */
    override fun onLoadFinished() {
        accountService.refreshUserInfo { }
    }

    /**
     * A view of any other type is ignored, and the previous reference stays in place.
     */
    override fun attachView(view: MvpView?) {
        if (view is OverseasSectionView) {
            this.view = view
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    /**
     * cards is cleared first, so if parsing or conversion throws, the method returns before
     * showItems and the view keeps its old items. Because parseCards returns an empty array on its
     * own errors, that case instead shows an empty list.
     */
    fun loadCards() {
        cards.clear()
        try {
            val cardsArray = OverseasCardConfig.parseCards()
            val cardList = cardsArray.toJavaList(CardDataItem::class.java)
            for (cardData in cardList) {
                val card = createCard(cardData)
                if (card != null) {
                    cards.add(card)
                }
            }
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(logTag, "加载海外首页卡片配置失败: ${e.message}", e)
            return
        }

        view?.showItems(cards)
    }

    companion object {
        private const val CARD_STORE_AREA = "Card_Store_Area_Count"
        private const val CARD_COVER_RATE = "Card_Cover_Rate"
    }
}
