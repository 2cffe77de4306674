/*
 * Shows the outcome of a check-in as a vertical list whose first row is a success or failure
 * header, followed on success by rows that CheckInPresenter loads. initData reads the boolean
 * result extra and appends the header to items. That same items list is handed to both the
 * presenter and the ItemAdapter, so rows added to it show up once notifyAdapter refreshes the
 * adapter. Tapping the header closes the screen, and tapping a plan row opens its jump URL.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.result

import adapter.AdapterCallback
import com.elsazo.omp.base.adapter.ItemAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.checkin.checkin.contact.CheckInPresenter
import com.elsazo.omp.modules.checkin.checkin.modules.home.model.PlanItem
import com.elsazo.omp.modules.checkin.checkin.modules.result.model.ResultItem
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.network.ServerTime
import contract.OnItemClickListener
import databinding.CheckInResultBinding
import density.DensityUtils
import drawable.DrawableUtils
import navigator.Navigator
import plandelegate.ConfirmItemDelegate
import plandelegate.PlanItemDelegate
import presenter.CheckInPresenterContract
import resultdelegate.ResultItemDelegate
import service.ServiceManager
import com.elsazo.omp.base.utils.DateUtils

/**
 * 签到结果
 */
@Route(path = "/signIn/result")
class CheckInResultActivity : TitleActivity(), OnItemClickListener, AdapterCallback {
    private lateinit var binding: CheckInResultBinding
    private lateinit var presenter: CheckInPresenterContract
    /**
     * Resolved once when the activity is constructed; initView reads the user's organization name
     * from it.
     */
    private val accountService: AccountService = ServiceManager.getService(AccountService::class.java)
    private var adapter: ItemAdapter<IItem>? = null
    /**
     * One shared instance: the presenter and the adapter both receive this list, and initData puts
     * the header into it.
     */
    private var items: MutableList<IItem> = ArrayList()
    /**
     * Defaults to success and stays so when the intent lacks EXTRA_RESULT.
     */
    private var isSuccess: Boolean = true

    fun getAccountService(): AccountService = accountService

    override fun createContentView(): View {
        binding = CheckInResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onItemClick(
        position: Int,
        item: IItem?,
        subIndex: Int,
        extras: MutableMap<String, Any>?
    ) {
        // Any ResultItem tap ends the screen, on success and on failure alike; a PlanItem without
        // a jumpUrl does nothing, and other item types are ignored.
        if (item is ResultItem) {
            finish()
        } else if (item is PlanItem) {
            item.data?.jumpUrl?.let { Navigator.navigate(it) }
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = CheckInPresenter(items)
        presenter.attachView(this)
        // Only a successful check-in loads further rows; on failure the list keeps just the
        // header, and a full refresh draws it.
        if (isSuccess) {
            presenter.loadData()
        } else {
            notifyAdapter(-1)
        }
    }

    override fun initData() {
        intent?.let {
            isSuccess = it.getBooleanExtra(EXTRA_RESULT, true)
        }

        val headView = if (isSuccess) {
            ResultItem().apply {
                icon = R.drawable.icon_check_success_green
                // The header time comes from ServerTime, not the device clock.
                content = "签到成功 ${DateUtils.formatTime(ServerTime.currentTimeMillis())}"
                tip = "开始奋斗青年的一天吧！"
                confirm = "我知道了"
            }
        } else {
            ResultItem().apply {
                icon = R.drawable.icon_check_failed_red
                content = "签到失败"
                tip = "请检查网络或设备定位"
                confirm = "去重试"
            }
        }
        items.add(headView)
    }

    override fun initView() {
        super.initView()

        initTitle("签到", true)
        setTitleBarEnabled(true)
        // 背景
        binding.backgroundLayout.background = DrawableUtils.createRoundDrawable(
            DensityUtils.dp2px(2),
            Color.parseColor("#269ea5bb")
        )

        // Each delegate renders one row type over the same items list, and this activity is
        // registered as the adapter's callback.
        adapter = ItemAdapter<IItem>(baseContext, items).apply {
            addDelegate(ResultItemDelegate())
            addDelegate(PlanItemDelegate())
            addDelegate(ConfirmItemDelegate())
            setAdapterCallback(this@CheckInResultActivity)
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = this@CheckInResultActivity.adapter
            addItemDecoration(SpacingDecoration())
        }

        binding.organizationName.text = accountService.userInfo.organizationName
    }

    override fun getPageName(): String = "CheckInResultPage"

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyAdapter(position: Int) {
        // A negative position, as initPresenter passes on failure, redraws every row; otherwise
        // only that one row is rebound.
        if (position < 0){
            adapter?.notifyDataSetChanged()
        }else{
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Spacing depends on the row's adapter position: the first row, the last row and all rows in
     * between each get their own margins.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)
            // First row: 12dp on all four sides. With a single row this branch wins, so that row
            // never gets the 40dp bottom margin.
            if (position == 0) {
                outRect.set(
                    DensityUtils.dp2px(12),
                    DensityUtils.dp2px(12),
                    DensityUtils.dp2px(12),
                    DensityUtils.dp2px(12)
                )
            } else if (adapter != null && position == adapter.itemCount - 1) {
                // Last row: 12dp at the sides and 40dp below, with no top gap.
                outRect.set(
                    DensityUtils.dp2px(12),
                    0,
                    DensityUtils.dp2px(12),
                    DensityUtils.dp2px(40)
                )
            } else {
                // Middle rows get only side margins, so consecutive rows touch vertically unless
                // their own layouts add space.
                outRect.set(
                    DensityUtils.dp2px(12),
                    0,
                    DensityUtils.dp2px(12),
                    0
                )
            }
        }
    }

    companion object {
        /**
         * Intent extra key read by initData; a missing extra counts as success.
         */
        const val EXTRA_RESULT = "result"
    }
}
