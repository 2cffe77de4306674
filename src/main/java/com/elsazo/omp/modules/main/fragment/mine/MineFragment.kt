/*
 * Runs the profile screen: a user card, a list of action and setting items, and a list of
 * identities. The content arrives through ContactUpdateView callbacks from a MinePresenter, which
 * is attached in afterViewsCreated. Clicks from both adapters come back through onItemEvent, which
 * picks a handler by item type: routing, the update check, identity switching or opening an auth
 * URL. Each onStart updates the district layout and then calls onRefresh. The one exception is the
 * first onStart after an ACTION_REFRESH jump, which relies on a delayed host-page refresh instead.
 */
package com.elsazo.omp.modules.main.fragment.mine

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.databinding.FragmentMineBinding
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.account.district.DistrictManager
import com.elsazo.omp.modules.identity.delegate.IdentityItemDelegate
import com.elsazo.omp.modules.identity.model.IdentityItem
import com.elsazo.omp.modules.main.fragment.contact.ContactListCallback
import com.elsazo.omp.modules.main.fragment.contact.ContactRefreshListener
import com.elsazo.omp.modules.main.fragment.mine.contact.ContactActionView
import com.elsazo.omp.modules.main.fragment.mine.contact.ContactUpdateView
import com.elsazo.omp.modules.main.fragment.mine.contact.MinePresenter
import com.elsazo.omp.modules.main.fragment.mine.delegate.MineActionDelegate
import com.elsazo.omp.modules.main.fragment.mine.delegate.SettingMineDelegate
import com.elsazo.omp.modules.main.fragment.mine.model.MineActionItem
import com.elsazo.omp.modules.main.fragment.mine.model.MineSettingItem
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.router.RouteTable
import com.elsazo.omp.modules.update.VersionUpdateDialog
import com.elsazo.omp.modules.update.model.VersionUpdateModel
import com.elsazo.service.ServiceLocator

/**
 * Fragment for user profile info and other information.
 */
@SuppressLint("NotifyDataSetChanged")
class MineFragment : EmptyViewFragment(), ContactUpdateView, ContactRefreshListener, ItemEventListener {

    /**
     * Resolved when the fragment is constructed; showUserCard reads login state and user info from
     * it.
     */
    private val accountService = ServiceLocator.getService(AccountService::class.java)

    /**
     * Both lists are handed to their adapters, so the update callbacks clear and refill them in
     * place instead of replacing them.
     */
    private val actionItems: MutableList<IItem> = arrayListOf()
    private val identityItems: MutableList<IItem> = arrayListOf()

    /**
     * Both adapters stay null until initView, so a notify call made earlier only changes the
     * backing list.
     */
    private var actionAdapter: ItemAdapter<IItem>? = null
    private var identityAdapter: ItemAdapter<IItem>? = null

    /**
     * Holds the last model from showVersionUpdate; while it is null, checkForUpdate shows the
     * "already latest" toast instead of the dialog.
     */
    private var latestVersion: VersionUpdateModel? = null

    private lateinit var binding: FragmentMineBinding

    /**
     * Created in afterViewsCreated; because every call goes through ?., presenter calls made
     * before then do nothing.
     */
    private var presenter: ContactActionView? = null

    private val TAG = "MineFragment"

    /**
     * A one-shot flag that ACTION_REFRESH sets and the next onStart clears.
     */
    private var skipNextRefresh = false

    override fun getPageName() = "MinePage"

    /**
     * Left empty; list and card data come from the presenter callbacks instead.
     */
    override fun initData() {

    }

    /**
     * The portrait, the name/job layout and the arrow all open the same edit-info route, while the
     * card asks the host to refresh.
     */
    override fun initListener() {
        super.initListener()
        binding.clickCard.setOnClickListener { refreshHostPage() }
        binding.portraitView.setOnClickListener { onEditInfoClick() }
        binding.nameJobLayout.setOnClickListener { onEditInfoClick() }
        binding.arrowView.setOnClickListener { onEditInfoClick() }
    }

