/*
 * Drives the material tab of the main screen: a pager of material lists per top tab, an empty
 * state with a spinning refresh button, a bottom bar of two route buttons, and a print dialog.
 * afterViewsCreated creates the presenter and loads data. The presenter then calls back into
 * setTopTabs, onShopLoaded, showBottom, showEmpty and showLoading, and each pager rebuild goes
 * through setupViewPager. Print, used and abandon actions from the dialog pass through
 * requestPrint, which stamps the current coordinates on the data before calling the presenter.
 * Results come back through refreshTabs, onUsedCallBack and onAbandonCallBack, which close the
 * dialog and flag cached list fragments for refresh. binding must be inflated in createContentView
 * before initView, initListener or any callback touches it.
 */
package com.elsazo.omp.modules.main.fragment.material

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.kt.appendQueryParams
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.databinding.MaterialFragmentBinding
import com.elsazo.omp.modules.dialog.MessageDialog
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.omp.modules.main.fragment.material.contact.ContactPresenter
import com.elsazo.omp.modules.main.fragment.material.contact.MaterialListView
import com.elsazo.omp.modules.main.fragment.material.contact.MaterialPageView
import com.elsazo.omp.modules.main.fragment.material.contact.MaterialPrintView
import com.elsazo.omp.modules.main.fragment.material.model.BottomData
import com.elsazo.omp.modules.main.fragment.material.viewpager.MaterialPagerAdapter
import com.elsazo.omp.modules.main.fragment.material.widght.ScrollHideButtonListener
import com.elsazo.omp.modules.main.fragment.material.widght.TopTabLayout
import com.elsazo.omp.modules.main.fragment.work.dialog.PrintDialog
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.shop.model.ShopData

/**
 * @title: 工作台-物料view View
 */
class MaterialFragment : BaseMainViewFragment(), MaterialPageView {

    /**
     * Null until afterViewsCreated; every use goes through ?. so calls made before then do
     * nothing.
     */
    private var presenter: MaterialPrintView? = null

    /**
     * Assigned in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MaterialFragmentBinding

    /**
     * Blocks repeated taps while the refresh icon spins; playRefreshAnimation clears it in the
     * animation end action.
     */
    private var isRotating = false
    /**
     * Replaced on every setupViewPager, so refreshListFragments only reaches fragments cached by
     * the latest adapter.
     */
    private var pagerAdapter: MaterialPagerAdapter? = null
    /**
     * Set by showBottom only when the bar is shown, otherwise null; getTabAdapter hands out this
     * value.
     */
    private var bottomBarHolder: ScrollHideButtonListener? = null
    /**
     * Allows one location request at a time; a second dialog action while one is pending is
     * dropped without a toast.
     */
    private var isLocating = false

    /**
     * Created once, so getRecycledViewPool returns the same instance for the fragment's lifetime.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * The fragment's own list, cleared and refilled by setTopTabs; the same instance goes to both
     * the tab layout and the pager adapter.
     */
    private val tabs = mutableListOf<TopTabLayout.TabData>()

    override fun getPresenter(): BasePresenter? = presenter

    override fun getShopData(): ShopData? {
        return presenter?.getShopData()
    }

    override fun initListener() {
        super.initListener()
        // The shop picker's result is read back in onActivityResult under request code 1001.
        binding.topBar.onShopClick = { openShopList() }
        binding.emptyView.emptyRefreshView.setOnClickListener {
            // The reload starts only after the 600 ms spin ends, and taps during the spin are
            // ignored.
            playRefreshAnimation {
                presenter?.refreshData(true)
            }
        }
    }

    override fun initData() {

    }

    override fun getPageName(): String = "MaterialPage"

    override fun getTabName(): String = "material"

    override fun getTabAdapter(): ScrollHideButtonListener? = bottomBarHolder

