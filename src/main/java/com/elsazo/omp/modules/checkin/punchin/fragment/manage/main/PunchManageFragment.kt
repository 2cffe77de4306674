/*
 * Shows the punch-management menu for one organization as a set of cards: shift settings,
 * attendance export, hourly wages, staff schedule, and a switch that lets managers edit schedules.
 * Each card stays hidden until loaded data says to show it. The organization arrives through
 * showOrganization, onResume asks the presenter for that organization's config, and showManageData
 * stores the response and binds each card from it. Card clicks route to other pages through
 * ARouter, passing the organization as JSON under "data" and, for some routes, a response flag
 * under "content". The manager switch sends the opposite value to the presenter and redraws only
 * when showManagerSchedule reports the new value.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.kt.parseBoolean
import com.elsazo.omp.databinding.FragmentPunchManageBinding
import com.elsazo.omp.modules.checkin.punchin.contact.PunchOrganizationContact
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.contact.PunchManageContact
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.contact.PunchManageMainPresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.contact.PunchManageResultContact
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.model.PunchManageResponse
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.PunchConfig
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData

class PunchManageFragment : EmptyViewFragment(), PunchManageResultContact, PunchOrganizationContact {

    private lateinit var binding: FragmentPunchManageBinding
    /**
     * Created in afterViewsCreated and dropped in onBeforeDestroy; calls made outside that window
     * are skipped.
     */
    private var presenter: PunchManageContact? = null
    /**
     * Null until showOrganization runs; every navigation and the switch update do nothing while it
     * is null.
     */
    private var organizationData: PunchOrganizationData? = null
    /**
     * Latest config from showManageData; click handlers read flags from it, and
     * showManagerSchedule updates its switch value in place.
     */
    private var manageResponse: PunchManageResponse? = null
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPunchManageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        // All cards and dividers start hidden, so nothing shows before the config is bound.
        binding.punchManageLayout.visibility = View.GONE
        binding.attendanceLayout.visibility = View.GONE
        binding.attendanceDivider.visibility = View.GONE
        binding.salaryLayout.visibility = View.GONE
        binding.salaryDivider.visibility = View.GONE
        binding.scheduleLayout.visibility = View.GONE
        binding.scheduleDivider.visibility = View.GONE
        binding.allowManagerScheduleLayout.visibility = View.GONE
        binding.allowManagerScheduleDivider.visibility = View.GONE
    }

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()
        bindClicks()
    }

    override fun afterViewsCreated() {
        presenter = PunchManageMainPresenter().also {
            it.attachView(this)
        }
    }

    private fun bindClicks() {
        binding.punchManageLayout.setOnClickListener {
            // The settings page opens only once the response carries shift info, even if the card
            // is already visible.
            if (manageResponse?.shiftInfo != null) {
                navigateToSetting()
            }
        }
        binding.attendanceLayout.setOnClickListener { navigateToRecord() }

        binding.salaryLayout.setOnClickListener {
            organizationData?.let { data ->
                val jsonString = JSON.toJSONString(data)
                ARouter.getInstance()
                    .build("/punch/salary/manage")
                    .withString("data", jsonString)
                    .navigation(activity)
            }
        }

        binding.scheduleLayout.setOnClickListener {
            organizationData?.let { data ->
                val jsonString = JSON.toJSONString(data)
                // Passes the schedule card's canOperate value as "content"; it is null if the
                // response or that card is missing.
                ARouter.getInstance()
                    .build("/punch/staff/schedule")
                    .withString("data", jsonString)
                    .withString("content", manageResponse?.employeeScheduleInfo?.canOperate)
                    .navigation(activity)
            }
        }

        binding.allowManagerScheduleSwitchView.setOnClickListener {
            // Nothing is sent until a response with a switch value is stored. The value flips: "1"
            // sends "0", and anything else, including "0", sends "1".
            manageResponse?.allowManagerSchedule?.let {
                val newValue = it != "1"
                updateManagerSchedule(newValue)
            }
        }
    }

    private fun updateManagerSchedule(isOpen: Boolean) {
        val orgData = organizationData ?: return
        // The third argument goes as null. The local switch is not changed here and waits for
        // showManagerSchedule.
        presenter?.punchNewSettingUpdate(
            orgData.organizationId,
            if (isOpen) "1" else "0",
            null
        )
    }

    private fun navigateToSetting() {
        organizationData?.let { data ->
            val jsonString = JSON.toJSONString(data)
            ARouter.getInstance()
                .build("/punch/setting")
                .withString("data", jsonString)
                .withString("content", manageResponse?.pendingScheduleEnabled)
                .navigation(activity)
        }
    }

    private fun navigateToRecord() {
        organizationData?.let { data ->
            val jsonString = JSON.toJSONString(data)
            ARouter.getInstance()
                .build("/punch/record")
                .withString("data", jsonString)
                .navigation(activity)
        }
    }

    override fun showOrganization(data: PunchOrganizationData) {
        this.organizationData = data
    }

    override fun showManageData(response: PunchManageResponse?) {
        this.manageResponse = response
        // A null response is still stored, which blocks the settings click and the switch until
        // the next load; the cards keep their last bound state.
        if (response != null) {
            // 绑定考勤绑定卡片
            bindShiftCard(response.shiftInfo)
            // 绑定员工排班到岗数据
            bindScheduleCard(response.employeeScheduleInfo)
            // 绑定员工工资数据
            bindWageCard(response.employeeHourlyWage)
            // 绑定考勤导出数据
            bindAttendanceCard(response.attendanceRecordExport)
            // 绑定店长编辑排班数据
            bindManagerSchedule(
                response.allowManagerScheduleIsVisible,
                response.allowManagerSchedule
            )
            // 预排班最多可编辑天数，接口未返回时默认365天
            PunchConfig.days = response.scheduleMaxDays ?: 365
        }
    }

    override fun showManagerSchedule(allowManagerSchedule: String?) {
        // Ignored when no response has been loaded, because the visibility flag needed to redraw
        // lives in the stored response.
        manageResponse?.let {
            // 更新店长排班开关状态
            it.allowManagerSchedule = allowManagerSchedule
            bindManagerSchedule(it.allowManagerScheduleIsVisible, it.allowManagerSchedule)
        }
    }

    override fun onBeforeDestroy() {
        // initialize is called before the presenter is released; later clicks and resumes find it
        // null and send nothing.
        presenter?.initialize()
        presenter = null
    }

    override fun getPageName(): String = "PunchSettingPage"


    override fun onResume() {
        super.onResume()
        // Reloads the config on every resume, so returning from a child page refreshes the cards;
        // no request is made before an organization id is known.
        organizationData?.organizationId?.let { id ->
            presenter?.getPunchManageConfig(id)
        }
    }

    private fun bindShiftCard(data: PunchManageResponse.CardData?) {
        if (data == null) {
            return
        }
        binding.settingTitleView.text = data.title
        binding.settingStatusView.text = data.content

        // The card shows only when parseBoolean on value yields true, with false passed as its
        // fallback.
        val show = data.value.parseBoolean(false)
        binding.punchManageLayout.visibility = if (show) View.VISIBLE else View.GONE
        // The arrow is shown whenever shift data is bound, whatever the card's visibility.
        binding.settingArrowView.visibility = View.VISIBLE
    }

    private fun bindScheduleCard(data: PunchManageResponse.CardData?) {
        if (data == null) {
            return
        }
        binding.scheduleTitleView.text = data.title
        binding.scheduleHintView.text = data.content

        val show = data.value.parseBoolean(false)
        binding.scheduleLayout.visibility = if (show) View.VISIBLE else View.GONE
        // The divider copies the card's visibility, so the two appear and hide together.
        binding.scheduleDivider.visibility = binding.scheduleLayout.visibility
    }

    private fun bindWageCard(data: PunchManageResponse.CardData?) {
        if (data == null) {
            return
        }
        binding.salaryTitleView.text = data.title
        binding.salaryHintView.text = data.content

        val show = data.value.parseBoolean(false)
        binding.salaryLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.salaryDivider.visibility = binding.salaryLayout.visibility
    }

    private fun bindAttendanceCard(data: PunchManageResponse.CardData?) {
        if (data == null) {
            return
        }
        binding.attendanceTitleView.text = data.title
        binding.attendanceStatusView.text = data.content

        val show = data.value.parseBoolean(false)
        binding.attendanceLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.attendanceDivider.visibility = binding.attendanceLayout.visibility
    }

    private fun bindManagerSchedule(visible: String?, value: String?) {
        // A null visibility flag leaves both the row and the switch icon as they were, so
        // showManagerSchedule cannot redraw the switch until the server sends that flag.
        if (visible == null) {
            return
        }
        // Only "1" shows the row and any other string hides it; the icon below likewise treats
        // only "1" as on.
        binding.allowManagerScheduleLayout.visibility = if (visible == "1") View.VISIBLE else View.GONE
        binding.allowManagerScheduleDivider.visibility = binding.allowManagerScheduleLayout.visibility
        binding.allowManagerScheduleSwitchView.setImageResource(
            if (value == "1") R.drawable.icon_switch_on else R.drawable.icon_switch_off
        )
    }
}