    private fun onEditInfoClick() {
        RouteDispatcher.route(RouteTable.toSchemeUrl("/mine/editinfo"))
    }

    /**
     * The as? cast means nothing happens when there is no activity or the activity does not
     * implement ContactListCallback.
     */
    private fun refreshHostPage() {
        (activity as? ContactListCallback)?.onRefreshRequested()
    }

    /**
     * actionType is the adapter's eventType; any value other than the three constants is ignored.
     */
    private fun handleActionItemClick(actionType: Int, item: MineActionItem) {
        when (actionType) {
            ACTION_JUMP -> RouteDispatcher.route(item.jump)
            ACTION_REFRESH -> {
                // Set before routing so the onStart that follows the return skips onRefresh; the
                // host page is instead refreshed once, 1000 ms later, from the delayed post
                // below.
                skipNextRefresh = true
                // Runs after the route call below, even though it is posted first, because of the
                // 1000 ms delay.
                postOnUiThreadDelayed({
                    refreshHostPage()
                }, 1000)
                RouteDispatcher.route(item.jump)
            }
            ACTION_CHECK_UPDATE -> checkForUpdate()
        }
    }

    /**
     * An isAuth of 1 takes precedence over jump; otherwise a null or blank jump makes the click do
     * nothing.
     */
    private fun handleSettingItemClick(item: MineSettingItem) {
        if (1 == item.isAuth) {
            presenter?.openUrlData(item.thirdAuthUrl)
        } else if (!item.jump.isNullOrBlank()) {
            RouteDispatcher.route(item.jump)
        }
    }

    private fun checkForUpdate() {
        val version = latestVersion
        if (version == null) {
            ToastUtils.showToast("当前版本已经是最新版本！")
        } else {
            // requireActivity throws if the fragment is no longer attached.
            val activity = requireActivity()
            VersionUpdateDialog.show(activity.supportFragmentManager, version, true, null, null)
        }
    }

    /**
     * The model is stored even when hasUpdate is false. Only the first check-update item gets its
     * tag, "更新" or empty, and only that row is redrawn, at its current index. If no such item
     * exists, only the model changes.
     */
    override fun showVersionUpdate(hasUpdate: Boolean, model: VersionUpdateModel?) {
        this.latestVersion = model
        actionItems.find { it is MineActionItem && it.actionType == ACTION_CHECK_UPDATE }?.let {
            val item = it as MineActionItem
            item.tagText = if (hasUpdate) "更新" else ""
            actionAdapter?.notifyItemChanged(actionItems.indexOf(it))
        }
    }