    /**
     * Loading is cleared first for every status, including ones no branch matches. Status 8007
     * opens the out-of-shop-range tip, and only status 1 closes the dialog and flags the lists.
     */
    override fun onAbandonCallBack(status: Int, msg: String?) {
        showPrintLoading(false)
        when (status) {
            // Status 100 only dismisses the dialog, with no toast and no list refresh.
            100 -> PrintDialog.dismiss(childFragmentManager)
            0 -> ToastUtils.showToast("废弃指令发送成功")
            1 -> {
                ToastUtils.showToast("物料废弃成功！")
                closeDialogAndRefresh()
            }
            2 -> ToastUtils.showToast("物料已在pos终端废弃")
            4 -> ToastUtils.showToast("废弃超时，请重试！")
            3 -> ToastUtils.showToast("未知错误")
            -1 -> ToastUtils.showToast("废弃指令发送失败")
            -2 -> ToastUtils.showToast(msg ?: "废弃指令发送失败")
            8007 -> showOutOfRangeTip()
        }
    }

    /**
     * Handles the same status codes as onAbandonCallBack for the used action: loading is cleared
     * first, 1 closes the dialog and flags the lists, 8007 opens the range tip, and unmatched
     * codes only clear loading.
     */
    override fun onUsedCallBack(status: Int, msg: String?) {
        showPrintLoading(false)
        when (status) {
            100 -> PrintDialog.dismiss(childFragmentManager)
            0 -> ToastUtils.showToast("操作指令发送成功")
            1 -> {
                ToastUtils.showToast("物料操作成功！")
                closeDialogAndRefresh()
            }
            2 -> ToastUtils.showToast("物料已在pos终端用完")
            4 -> ToastUtils.showToast("操作超时，请重试！")
            3 -> ToastUtils.showToast("未知错误")
            -1 -> ToastUtils.showToast("操作指令发送失败")
            -2 -> ToastUtils.showToast(msg.nonBlankOrDefault("操作指令发送失败"))
            8007 -> showOutOfRangeTip()
        }
    }

    /**
     * Null data is ignored silently. Only a materialLevel equal to the string "1" opens the
     * dialog, so "2" or null shows the toast instead.
     */
    override fun showPrintDetail(materialData: MaterialPrintData?) {
        if (materialData != null) {
            if (materialData.materialLevel == "1") {
                showPrintDialog(materialData)
            } else {
                ToastUtils.showToast("非一级物料请前往物料列表打印！")
            }
        }
    }

    override fun showLoading(show: Boolean?) {
        // A null argument counts as false and stops the loading frame.
        if (show == true) {
            binding.loadingFrame.startLoading()
        } else {
            binding.loadingFrame.stopLoading()
        }
    }

    override fun showEmpty(show: Boolean, type: MainEmptyType?) {
        // The empty view and the tab/pager content are shown exclusively; tabs and pager become
        // INVISIBLE rather than GONE, so they keep their layout space.
        binding.emptyView.root.visibility = if (show) View.VISIBLE else View.GONE
        binding.topTabLayout.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.viewPager.visibility = if (show) View.INVISIBLE else View.VISIBLE
        if (show) {
            // A null type falls back to EMPTY_MATERIAL, and the refresh button is visible only in
            // the empty state.
            val content = type ?: MainEmptyType.EMPTY_MATERIAL
            binding.emptyView.emptyImageView.setImageResource(content.img)
            binding.emptyView.emptyTextView.text = content.label
            binding.emptyView.emptyRefreshView.visibility = View.VISIBLE
        } else {
            binding.emptyView.emptyRefreshView.visibility = View.GONE
        }
    }

