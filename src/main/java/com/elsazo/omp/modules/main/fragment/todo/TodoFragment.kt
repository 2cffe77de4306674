package com.elsazo.omp.modules.main.fragment.todo

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.databinding.FragmentTodoLayoutBinding
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainEmptyItem
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.common.Refreshable
import com.elsazo.omp.modules.main.contact.TabSelectView
import com.elsazo.omp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.omp.modules.main.fragment.todo.contact.TodoLoadingView
import com.elsazo.omp.modules.main.fragment.todo.contact.TodoPresenter
import com.elsazo.omp.modules.main.fragment.todo.contact.TodoView
import com.elsazo.omp.modules.main.fragment.todo.delegate.ImportantItemDelegate
import com.elsazo.omp.modules.main.fragment.todo.delegate.InfoItemDelegate
import com.elsazo.omp.modules.main.fragment.todo.delegate.TodoComplaintDelegate
import com.elsazo.omp.modules.main.fragment.todo.delegate.WorkOrderDelegate

/**
 * 待办
 */
@SuppressLint("NotifyDataSetChanged")
class TodoFragment : BaseMainViewFragment(), TodoLoadingView, Refreshable, ItemEventListener {

    private lateinit var binding: FragmentTodoLayoutBinding

    private var presenter: TodoView? = null
    private var adapter: ItemAdapter<IItem>? = null
    /**
     * Shared by reference with the adapter and the presenter, so changes the presenter makes to it
     * are what the list shows.
     */
    private val items = mutableListOf<IItem>()

    /**
     * True until the first reload, so only that call asks the presenter to show the empty
     * placeholder before data arrives.
     */
    private var firstLoad = true

    override fun getPageName(): String {
        return "TodoPage"
    }

    override fun getTabName(): String {
        return "todo"
    }

    override fun initListener() {
        super.initListener()
        // The adapter is created in initView, so this registration takes effect only if initView
        // has already run.
        adapter?.setItemEventListener(this)
        // The listener registered here reloads through reload, the same path as onResume and
        // refresh().
        binding.includeRefresh.layout.setOnRefreshListener {
            reload()
        }
    }

    override fun getPresenter(): BasePresenter? {
        return presenter
    }

    override fun initPresenter() {
        super.initPresenter()
        // The presenter gets the same list instance the adapter is built on in initView, so both
        // read and write one list.
        presenter = TodoPresenter(items)
        presenter?.attachView(this)
    }

    override fun initView() {
        binding.includeRefresh.layout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setBackgroundColor(Color.parseColor("#F3F4FA"))
        }
        // The delegates render the empty-state item and the four card item types that the
        // presenter puts into the list.
        adapter = ItemAdapter<IItem>(context, items)
            .addDelegate(EmptyStateDelegate(MainEmptyType.EMPTY_TODO))
            .addDelegate(ImportantItemDelegate())
            .addDelegate(WorkOrderDelegate())
            .addDelegate(InfoItemDelegate())
            .addDelegate(TodoComplaintDelegate())
        binding.includeRefresh.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Adds bottom spacing to the last row only, so the final card does not sit against the
            // screen edge.
            addItemDecoration(object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    val totalCount = parent.adapter?.itemCount ?: 0
                    // The lookup uses the same list the adapter shows. getOrNull returns null for
                    // a position of -1 (a detached view), and null then counts as "not an empty
                    // item".
                    val currentItem: IItem? = items.getOrNull(position)
                    val isLast = position == totalCount - 1
                    // Empty-state rows get no offset. For 5 cards, positions 0 to 3 get 0 and
                    // position 4 gets 40dp at the bottom.
                    if (currentItem !is MainEmptyItem) {
                        outRect.set(0, 0, 0,
                            if (isLast) 40.dpToPxInt() else 0
                        )
                    }
                }
            })
            adapter = this@TodoFragment.adapter
            this.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * Event 1 is handled here in the fragment. Event 2 makes the presenter refetch that one card.
     * Any other event type is ignored.
     */
    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, extras: Map<String?, Any?>?) {
        when(eventType) {
            1 -> {
                handleItemClick(item, position)
            }
            2 -> {
                presenter?.updateItem(position, item)
            }
        }
    }

    override fun showLoading(isShow: Boolean?) {
        if (isShow == true) {
            binding.loadingFrame.startLoading()
        } else{
            binding.loadingFrame.stopLoading()
        }
    }

    /**
     * Starts a data reload and clears firstLoad afterwards.
     */
    override fun reload() {
        // Because firstLoad is read before it is cleared, only the first call passes true.
        presenter?.refreshData(firstLoad)
        firstLoad = false
    }

    override fun notifyDataChange(position: Int, finishLoading: Boolean) {
        // The presenter passes -1 when it has rebuilt the whole list, and a concrete index when it
        // has changed a single card in place.
        if (position == -1) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemChanged(position)
        }

        // Stops the pull-to-refresh animation once a full load has finished, whether it ended in
        // data or in an empty or error state.
        if (finishLoading) {
            binding.includeRefresh.layout.finishRefresh(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the presenter cleared, later reloads and item events do nothing through the ?.
        // calls.
        presenter = null
    }


    override fun onBeforeDestroy() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the page comes back to the foreground. The first of these calls also
        // shows the placeholder.
        reload()
    }

    override fun refresh() {
        reload()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTodoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Passes the count to the host activity, and only if it implements TabSelectView.
     */
    override fun showTodoCount(count: Int) {
        (activity as? TabSelectView)?.setTodoCount(count)
    }
}