    /**
     * The presenter is given this fragment as its view, which makes the update callbacks
     * reachable.
     */
    override fun afterViewsCreated() {
        super.afterViewsCreated()
        presenter = MinePresenter()
        presenter?.attachView(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        // The action list mixes setting and action delegates; both adapters report events to this
        // fragment.
        actionAdapter = ItemAdapter<IItem>(context, actionItems)
            .addDelegate(SettingMineDelegate())
            .addDelegate(MineActionDelegate())
            .apply {
                setItemEventListener(this@MineFragment)
            }
        binding.itemList.layoutManager = LinearLayoutManager(binding.itemList.context, OrientationHelper.VERTICAL, false)
        binding.itemList.adapter = actionAdapter

        identityAdapter = ItemAdapter<IItem>(context, identityItems)
            .addDelegate(IdentityItemDelegate())
            .apply {
                setItemEventListener(this@MineFragment)
            }
        binding.identityList.layoutManager = LinearLayoutManager(binding.identityList.context, OrientationHelper.VERTICAL, false)
        binding.identityList.adapter = identityAdapter

        // Empty listener: the root consumes clicks
        binding.root.setOnClickListener { }
    }

    /**
     * Does nothing unless the user is logged in and userInfo is non-null, so a previous card stays
     * as it was.
     */
    override fun showUserCard() {
        if (accountService.isLogin) {
            accountService.userInfo?.let {
                ImageLoader.displayImage(
                    ImageRequest.Builder(binding.portraitView, it.avatarUrl)
                        .circleCrop()
                        .placeholder(R.drawable.icon_default_portrait)
                        .error(R.drawable.icon_default_portrait)
                        .build()
                )
                binding.nameView.text = it.employeeName
                val emploeeType = "4"
                // Employee type "4" shows the job name alone. Other types join the organization
                // level and job name with "·", dropping any that is empty after nonBlankOrDefault.
                // For example, "L2" and "Dev" give "L2·Dev", while "" and "Dev" give just "Dev".
                val userlabels = if (emploeeType == it.employeeType) {
                    it.jobName.nonBlankOrDefault()
                } else {
                    listOfNotNull(
                        it.organizationLevelName.nonBlankOrDefault().takeIf { label -> label.isNotEmpty() },
                        it.jobName.nonBlankOrDefault().takeIf { label -> label.isNotEmpty() }
                    ).joinToString("·")
                }
                binding.jobView.text = userlabels
            }
        }
    }

    /**
     * A null item or any other type is ignored; position and params are not used.
     */
    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, params: Map<String, Any>?) {
        when (item) {
            is IdentityItem -> presenter?.switchIdentity(item.id.nonBlankOrDefault())
            is MineActionItem -> handleActionItemClick(eventType, item)
            is MineSettingItem -> handleSettingItemClick(item)
            else -> return
        }
    }

    /**
     * A null show value is treated like false, which hides the loader.
     */
    override fun showLoading(show: Boolean?) {
        if (show == true) {
            binding.loadingView.startLoading()
        } else {
            binding.loadingView.hide()
        }
    }

    /**
     * The district layout is updated first, then the presenter's onLogoutSuccess serves as the
     * reload trigger.
     */
    override fun onRefresh() {
        LogFacade.debug(TAG,"refreshData")
        updateDistrictLayout()
        presenter?.onLogoutSuccess()
    }

    /**
     * Asks the host page to refresh and then confirms the identity switch with a toast.
     */
    override fun finishRefresh() {
        refreshHostPage()
        ToastUtils.showToast("身份已切换")
    }

    /**
     * Outside the default district, the identity list is hidden and rightLayout gets 12 dp of left
     * padding; otherwise the list is shown and the padding is removed.
     */
    private fun updateDistrictLayout() {
        val defaultDistrictId = DistrictManager.isDefaultDistrict()
        if (!defaultDistrictId) {
            binding.identityList.visibility = View.GONE
            val padding = DisplayUtils.dpToPxInt(12)
            binding.rightLayout.setPadding(padding, 0, 0, 0)
        } else {
            binding.identityList.visibility = View.VISIBLE
            binding.rightLayout.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The presenter's initialize is called here, before the fragment goes on to destroy.
     */
    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter?.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The layout update runs on every start, but the refresh is skipped once if the flag is set.
     */
    override fun onStart() {
        super.onStart()
        updateDistrictLayout()
        if(skipNextRefresh){
            skipNextRefresh = false
        } else {
            onRefresh()
        }

    }

    /**
     * A null list leaves the action list empty.
     */
    override fun updateSettingItems(list: MutableList<IItem>?) {
        actionItems.clear()
        actionItems.addAll(list ?: arrayListOf())
        actionAdapter?.notifyDataSetChanged()
    }

    override fun updateInfoItems(list: MutableList<IItem>?) {
        identityItems.clear()
        identityItems.addAll(list ?: arrayListOf())
        identityAdapter?.notifyDataSetChanged()
    }

    /**
     * These constants are matched against eventType for MineActionItem clicks.
     */
    companion object {
        // Jump, then refresh the host page after a delay
        private const val ACTION_REFRESH = 1
        private const val ACTION_JUMP = 2
        private const val ACTION_CHECK_UPDATE = 3
    }
}
