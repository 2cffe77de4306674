/*
 * One list of StoreFilterData holds all the check state. setFilterData stamps checks from the
 * given tags and rebuilds the left list, and tapping a category fills the right list with its
 * tags. A tag tap flips that tag in place and refreshes the category dots. Confirm collects
 * checked tags across every category, while reset clears them and tells the listener without
 * closing the panel.
 */
package com.elsazo.omp.modules.store.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.widget.pop.BaseBottomView
import com.elsazo.omp.databinding.StoreFilterViewBinding
import com.elsazo.omp.modules.store.adapter.FilterCategoryAdapter
import com.elsazo.omp.modules.store.adapter.FilterItemAdapter
import com.elsazo.omp.modules.store.model.FilterCategoryItem
import com.elsazo.omp.modules.store.model.FilterItemItem
import com.elsazo.omp.modules.store.model.StoreFilterData
import com.elsazo.omp.modules.store.model.TagItem
import com.elsazo.omp.modules.store.model.getCheckedItems
import com.elsazo.omp.modules.store.model.toItemMap

/**
 * The store map's tag filter panel: the tag categories on the left, the tags of the current one on
 * the right; confirm hands the checked tags to the listener, reset unchecks them all.
 */
class FilterDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    interface Listener {
        fun onConfirm(tags: List<TagItem>?)
        fun onReset()
    }

    private val binding = StoreFilterViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Left list rows: one FilterCategoryItem per filter, in the filters' order.
     */
    private val categories = mutableListOf<IItem>()
    /**
     * Right list rows: at most one FilterItemItem, which holds the whole current category.
     */
    private val filterItems = mutableListOf<IItem>()
    private val categoryAdapter = FilterCategoryAdapter(context, categories)
    private val itemAdapter = FilterItemAdapter(context, filterItems)
    /**
     * The check state both adapters show; each setFilterData call replaces it.
     */
    private var filters: List<StoreFilterData> = emptyList()
    private var listener: Listener? = null

    init {
        binding.leftRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.leftRecyclerView.adapter = categoryAdapter
        binding.rightRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.rightRecyclerView.adapter = itemAdapter
        categoryAdapter.setItemEventListener { _, item, _, _ ->
            (item as? FilterCategoryItem)?.let { showCategory(it) }
        }
        itemAdapter.setItemEventListener { _, item, position, params ->
            val filterItem = item as? FilterItemItem ?: return@setItemEventListener
            // The tapped tag is found by the id in the "DATA" entry of params, and a missing id or
            // unknown tag changes nothing. A null check counts as unchecked, so the first tap sets
            // it true.
            filterItem.findItemById(params?.get("DATA") as? String)?.let { tag ->
                tag.check = tag.check != true
                itemAdapter.notifyItemChanged(position)
                markCategories()
            }
        }
        binding.dismissView.setOnClickListener { hideAnimation() }
        binding.resetView.setOnClickListener {
            // Clears every category, not only the one shown, and calls the listener without
            // hiding, so the panel stays open.
            filters.forEach { filter -> filter.getCheckedItems().forEach { it.check = false } }
            markCategories()
            itemAdapter.notifyDataSetChanged()
            listener?.onReset()
        }
        binding.confirmView.setOnClickListener {
            // Tags come out category by category in filter order and carry only id and title.
            val tags = filters.flatMap { it.getCheckedItems() }.map { checked ->
                TagItem().apply {
                    id = checked.id
                    text = checked.title
                }
            }
            hideAnimation()
            listener?.onConfirm(tags)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Shows filters with exactly the tags given checked, opening the panel when show is true.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFilterData(filters: List<StoreFilterData>, tags: List<TagItem>, show: Boolean) {
        // Stored first because markCategories and showCategory both read filters.
        this.filters = filters
        val checkedIds = tags.mapNotNull { it.id }.toSet()
        // Every tag's check is overwritten, not only the given ones, so checks left from an
        // earlier call are cleared; given tags without an id are skipped.
        filters.forEach { filter -> filter.toItemMap().forEach { (id, tag) -> tag.check = id in checkedIds } }
        categories.clear()
        filters.forEach { filter ->
            categories.add(FilterCategoryItem().apply {
                tabCode = filter.id
                tabText = filter.title
            })
        }
        markCategories()
        (categories.firstOrNull() as? FilterCategoryItem)?.let { showCategory(it) }
        if (show) {
            showAnimation()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showCategory(category: FilterCategoryItem) {
        categoryAdapter.selectTab(category)
        filterItems.clear()
        // Matches by id: with duplicate ids the first filter wins, and no match leaves the right
        // list empty.
        filters.firstOrNull { it.id == category.tabCode }?.let { filter ->
            filterItems.add(FilterItemItem().apply {
                data = filter
                itemMap = filter.toItemMap()
            })
        }
        itemAdapter.notifyDataSetChanged()
    }

    /** A category shows its dot while any of its tags is checked. */
    @SuppressLint("NotifyDataSetChanged")
    private fun markCategories() {
        categories.forEach { item ->
            (item as? FilterCategoryItem)?.let { category ->
                category.selected = filters.firstOrNull { it.id == category.tabCode }?.getCheckedItems()?.isNotEmpty() == true
            }
        }
        categoryAdapter.notifyDataSetChanged()
    }
}