    override fun showBottom(data: BottomData?) {
        // Both entries are required; if either is null the whole bar hides and the holder is
        // cleared, so getTabAdapter returns null.
        if (data?.printInfo == null || data.checkMaterial == null) {
            binding.bottomBarView.visibility = View.INVISIBLE
            bottomBarHolder = null
        } else {
            with(binding.printView) {
                text = data.printInfo?.title.nonEmptyOrDefault()
                setOnClickListener {
                    // Lists are flagged before routing so they reload when the user returns. A
                    // null jumpUrl makes url null, which is still passed to RouteDispatcher.
                    refreshListFragments()
                    val jumpUrl = data.printInfo?.jumpUrl
                    val url = jumpUrl?.appendQueryParams(mutableMapOf(
                        "shopId" to presenter?.getShopData()?.shopId.nonEmptyOrDefault()
                    ))
                    RouteDispatcher.route(url)
                }
            }
            with(binding.materialView) {
                text = data.checkMaterial?.title.nonEmptyOrDefault()
                setOnClickListener {
                    refreshListFragments()
                    val jumpUrl = data.checkMaterial?.jumpUrl
                    val url = jumpUrl?.appendQueryParams(mutableMapOf(
                        "shopId" to presenter?.getShopData()?.shopId.nonEmptyOrDefault()
                    ))
                    RouteDispatcher.route(url)
                }
            }
            binding.bottomBarView.visibility = View.VISIBLE
            // A new listener wraps the bar on every showBottom call that has both entries.
            bottomBarHolder = ScrollHideButtonListener(binding.bottomBarView)
        }
    }

    override fun showPrintLoading(show: Boolean?) {
        // Only an explicit true turns loading on; null or false turns it off.
        PrintDialog.setLoading(childFragmentManager, show == true)
    }

    override fun refreshTabs() {
        // Acts as the print success path: toast, then close the dialog and flag the lists.
        ToastUtils.showToast("打印指令发送成功")
        closeDialogAndRefresh()
    }

    /**
     * Shows the "outside shop range" tip dialog; 8007 results in both callbacks land here.
     */
    override fun showOutOfRangeTip() {

        val dialog = MessageDialog.newInstance(
            content = "当前位置未在门店范围内，无法使用效期打印、废弃、用完等功能；请前往门店后操作",
            title = "温馨提示",
            confirmContent = "知道了",
            type = 1
        )
        dialog.setConfirmListener { dialog.dismiss() }
        // The dialog can be dismissed by back or outside touch; confirm only dismisses and
        // triggers nothing else.
        dialog.isCancelable = true
        dialog.showDialog(childFragmentManager, "TipDialog")
    }

    override fun onShopLoaded() {
        // A shop change updates the header code and rebuilds the pager from the current tabs.
        updateShopCode()
        setupViewPager()
    }

    override fun setTopTabs(tabs: MutableList<TopTabLayout.TabData>?) {
        // A null list leaves tabs empty and the pager is still rebuilt; the empty view is hidden
        // even when no tabs arrive.
        this.tabs.clear()
        tabs?.let {
            this.tabs.addAll(it)
        }
        showEmpty(false)
        setupViewPager()
    }

    override fun getRecycledViewPool(): RecyclerView.RecycledViewPool {
        return recycledViewPool
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = MaterialFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.topBar.setShopVisible(true)
        binding.bottomBarView.background = DrawableUtils.createRoundDrawable(40.dpToPxInt(), Color.parseColor("#E6191C27"))
        // The shop code is null here because the presenter does not exist yet; onShopLoaded sets
        // it again later.
        updateShopCode()
    }

    override fun afterViewsCreated() {
        super.afterViewsCreated()
        presenter = ContactPresenter()
        presenter?.attachView(this)
        // Same call the empty-state refresh button makes.
        presenter?.refreshData(true)
    }

    private fun updateShopCode() {
        binding.topBar.setShopCode(presenter?.getShopData()?.shopCode)
    }

    /**退出当前页弹窗并刷新*/
    private fun closeDialogAndRefresh() {
        PrintDialog.dismiss(childFragmentManager)
        refreshListFragments()
    }

    override fun onResume() {
        super.onResume()
        // Every resume flags the cached lists, so they reload after returning from print or check
        // pages.
        refreshListFragments()
        // Without permission, if the shared autoRequestedLocation flag is already set, it only
        // toasts and skips the request. Otherwise it requests permission and then starts location
        // with an empty callback.
        if (!locationService.hasPermission()) {
            if (BaseMainViewFragment.autoRequestedLocation) {
                ToastUtils.showToast("位置信息获取失败，部分功能无法使用；请在手机的系统/应用设置中开启")
                return
            }
            requestLocationPermission {
                LogFacade.debug(TAG, "requestLocationPermission")
                locationService.startLocation {
                }
            }
        }
    }

