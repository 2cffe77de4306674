/*
 * Shows a check-in screen as a vertical list of location, record and plan-count rows, whose item
 * list is shared with a ContactPresenter that fills it and calls back to redraw positions. While
 * the fragment is resumed, a coroutine timer ticks once a second. Every tick redraws the location
 * row from the cached fix, every third tick asks for a new fix, and on tick zero that fix is also
 * submitted and the presenter refreshed. Row events arrive in onItemEvent and are mapped by type
 * code to navigation or a location refresh. onPause cancels the timer and onResume starts it again
 * from zero.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.omp.base.utils.NetworkUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.decoration.SpacingItemDecoration
import com.elsazo.omp.base.location.LocationDialog
import com.elsazo.omp.databinding.CheckInFragmentBinding
import com.elsazo.omp.modules.checkin.checkin.model.CheckInLocationData
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.omp.modules.checkin.checkin.modules.check.contact.CheckContactCallback
import com.elsazo.omp.modules.checkin.checkin.modules.check.contact.CheckContactView
import com.elsazo.omp.modules.checkin.checkin.modules.check.contact.ContactPresenter
import com.elsazo.omp.modules.checkin.checkin.modules.check.delegate.LocationItemDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.check.delegate.PlanCountDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.check.delegate.RecordDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.LocationItem
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.PlanCountItem
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class CheckInFragment : EmptyViewFragment(), CheckContactCallback, ItemEventListener {

    /**
     * Event codes matched in onItemEvent; any other type code is ignored there.
     */
    companion object {
        const val TYPE_SUBMIT = 1
        const val TYPE_REFRESH_LOCATION = 2
        const val TYPE_DETAIL = 3
        const val TYPE_JUMP = 4
    }

    private lateinit var binding: CheckInFragmentBinding
    private var adapter: ItemAdapter<IItem>? = null
    /**
     * The adapter and the presenter are both given this same list instance, so the presenter's
     * changes show up in the adapter. Reassigning the field would split them apart.
     */
    private var items: MutableList<IItem> = mutableListOf()
    /**
     * Latest fix, written by requestLocation and read by refreshLocationItem.
     */
    private val locationData = CheckInLocationData()

    private lateinit var presenter: CheckContactView
    private var timerJob: Job? = null

    private val locationService = ServiceLocator.getService(LocationService::class.java)
    /**
     * Runs on the Default dispatcher, so startTimer switches to Main before touching views.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun getPageName(): String {
        return "CheckInPage"
    }

    override fun initData() {
        LocationDialog.show(true)
    }

    override fun afterViewsCreated() {
        super.afterViewsCreated()
        // The presenter receives the shared items list and fills it.
        presenter = ContactPresenter(items)
        presenter.attachView(this)
        presenter.refresh()
    }

    private fun openSignInSubmit() {
        // Without a connection it shows a toast and opens nothing.
        if (!NetworkUtils.getInstance().isActiveNetworkConnected()) {
            ToastUtils.showToast("设备无网络连接，请打开网络！")
            return
        }
        ARouter.getInstance().build("/signIn/submit").navigation()
    }

    /**
     * The four fields are copied into locationData before the callback runs, so both the callback
     * and the next timer tick see the new fix.
     */
    private fun requestLocation(callback: ((Location) -> Unit)? = null) {
        locationService.startLocation {
            locationData.adCode = it.adCode
            locationData.address = it.address
            locationData.longitude = it.longitude
            locationData.latitude = it.latitude
            callback?.invoke(it)
        }
    }

    /**
     * Does nothing unless position 0 holds a LocationItem. The false value is passed to the
     * adapter as the change payload.
     */
    private fun refreshLocationItem() {
        (items.getOrNull(0) as? LocationItem)?.let {
            it.data = locationData
            adapter?.notifyItemChanged(0, false)
        }
    }

    /**
     * Sends the fix with type 1 through loadDayRecords.
     */
    private fun submitLocation(it: Location) {
        presenter.loadDayRecords(mapOf(
                "address" to it.address,
                "latitude" to it.latitude,
                "longitude" to it.longitude,
                "type" to 1
        ))
    }

    private fun refreshPageData(time: Int) {
        // A fix is requested on every call, but it is submitted only when time is 0. For example,
        // ticks 3 and 6 update locationData without submitting. The also block calls refresh after
        // submitLocation.
        requestLocation { if (time == 0) submitLocation(it).also { presenter.refresh() } }
    }

    override fun initView() {
        adapter = ItemAdapter<IItem>(activity, items).also {
            it.addDelegate(LocationItemDelegate())
            it.addDelegate(RecordDelegate())
            it.addDelegate(PlanCountDelegate())
            it.setItemEventListener(this)
        }
        binding.recyclerView.run {
            layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@CheckInFragment.adapter
            addItemDecoration(SpacingItemDecoration())
        }
    }

    override fun onItemEvent(type: Int, item: IItem?, position: Int, args: MutableMap<String, Any>?) {
        when (type) {
            TYPE_SUBMIT -> openSignInSubmit()
            TYPE_REFRESH_LOCATION -> {
                LocationDialog.show(true)
                requestLocation()
            }
            // Navigates only when args holds a CheckInRecordData under "data"; otherwise the event
            // is dropped.
            TYPE_DETAIL -> (args?.get("data") as? CheckInRecordData)?.let {
                ARouter.getInstance().build("/signIn/detail").withString(
                        "id",
                        it.travelSignInId).navigation()
            }
            // The event is dropped unless the item is a PlanCountItem.
            TYPE_JUMP -> (item as? PlanCountItem)?.let {
                RouteDispatcher.route(it.jumpUrl)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyItemChanged(position: Int) {
        // A negative position redraws the whole list; otherwise only that position is refreshed.
        if (position < 0) adapter?.notifyDataSetChanged() else adapter?.notifyItemChanged(position)
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter.initialize()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer {
            // For example, ticks 0, 3 and 6 request a fix, while every tick redraws row 0 with
            // whatever fix has been cached by then.
            if (it % 3 == 0) refreshPageData(it)
            refreshLocationItem()
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) binding.loadingView.startLoading() else binding.loadingView.stopLoading()
    }

    override fun createContentView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        // Assigns the lateinit binding; initView and showLoading read it and fail if this has not
        // run first. The fragment's own layoutInflater is used, not the inflater parameter.
        return CheckInFragmentBinding.inflate(layoutInflater).also { binding = it }.root
    }

    // Ticks once per second on the main thread until the job is cancelled.
    private fun startTimer(time: (Int) -> Unit) {
        // Cancelling any earlier job keeps only one timer running.
        timerJob?.cancel()
        timerJob = scope.launch {
            // The count restarts at 0 on each start, so every resume submits the location again.
            var count = 0
            while (isActive) {
                // withContext suspends until the callback finishes, so a slow callback lengthens
                // the tick interval beyond one second.
                withContext(Dispatchers.Main) { time.invoke(count) }
                delay(1000L)
                count++
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
    }
}
