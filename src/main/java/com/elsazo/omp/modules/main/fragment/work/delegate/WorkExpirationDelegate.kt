/*
 * Binds a list row that shows a titled card with up to three action labels, a horizontally paged
 * carousel of print records and a horizontal strip of common materials, all read from a
 * WorkExpirationItem and the JSON text in its card's extra field. onBind parses that extra into
 * WorkValidityExtraData and sets each label's visibility from the shop code and the print title.
 * It then attaches click listener classes that each pass an action code and an item to
 * handleAction. Each carousel is set up once per RecyclerView and reused on later binds, with a
 * Boolean view tag recording that setup has happened. Actions raised by the material adapter come
 * back through onAction and also go to handleAction.
 */
package com.elsazo.omp.modules.main.fragment.work.delegate

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.MultiTypeAdapter
import com.elsazo.omp.base.adapter.OnActionListener
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.utils.StringUtils
import com.elsazo.omp.base.utils.UrlBuilder
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItemImp
import com.elsazo.omp.modules.main.fragment.work.model.WorkExpirationItem
import com.elsazo.omp.modules.main.fragment.work.model.WorkMaterialItem
import com.elsazo.omp.modules.main.fragment.work.model.WorkPrintRecordItem
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialCommonData
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.omp.modules.main.fragment.work.model.net.WorkValidityExtraData
import com.elsazo.omp.modules.widget.DotIndicatorView

/**
 * Suppresses the lint warning for the full notifyDataSetChanged calls that both adapter setup
 * methods make after replacing their items.
 */
@SuppressLint("NotifyDataSetChanged")
class WorkExpirationDelegate : BaseItemDelegate(), OnActionListener {

