/*
 * Drives the contrastive analysis screen. It loads organization choices per tab, keeps one
 * selected organization per chart position, and fetches line-chart data and two-level table data
 * for that organization. Organization responses become an OrganizationData tree, are resolved
 * through ContrastDataManager and are stored in organizationMap, and every later request reads its
 * id back from there by position. Chart responses rewrite the matching line inside the shared
 * chartData, whose lines are only added in showEmptyChart. Table responses are written into
 * ContrastDataManager rows before the view is asked to redraw.
 */
package com.elsazo.omp.modules.contrast.contact

import android.graphics.Color
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.contrast.bean.ContrastiveEntity
import com.elsazo.omp.modules.contrast.bean.LineChartEntity
import com.elsazo.omp.modules.contrast.bean.OrganizationData
import com.elsazo.omp.modules.contrast.manager.ContrastDataManager
import com.elsazo.omp.modules.contrast.view.linechart.ContrastiveLineChartView
import com.elsazo.omp.modules.contrast.view.linechart.HomeLineChartView as LineChartView
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class ContrastPresenter: ContrastListPresenter {

    private var view: ContrastChartView? = null
    /**
     * Selected organization per chart position, kept in insertion order; a position with no entry
     * sends an empty id list with every request.
     */
    private val organizationMap: MutableMap<Int, OrganizationData> = linkedMapOf()
    private val chartData = ContrastiveLineChartView.ContrastiveLineChartData()

    override fun initialize() {
        MvpHelper.initialize(this)
    }

    override fun detachView() {
        view = null
    }

    override fun attachView(view: MvpView?) {
        if (view is ContrastChartView) {
            this.view = view
        }
    }

    /**
     * tabIndex selects which organization list the loader returns; errors only get the base
     * observer's handling.
     */
    override fun loadOrganizations(position: Int, tabIndex: Int) {
        LoaderCache.getInstance().contrastiveAnalysisLoader.getOrganizations(tabIndex).subscribe(object: BaseNetObserver() {

            override fun onArrayData(array: JSONArray) {
                super.onArrayData(array)
                val dataList = array.toJavaList(ContrastiveEntity::class.java)
                applyOrganizationChildren(position, tabIndex, dataList)
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
            }
        })
    }

    override fun setOrganization(position: Int, organizationData: OrganizationData) {
        // Stores the node that findLastOrganization resolves from the given one, not the given
        // node itself, and replaces any earlier choice for that position.
        val dynamicData = ContrastDataManager.getInstance().findLastOrganization(organizationData)
        organizationMap[position] = dynamicData
    }

    override fun loadLineChart(position: Int, startTime: String?, endTime: String?) {
        LoaderCache.getInstance().contrastiveAnalysisLoader.getLineChartData(
            startTime, endTime,
            getOrganizationIds(position)
        ).subscribe(object : BaseNetObserver() {
            override fun onObjectData(json: JSONObject) {
                super.onObjectData(json)
                val result = json.toJavaObject(LineChartEntity::class.java)
                applyLineChartData(position, result)
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
            }
        })
    }

    /**
     * The two levels are fetched independently, so showTable runs once per response, in whichever
     * order the responses arrive.
     */
    override fun loadCompareTable(position: Int, startTime: String, endTime: String) {
        loadFirstLevel(position, startTime, endTime)
        loadSecondLevel(position, startTime, endTime)
    }

    /**
     * With showTime the label becomes hour:minute; otherwise it becomes month.day with one leading
     * zero dropped from each part, so month "03" and day "07" give "3.7" while "12" and "10" stay
     * "12.10".
     */
    fun formatAxisLabel(label: String, showTime: Boolean): String {
        return if (showTime) {
            "${DateUtils.getHour(label)}:${DateUtils.getMinute(label)}"
        } else {
            var month = DateUtils.getMonth(label)
            if (month.startsWith("0") && month.length > 1) month = month.substring(1)
            var day = DateUtils.getDay(label)
            if (day.startsWith("0") && day.length > 1) day = day.substring(1)
            "${month}.${day}"
        }
    }

    private fun cacheFirstLevelData(position: Int, list: List<Map<*, *>>) {
        ContrastDataManager.getInstance().fillRowValues(0, position, list)
        view?.showTable()
    }

    private fun loadFirstLevel(position: Int, startTime: String, endTime: String) {
        LoaderCache.getInstance().contrastiveAnalysisLoader.getFirstLevelData(startTime, endTime,
            getOrganizationIds(position)).subscribe(object: BaseNetObserver() {
            override fun onArrayData(array: JSONArray) {
                super.onArrayData(array)
                // Each array element becomes a raw map, and these fill the level 0 rows for this
                // position.
                val mapList = array.toJavaList(Map::class.java) as List<Map<*, *>>
                cacheFirstLevelData(position, mapList)
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
            }
        })
    }

    private fun cacheSecondLevelData(position: Int, list: List<Map<*, *>>) {
        ContrastDataManager.getInstance().fillRowValues(1, position, list)
        view?.showTable()
    }

    private fun loadSecondLevel(position: Int, startTime: String, endTime: String) {
        LoaderCache.getInstance().contrastiveAnalysisLoader.getSecondLevelData(startTime, endTime,
            getOrganizationIds(position)).subscribe(object: BaseNetObserver() {
            override fun onArrayData(array: JSONArray) {
                super.onArrayData(array)
                val mapList = array.toJavaList(Map::class.java) as List<Map<*, *>>
                cacheSecondLevelData(position, mapList)
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
            }
        })
    }

    /**
     * Holds at most one id: the organization stored for this position, or nothing if none was set.
     */
    private fun getOrganizationIds(position: Int): ArrayList<String> {
        val ids = arrayListOf<String>()
        organizationMap[position]?.let {
            ids.add(it.id)
        }
        return ids
    }

    /**
     * Compares only the day-of-month part, so labels with the same day number in different months
     * count as one day; a null, empty or single-label axis also counts as the same day.
     */
    private fun isSameDay(labels: ArrayList<String>?): Boolean {
        var same = true
        labels?.apply {
            var day = ""
            for (label in this) {
                if (day.isEmpty()) {
                    day = DateUtils.getDay(label)
                    continue
                }
                if (day != DateUtils.getDay(label)) {
                    same = false
                }
            }
        }
        return same
    }

    /**
     * For tab 1 the resolved node also becomes the manager's selected organization; on every tab
     * it is shown for the position and put into the manager.
     */
    private fun applyOrganizationChildren(position: Int, tabIndex: Int,
                                   orgList: List<ContrastiveEntity>?) {
        val dynamicData = ContrastDataManager.getInstance().findLastOrganization(
            buildOrganizationTree(tabIndex, orgList))
        setOrganization(position, dynamicData)
        if (1 == tabIndex) {
            ContrastDataManager.getInstance().setSelectedOrganization(dynamicData)
        }
        view?.updateOrganization(position, dynamicData)
        ContrastDataManager.getInstance().putOrganization(dynamicData)
    }

    /**
     * Root is a holder node whose next points to the first entry. Every top-level entry shares
     * root.childes as its brothers. An empty list leaves root without children on every tab.
     */
    private fun buildOrganizationTree(tabIndex: Int, orgList: List<ContrastiveEntity>?): OrganizationData {
        val root = OrganizationData()

        orgList?.apply {
            if (tabIndex == 0) {
                // On tab 0 every entity becomes a top-level child of root, and all of them share
                // root.childes as their brothers list.
                for ((index, entity) in this.withIndex()) {
                    val temp = OrganizationData()
                    temp.id = entity.organizationId
                    temp.name = entity.organizationName
                    temp.brothers = root.childes
                    root.childes.add(temp)

                    // only the first top-level entry gets its children attached
                    if (index == 0) {
                        entity.child?.forEachIndexed { index, next ->
                            val sub = OrganizationData()
                            sub.id = next.organizationId
                            sub.name = next.organizationName
                            sub.brothers = temp.childes
                            // brothers is the same list object as temp.childes, so this adds sub
                            // as a child of temp.
                            sub.brothers.add(sub)
                            sub.prev = temp
                            if (index == 0) {
                                // The first child becomes temp.next, so the path runs from root to
                                // the first entry and on to its first child.
                                temp.next = sub
                            }
                        }
                        root.next = temp
                    }
                }
            } else if (isNotEmpty()) {
                // Any other tab keeps only the first entity, with no children, as root.next.
                val temp = OrganizationData()
                val entity = this[0]
                temp.id = entity.organizationId
                temp.name = entity.organizationName
                temp.brothers = root.childes
                root.childes.add(temp)
                root.next = temp
            }

        }

        return root
    }

    private fun applyLineChartData(position: Int, lineChartEntity: LineChartEntity) {
        // Only the line at this position is rewritten, and its old points are cleared first; the
        // chart is shown whether or not such a line exists.
        chartData.lineDataList[position]?.let {
            it.dataList.clear()

            val sameDay = isSameDay(lineChartEntity.axis)

            lineChartEntity.axis?.let { axis ->
                for ((index, label) in axis.withIndex()) {
                    // series is read with the axis index, so it must hold at least as many entries
                    // as axis.
                    val data = lineChartEntity.series[index]
                    val value = data.value

                    // Example: axis labels that all fall on one day show as hour:minute, and
                    // labels spread over several days show as month.day.
                    val axisLabel = formatAxisLabel(label, sameDay)
                    val lineData = LineChartView.Data(value, axisLabel)
                    it.dataList.add(lineData)
                    // The name is set on every step, so the line ends up named after the last
                    // series entry read.
                    it.name = lineChartEntity.series[index].name
                }
            }
        }

        view?.showChart(chartData)
    }

    /**
     * Adds two colored lines, which become positions 0 and 1 of lineDataList; each call appends
     * two more.
     */
    override fun showEmptyChart() {
        chartData.titleName = ""
        val lineDataFirst = LineChartView.LineData()
        lineDataFirst.lineColor = Color.parseColor("#FC3F41")
        val lineDataSecond = LineChartView.LineData()
        lineDataSecond.lineColor = Color.parseColor("#88ECEB")

        chartData.lineDataList.add(lineDataFirst)
        chartData.lineDataList.add(lineDataSecond)

        this.view?.showChart(chartData)
    }
}
