/*
 * Binds a home card that loads a web page into an embedded WebView, taking the URL from the first
 * detail entry's content. A blank or missing URL shows the empty layout instead, and the arrow
 * sends event code 1 with the item. The refresh event, code 2, is sent from inside the loop over
 * detail entries. It is chosen for item type 20 in group 1.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeWebViewDelegate : BaseItemDelegate() {

    private fun onArrowClick(item: IItem, position: Int, view: View?) {
        // position here is the detail index passed from onBind, which is always 0.
        dispatchItemEvent(1, item, position, null)
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val titleView = holder.getView<TextView>(R.id.titleView)
        val arrowView = holder.getView<View>(R.id.arrowView)
        val webView = holder.getView<WebView>(R.id.webView)
        val emptyLayout = holder.getView<View>(R.id.emptyLayout)

        holder.getView<View>(R.id.layoutView).background =
            DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)

        (item as? MainBaseItem)?.let {
            titleView.text = it.cardItem?.cardTitle?.nonEmptyOrDefault()
            //卡片数据
            it.cardItem?.tabDataStructureDetails?.let { tabDetailItems ->
                tabDetailItems.forEachIndexed { index, tabDetailItem ->
                    if (index == 0) {
                        // Non-blank content hides the empty layout and is loaded as a URL;
                        // otherwise the empty layout shows and nothing is loaded.
                        if (tabDetailItem.content.isNullOrBlank().not()) {
                            emptyLayout.visibility = View.GONE
                            webView.loadUrl(tabDetailItem.content)
                            LogFacade.info("HomeBIDelegate", "url:${tabDetailItem.content}")
                        } else {
                            emptyLayout.visibility = View.VISIBLE
                        }
                        // The arrow is wired only when a first entry exists.
                        arrowView.setOnClickListener { view -> onArrowClick(item, index, view) }
                    }
                    //列表是否刷新过
                    if (!it.isRefreshed) {
                        // Because this runs inside forEachIndexed, it fires once per entry while
                        // isRefreshed is false, and not at all when the detail list is null or
                        // empty.
                        dispatchItemEvent(2, item, position, null)
                    }
                }
            }
        }
    }

    /**
     * Null items never match.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        item ?: return false

        return item.getDataItemType() == 20
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        item ?: return false

        return item.getDataGroupType() == 1
    }


    override fun getLayoutId() = R.layout.item_webview_home
}