    /**
     * Selects this delegate by group type 2 and, in matchesItemType, item type 5; rows with other
     * types are left to other delegates.
     */
    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 2
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_expiration_work
    }

    /**
     * Rows are recycled, so every view state is set again here, including the defaults that a
     * previous binding may have changed.
     */
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        if (item !is WorkExpirationItem) return
        // Puts the bound item on the row view's tag so it can be read back from the view itself.
        holder.itemView.tag = item
        val titleView = holder.findViewById<TextView>(R.id.cartTitleView)
        val cardActionView = holder.findViewById<TextView>(R.id.cardActionView)
        val startActionView = holder.findViewById<TextView>(R.id.startActionView)
        val endActionView = holder.findViewById<TextView>(R.id.endActionView)
        val printEmptyView = holder.findViewById<TextView>(R.id.printEmptyView)
        val recyclerView = holder.findViewById<RecyclerView>(R.id.recyclerView)
        val bottomRecyclerView = holder.findViewById<RecyclerView>(R.id.bottomRecyclerView)
        val indicatorView = holder.findViewById<DotIndicatorView>(R.id.indicatorView)
        val cardItem = item.cardItem

        titleView.text = StringUtils.nullToEmpty(cardItem.cardTitle)

        // Parsed again on every bind; a null result (absent or malformed extra) hides the print
        // action and leaves the check-material label empty.
        val extra = getWorkValidityExtraData(cardItem.extra)

        // Reset first so a recycled row does not keep a visible print action from an earlier item;
        // INVISIBLE keeps its layout space.
        cardActionView.visibility = View.INVISIBLE
        // All three must hold: the extra parsed, its print title is non-empty, and a shop code is
        // present. For example, a title with a null shop code leaves the label hidden.
        if (extra != null && !extra.printInfo?.title.isNullOrEmpty() && !item.data?.shopData?.shopCode.isNullOrEmpty()) {
            cardActionView.visibility = View.VISIBLE
            cardActionView.text = StringUtils.nullToEmpty(extra.printInfo?.title)
            cardActionView.setOnClickListener(
                PrintInfoClickListener(
                    item = item,
                    data = extra,
                    titleView = titleView,
                    cardActionView = cardActionView,
                    startActionView = startActionView,
                    endActionView = endActionView,
                    printEmptyView = printEmptyView,
                    recyclerView = recyclerView,
                    indicatorView = indicatorView,
                    bottomRecyclerView = bottomRecyclerView,
                    delegate = this@WorkExpirationDelegate,
                    listItem = item,
                    position = position
                )
            )
        }

        // The fallback label applies only when the shop code is null, and the same label opens the
        // shop action through ShopClickListener.
        val shopCode = item.data.shopData?.shopCode ?: "选择门店"
        startActionView.text = shopCode
        startActionView.setOnClickListener(
            ShopClickListener(
                item = item,
                titleView = titleView,
                cardActionView = cardActionView,
                startActionView = startActionView,
                endActionView = endActionView,
                printEmptyView = printEmptyView,
                recyclerView = recyclerView,
                indicatorView = indicatorView,
                bottomRecyclerView = bottomRecyclerView,
                delegate = this@WorkExpirationDelegate,
                listItem = item,
                position = position
            )
        )

        // With no shop code the check-material label is removed from layout (GONE), unlike the
        // print action, which only turns INVISIBLE.
        endActionView.visibility = if (item.data?.shopData?.shopCode.isNullOrEmpty()) View.GONE else View.VISIBLE
        endActionView.text = StringUtils.nullToEmpty(extra?.checkMaterial?.title)
        endActionView.setOnClickListener(
            CheckMaterialClickListener(
                item = item,
                data = extra,
                titleView = titleView,
                cardActionView = cardActionView,
                startActionView = startActionView,
                endActionView = endActionView,
                printEmptyView = printEmptyView,
                recyclerView = recyclerView,
                indicatorView = indicatorView,
                bottomRecyclerView = bottomRecyclerView,
                delegate = this@WorkExpirationDelegate,
                listItem = item,
                position = position
            )
        )

        // 打印物料
        handlePrintMaterial(item.data?.printList, printEmptyView, recyclerView, indicatorView)

        // 通用物料
        handleCommonMaterial(item.data?.materialList, bottomRecyclerView)

        // Sends action code 2 with this row's item and position whenever the item's isRefreshed
        // flag is false at bind time.
        if (! item.isRefreshed) handleAction(2, item, position, null)
    }

    /**
     * The delegate is registered as the material adapter's action listener, so that adapter's
     * actions are forwarded here unchanged.
     */
    override fun onAction(actionType: Int, item: IItem?, position: Int, extra: MutableMap<String, Any>?) {
        handleAction(actionType, item, position, extra)
    }

    /**
     * Any exception from the fastjson parse is printed and turned into null, so callers treat bad
     * JSON the same as a missing extra.
     */
    private fun getWorkValidityExtraData(extra: String?): WorkValidityExtraData? {
        return try {
            JSON.parseObject(extra, WorkValidityExtraData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Wraps a jump URL in a one-entry tab detail list with an empty EventInfo, so a click can be
     * passed to handleAction as a card item.
     */
    private fun createCardItem(jumpUrl: String?): MainBaseItemImp {
        // 卡片
        val cardDataItem = CardDataItem()
        val list = ArrayList<CardDataItem.TabDetailItem>()
        val itemDetail = CardDataItem.TabDetailItem()
        val eventInfo = CardDataItem.EventInfo()
        itemDetail.eventInfo = eventInfo
        itemDetail.jump = jumpUrl
        list.add(itemDetail)
        cardDataItem.tabDataStructureDetails = list
        return MainBaseItemImp(cardDataItem)
    }

    /**
     * Toggles between the empty-state text and the carousel plus its dot indicator, which is tied
     * to the print pages.
     */
    private fun handlePrintMaterial(
        printMaterialList: List<MaterialPrintData>?,
        printEmptyView: TextView,
        recyclerView: RecyclerView,
        indicatorView: DotIndicatorView
    ) {
        // INVISIBLE rather than GONE keeps the card height stable whether or not print records
        // exist.
        if (printMaterialList.isNullOrEmpty()) {
            printEmptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.INVISIBLE
            indicatorView.visibility = View.INVISIBLE
        } else {
            printEmptyView.visibility = View.INVISIBLE
            recyclerView.visibility = View.VISIBLE
            setPrintAdapter(printMaterialList, recyclerView)
            indicatorView.visibility = View.VISIBLE
            // Resets the highlighted dot to the first page, matching the scroll back to position 0
            // in setPrintAdapter.
            indicatorView.setSelectedDot(0)
            // Page count rounds up for two records per page: 5 records give (5+1)/2 = 3 dots,
            // while 1 or 2 records give 1 page and the indicator stays hidden.
            val count = (printMaterialList.size + 1) / 2
            if (count > 1) {
                indicatorView.visibility = View.VISIBLE
                indicatorView.setDotCount(count)
                indicatorView.attachRecyclerView(recyclerView)
            } else {
                indicatorView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the material strip only when the list has entries; otherwise the strip turns INVISIBLE
     * and its adapter is left as it was.
     */
    private fun handleCommonMaterial(
        materialList: List<MaterialCommonData>?,
        bottomRecyclerView: RecyclerView
    ) {
        if (materialList.isNullOrEmpty()) {
            bottomRecyclerView.visibility = View.INVISIBLE
        } else {
            bottomRecyclerView.visibility = View.VISIBLE
            setMaterialAdapter(materialList, bottomRecyclerView)
        }
    }

    private fun setPrintAdapter(
        printMaterialList: List<MaterialPrintData>?,
        recyclerView: RecyclerView
    ) {
        // two print records per page
        val listItem = printMaterialList?.windowed(2, 2, true) {
            // partialWindows = true keeps a trailing single record, so 5 records become pages
            // [1,2], [3,4], [5], each a new WorkPrintRecordItem holding that window in its data
            // list.
            WorkPrintRecordItem(null).apply {
                data.addAll(it)
            }
        } ?: emptyList()

        // A true tag means this RecyclerView was already given a layout manager, adapter and snap
        // helper, so only the items are swapped. Attaching a second PagerSnapHelper to the same
        // RecyclerView would throw, because a fling listener is already set.
        if (recyclerView.tag == true) {
            (recyclerView.adapter as? MultiTypeAdapter)?.items?.apply {
                clear()
                addAll(listItem)
            }
        } else {
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val adapter = MultiTypeAdapter(
                recyclerView.context,
                listItem
            )
            adapter.setOnItemClickListener(PrintClickListener())
            recyclerView.adapter = adapter
            // Snapping makes each horizontal swipe settle on one two-record page, which is what
            // the dot indicator counts.
            PagerSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.tag = true
        }
        // Runs on both paths so the new item list is drawn, then scrolls to the first page so a
        // recycled row does not open mid-carousel.
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scrollToPosition(0)
    }

    private fun setMaterialAdapter(
        materialList: List<MaterialCommonData>?,
        bottomRecyclerView: RecyclerView
    ) {
        // Unlike the print carousel, each material becomes its own WorkMaterialItem, one per list
        // entry.
        val listItem = materialList?.map {
            WorkMaterialItem(null).apply {
                data = it
            }
        } ?: emptyList()
        // The tag check also keeps SpacingItemDecoration from being added again on each rebind,
        // which would stack the spacing.
        if (bottomRecyclerView.tag == true) {
            (bottomRecyclerView.adapter as? MultiTypeAdapter)?.items?.apply {
                clear()
                addAll(listItem)
            }
        } else {
            bottomRecyclerView.layoutManager = LinearLayoutManager(
                bottomRecyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            bottomRecyclerView.addItemDecoration(SpacingItemDecoration())
            val adapter = MultiTypeAdapter(
                bottomRecyclerView.context,
                listItem
            )
            adapter.setOnItemClickListener(MaterialClickListener())
            // Routes actions raised inside material items to this delegate's onAction.
            adapter.setOnActionListener(this@WorkExpirationDelegate)
            bottomRecyclerView.adapter = adapter
            bottomRecyclerView.tag = true
        }
        bottomRecyclerView.adapter?.notifyDataSetChanged()
        bottomRecyclerView.scrollToPosition(0)
    }

    /**
     * On click, appends the shop's shopId to printInfo.jumpUrl via UrlBuilder, wraps the result
     * with createCardItem and passes it to handleAction with action code 1 and position 0.
     */
    class PrintInfoClickListener(
        private val item: WorkExpirationItem,
        private val data: WorkValidityExtraData,
        private val titleView: TextView,
        private val cardActionView: TextView,
        private val startActionView: TextView,
        private val endActionView: TextView,
        private val printEmptyView: TextView,
        private val recyclerView: RecyclerView,
        private val indicatorView: DotIndicatorView,
        private val bottomRecyclerView: RecyclerView,
        private val delegate: WorkExpirationDelegate,
        private val listItem: IItem,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            delegate.handleAction(
                1,
                delegate.createCardItem(
                    jumpUrl = UrlBuilder.appendParams(
                        data.printInfo?.jumpUrl,
                        mapOf(
                            "shopId" to item.data.shopData?.shopId
                        )
                    )
                ),
                0,
                null
            )
        }
    }

    class ShopClickListener(
        private val item: WorkExpirationItem,
        private val titleView: TextView,
        private val cardActionView: TextView,
        private val startActionView: TextView,
        private val endActionView: TextView,
        private val printEmptyView: TextView,
        private val recyclerView: RecyclerView,
        private val indicatorView: DotIndicatorView,
        private val bottomRecyclerView: RecyclerView,
        private val delegate: WorkExpirationDelegate,
        private val listItem: IItem,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Sends action code 4 with the bound row item itself and position 0, not the row's
            // bound position.
            delegate.handleAction(4, listItem, 0, null)
        }
    }

    /**
     * Same flow as PrintInfoClickListener but uses checkMaterial.jumpUrl. Its data may be null
     * here, since this listener is attached even when the extra failed to parse.
     */
    class CheckMaterialClickListener(
        private val item: WorkExpirationItem,
        private val data: WorkValidityExtraData?,
        private val titleView: TextView,
        private val cardActionView: TextView,
        private val startActionView: TextView,
        private val endActionView: TextView,
        private val printEmptyView: TextView,
        private val recyclerView: RecyclerView,
        private val indicatorView: DotIndicatorView,
        private val bottomRecyclerView: RecyclerView,
        private val delegate: WorkExpirationDelegate,
        private val listItem: IItem,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            delegate.handleAction(
                1,
                delegate.createCardItem(
                    jumpUrl = UrlBuilder.appendParams(
                        data?.checkMaterial?.jumpUrl,
                        mapOf(
                            "shopId" to item.data.shopData?.shopId
                        )
                    )
                ),
                0,
                null
            )
        }
    }

    /**
     * Used only on the material strip, where setMaterialAdapter adds it once per RecyclerView.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The outRect.set call below overwrites all four sides, so any offsets the base call
            // sets are replaced. A view whose adapter position is not 0, including one with no
            // adapter position, gets no left inset.
            super.getItemOffsets(outRect, view, parent, state)
            // Each item gets an 8dp right gap. The item where parent.getChildAdapterPosition(view) returns 0 also gets a
            // 12dp left inset.
            outRect.set(
                if (parent.getChildAdapterPosition(view) == 0) ScreenUtils.dpToPxInt(12) else 0,
                0,
                ScreenUtils.dpToPxInt(8),
                0
            )
        }
    }
}