    /**
     *
     * @param onEnd Function0<Unit> 动画结束的回调
     */
    private fun playRefreshAnimation(onEnd: () -> Unit) {
        if (isRotating) {
            return
        }
        isRotating = true
        binding.emptyView.emptyRefreshView.animate()
            .rotationBy(360f)
            .setDuration(600)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                binding.emptyView.emptyRefreshView.rotation = 0f
                isRotating = false
                onEnd()
            }
            .start()
    }

    /**
     * 刷新所有子Fragment
     */
    private fun refreshListFragments() {
        // Only cached fragments that are MaterialListView are flagged; others are skipped by the
        // safe cast.
        pagerAdapter?.getFragmentCache()?.forEach {
            (it.value as? MaterialListView)?.needRefresh(true)
        }
    }

    private fun openShopList() {
        // Sends the current shopId under "shop_data"; the picker's result comes back as a JSON
        // string under the same key.
        ARouter.getInstance()
            .build("/shop/list")
            .withString("shop_data", presenter?.getShopData()?.shopId)
            .navigation(activity, 1001)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1001 with RESULT_OK are handled; a null intent or a
        // missing extra leaves the state unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (data == null) {
                return
            }
            val shopString = data.getStringExtra("shop_data")
            if (shopString != null) {
                // Parsed with fastjson. A matching shopCode changes nothing, so re-picking the
                // same shop does not rebuild the pager, while a null parse result against a
                // non-null old code clears the shop and rebuilds.
                val shopData: ShopData? = JSON.parseObject(shopString, ShopData::class.java)
                val oldCode = presenter?.getShopData()?.shopCode
                if (oldCode != shopData?.shopCode) {
                    presenter?.setShopData(shopData)
                    onShopLoaded()
                }
            }
        }
    }

    private fun setupViewPager() {
        binding.topTabLayout.apply {
            setTabs(tabs)
            setOnTabSelectedListener { selectTab(it.position) }
        }
        pagerAdapter = MaterialPagerAdapter(this, tabs)
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Swiping is disabled, so pages change only through the tab layout listener.
            offscreenPageLimit = 1
            isUserInputEnabled = false
            // Posted so it runs after the adapter is attached; every rebuild returns to the first
            // tab.
            postOnUiThread {
                selectTab(0)
            }
        }
    }

    private fun selectTab(index: Int) {
        binding.viewPager.currentItem = index
    }

    private fun showPrintDialog(data: MaterialPrintData) {
        // Each action goes through requestPrint, so coordinates are set on the data before the
        // presenter is called.
        PrintDialog.show(childFragmentManager, data, object : PrintDialog.PrintActionListener {
            override fun onPrint(data: MaterialPrintData) {
                requestPrint(data) {
                    presenter?.print(data)
                }
            }

            override fun onUsed(data: MaterialPrintData) {
                requestPrint(data) {
                    presenter?.markUsed(data)
                }
            }

            override fun onAbandon(data: MaterialPrintData) {
                requestPrint(data) {
                    presenter?.discard(data)
                }
            }
        })
    }

    private fun requestPrint(data: MaterialPrintData, onSuccess: () -> Unit) {
        if (isLocating) {
            return
        }
        isLocating = true
        showPrintLoading()
        // Loading is shown while locating and cleared when the callback arrives, whatever the
        // outcome.
        locationService.startLocation { location ->
            isLocating = false
            showPrintLoading(false)
            if (location.isValid) {
                // Coordinates are written as strings onto the same data object the dialog passed
                // in, then the presenter action runs.
                data.latitude = location.latitude.toString()
                data.longitude = location.longitude.toString()
                onSuccess.invoke()
            } else {
                // Code 11 gets its own toast and returns early, skipping the generic retry toast
                // shown for every other invalid location.
                if (location.code == 11) {
                    ToastUtils.showToast("位置信息获取失败，部分功能无法使用；请在手机的系统/应用设置中开启")
                    return@startLocation
                }
                ToastUtils.showToast("网络异常，位置信息获取失败，部分功能无法使用；请重试")
            }
        }
    }

    companion object {
        private const val TAG = "MaterialFragment"
    }
}
