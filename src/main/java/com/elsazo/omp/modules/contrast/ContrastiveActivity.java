/*
 * Portrait comparison screen with a fixed title row of dates and organizations, a line chart and a
 * comparison table, all drawn from the ContrastDataManager instance that the landscape page also
 * uses. Tapping the first title cell picks a date range, which renames the title row, trims
 * columns and reloads table and chart for columns 0 and 1. Tapping an organization cell opens a
 * picker whose result comes back through onActivityResult into updateOrganization. The switch icon
 * opens the landscape page on the same dates and records the first two organization cells, so
 * onResume can reload charts for any that page replaced.
 */
package com.elsazo.omp.modules.contrast;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.omp.R;
import com.elsazo.omp.base.ThrottledClickListener;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.modules.calendar.CalendarService;
import com.elsazo.omp.modules.common.TitleActivity;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;
import com.elsazo.omp.modules.contrast.bean.TableData;
import com.elsazo.omp.modules.contrast.contact.ContrastChartView;
import com.elsazo.omp.modules.contrast.contact.ContrastListPresenter;
import com.elsazo.omp.modules.contrast.contact.ContrastPresenter;
import com.elsazo.omp.modules.contrast.manager.ContrastDataManager;
import com.elsazo.omp.modules.contrast.view.linechart.ContrastiveLineChartView;
import com.elsazo.omp.modules.contrast.view.tableview.TableCellView;
import com.elsazo.omp.modules.contrast.view.tableview.TableRowView;
import com.elsazo.omp.modules.contrast.view.tableview.TableView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

import com.elsazo.service.ServiceLocator;

/**
 * 对比分析；
 */
@Route(path = "/work/compareAnalysis")
public class ContrastiveActivity extends TitleActivity implements ContrastChartView {
    public final static String TAG = "ContrastiveActivity";
    public TableRowView titleRow;
    public ContrastiveLineChartView lineChart;
    public TableView tableView;
    public ImageView switchIcon;
    public ContrastListPresenter presenter;
    /**
     * Used both for the organization picker and for opening the landscape page, so
     * onActivityResult sees results from both under this one code.
     */
    public final static int REQUEST_ORGANIZATION = 1;
    public final static int MIN_COMPARE_COUNT = 3;


    public String startDate;
    public String endDate;
    public ThrottledClickListener dateClickListener;
    /**
     * Snapshot of title row cells under keys 0 and 1, filled when the landscape page is opened. It
     * stays empty before that, so refreshChangedCells does nothing on the first resume.
     */
    public Map<Integer, TableData.CellData> selectedCells = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_contrastive;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("对比分析");
        setTitleDividerVisible(true);

        titleRow = findViewById(R.id.titleRowView);
        lineChart = findViewById(R.id.lineChartView);
        tableView = findViewById(R.id.tabView);
        switchIcon = findViewById(R.id.switchIV);
    }

    @Override
    public void initData() {
        super.initData();
        // Dates must be set before initTitleRow, because the title row's name is built from them.
        initDates();

        initTitleRow();
        initTableView();
    }

    @Override
    public void initListener() {
        super.initListener();


        switchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes from ActivityStack's top activity with REQUEST_ORGANIZATION, so
                // the result reaches that activity's onActivityResult.
                ARouter.getInstance().build("/work/compareAnalysis/landscape")
                        .withString("startDate", startDate)
                        .withString("endDate", endDate)
                        .navigation(ActivityStack.INSTANCE.getTopActivity(), REQUEST_ORGANIZATION);

                // Needs at least two values in the title row; refreshChangedCells later compares
                // these cells' ids with the cells then in the manager.
                List<TableData.CellData> organizations = ContrastDataManager.getInstance().getTitleRow().getValues();
                selectedCells.put(0, organizations.get(0));
                selectedCells.put(1, organizations.get(1));

            }
        });
    }

    @Override
    public void afterInit() {
        // The presenter exists only from here on; updateOrganization, refreshChangedCells and the
        // date callback all call it. attachView(this) hands it this page as its ContrastChartView.
        presenter = new ContrastPresenter();
        presenter.attachView(this);
        presenter.loadOrganizations(0, 0);
        presenter.loadOrganizations(1, 1);
        presenter.showEmptyChart();
        // Shows whatever table the manager already holds, before any load result arrives.
        showTable();
    }


    @Override
    public String getPageName() {
        return "ContrastivePage";
    }

    public final void initDates() {
        // LocalDate.toString gives the ISO year-month-day form; the range starts as a single day,
        // with start and end equal.
        startDate = LocalDate.now().toString();
        endDate = startDate;
    }


    public final void initTitleRow() {
        TableData.RowData titleRowData = ContrastDataManager.getInstance().getTitleRow();
        // The dash and line break stack the two dates inside the first cell.
        titleRowData.setName(startDate + "-\n" + endDate);
        titleRowData.setType("title");
        final int screenWidth = ScreenUtils.getScreenWidth();
        final int margin = ScreenUtils.dpToPxInt(24);
        final int contentWidth = screenWidth - margin;
        // Three equal cells share the screen width minus a 24dp margin. For example, with a
        // 1080-pixel screen and a margin that converts to 72 pixels, each cell is 1008 / 3 = 336
        // pixels; integer division drops any remainder.
        final int cellWidth = contentWidth / 3;
        titleRow.setForbidHorScroll(true);
        titleRow.setCellWidth(cellWidth);
        titleRow.setCellHeight(ScreenUtils.dpToPxInt(52));
        titleRow.setMiddleCellPaddingStart(ScreenUtils.dpToPxInt(10));
        titleRow.setStartCellPaddingStart(ScreenUtils.dpToPxInt(10));
        titleRow.setStartCellImageResource(R.drawable.icon_switch_square);
        titleRow.setMiddleCellImageResource(R.drawable.icon_switch_square);
        titleRow.setStartCellBackground(R.drawable.bg_square_border_grey);
        titleRow.setMiddleCellBackground(R.drawable.bg_square_border_grey);
        titleRow.setData(titleRowData);

        titleRow.setOnColumnViewClickListener(new TableCellView.OnCellClickListener() {
            @Override
            public void onCellClick(String type, TableData.CellData cellData) {
                final int position = cellData.getPosition();
                final String id = cellData.getId();
                // A cell with no id is not an organization. Only the first such cell, and only
                // while it shows a value, opens the date picker; any other empty-id cell does
                // nothing.
                if (TextUtils.isEmpty(id)) {
                    if (position == 0 && !TextUtils.isEmpty(cellData.getValue())) {
                        showDatePicker();
                    }
                } else {
                    // 更换组织；
                    OrganizationData organizationData = ContrastDataManager.getInstance().getOrganization(id);
                    // The manager can return null for this id; the navigation below still runs and
                    // sends that null as the current selection.
                    if (null != organizationData) {
                        LogUtil.infoTag(TAG, "onColumnViewClickListener: organizationData name:" + organizationData.name);
                    }

                    ARouter.getInstance().build("/contrast/organization")
                            .withSerializable("data", organizationData)
                            .withInt("position", position)
                            .navigation(ActivityStack.INSTANCE.getTopActivity(), REQUEST_ORGANIZATION);
                }
            }
        });
    }


    public final void initTableView() {
        // This is the same 24dp margin as the title row. Group title rows span the full content
        // width, while data rows get a third of it, so their cells line up under titleRow.
        final int margin = ScreenUtils.dpToPxInt(24);
        final int width = ScreenUtils.getScreenWidth();

        final TableRowView.RowViewBuilder rowViewBuilder = new TableRowView.RowViewBuilder(this)
                .setForbidHorScroll(true)
                .setCellWidth(width - margin)
                .setCellHeight(ScreenUtils.dpToPxInt(52));

        final TableRowView.RowViewBuilder titleRowViewBuilder = new TableRowView.RowViewBuilder(this)
                .setForbidHorScroll(true)
                .setStartPaddingStart(ScreenUtils.dpToPxInt(10))
                .setMiddlePaddingStart(ScreenUtils.dpToPxInt(10))
                .setRowStartTextSize(13)
                .setRowMiddleTextSize(14)
                .setCellWidth((width - margin) / 3)
                .setCellHeight(ScreenUtils.dpToPxInt(40))
                .setStartCellBackground(R.drawable.bg_solid_f2f2f7)
                .setMiddleCellBackground(R.drawable.bg_square_border_grey);

        TableView.TableViewBuilder tableViewBuilder = new TableView.TableViewBuilder(getApplication());

        // The table's own title row is turned off because titleRow shows it above the table.
        tableViewBuilder.setTableRowBuilder(titleRowViewBuilder)
                .setGroupTitleBuilder(rowViewBuilder).setShowTableTitle(false).setFixedHeight(true);

        tableView.setBuilder(tableViewBuilder);

    }

    @Override
    public void showTable() {
        // Both views are redrawn from the manager's current table, so changes either page stored
        // in the manager show up here.
        TableData tableData = ContrastDataManager.getInstance().getTable();
        titleRow.setData(tableData.getTitleRow());
        tableView.setData(tableData);
    }


    @Override
    public void updateOrganization(final int position, final OrganizationData organizationData) {
        ContrastDataManager manager = ContrastDataManager.getInstance();

        final int size = manager.getTitleRow().getValues().size();

        // Positions from 0 up to and including size go through; a negative position or one beyond
        // size returns without touching the manager or reloading.
        if (position < 0 || position > size) {
            return;
        }

        // The cell is stored first, and the title row is redrawn from the manager. Only then are
        // the chart and table for that single column requested with the current dates.
        manager.setOrganizationCell(position, organizationData);
        titleRow.setData(manager.getTitleRow());
        presenter.loadLineChart(position, startDate, endDate);
        presenter.loadCompareTable(position, startDate, endDate);
    }


    public final void showDatePicker() {
        // The listener is built once and kept, so later taps reuse it. Calling onValidClick
        // directly opens the calendar at once with the current range.
        if (null == dateClickListener) {
            dateClickListener = new ThrottledClickListener() {
                @Override
                public void onValidClick(View v) {
                    ServiceLocator.getService(CalendarService.class)
                            .selectedDate(startDate, endDate, this::onDateSelected);
                }

                private void onDateSelected(String selectedStartDate, String selectedEndDate) {
                    startDate = selectedStartDate;
                    endDate = selectedEndDate;
                    // An empty end date means a single-day pick, so the range collapses to
                    // start–start.
                    if (TextUtils.isEmpty(endDate)) {
                        endDate = startDate;
                    }

                    updateTitleRow();
                }
            };

        }

        dateClickListener.onValidClick(null);
    }

    private void updateTitleRow() {
        TableData.RowData rowData = ContrastDataManager.getInstance().getTitleRow();
        rowData.setName(startDate + "-\n" + endDate);
        titleRow.setData(rowData);
        // Columns are trimmed in the manager before reloading, and only columns 0 and 1 are then
        // reloaded for the new range.
        ContrastDataManager.getInstance().trimColumns();
        loadCompareData();
    }

    private void loadCompareData() {
        presenter.loadCompareTable(0, startDate, endDate);
        presenter.loadCompareTable(1, startDate, endDate);
        presenter.loadLineChart(0, startDate, endDate);
        presenter.loadLineChart(1, startDate, endDate);
    }

    @Override
    public void showChart(ContrastiveLineChartView.ContrastiveLineChartData chartData) {
        // The chart title is overwritten on every call, whatever the incoming data held.
        chartData.titleName = "店均营业额";
        lineChart.setData(chartData);
    }

    // 从横屏页返回后，前两列组织若已更换则重新加载
    public final void refreshChangedCells() {
        final ContrastDataManager manager = ContrastDataManager.getInstance();
        final List<TableData.CellData> cells = manager.getTitleRow().getValues();
        // Needs at least two title values and non-null ids in the saved cells. Keys missing from
        // selectedCells, as on the first resume, skip the comparison.
        TableData.CellData firstCell = cells.get(0);
        TableData.CellData selectedCell = selectedCells.get(0);
        if (selectedCell != null && !selectedCell.getId().equals(firstCell.getId())) {
            // Only the line chart is reloaded here; the table is redrawn by showTable right after,
            // in onResume.
            presenter.setOrganization(0, manager.getOrganization(firstCell.getId()));
            presenter.loadLineChart(0, startDate, endDate);
        }

        TableData.CellData secondCell = cells.get(1);
        TableData.CellData selectedCell1 = selectedCells.get(1);
        if (selectedCell1 != null && !selectedCell1.getId().equals(secondCell.getId())) {
            presenter.setOrganization(1, manager.getOrganization(secondCell.getId()));
            presenter.loadLineChart(1, startDate, endDate);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The landscape page shares this request code. Results with no data, or with no
        // OrganizationData extra, are ignored.
        if (requestCode == REQUEST_ORGANIZATION) {
            if (null != data) {
                // A missing position extra falls back to 0, the first column.
                final int position = data.getIntExtra("position", 0);
                Serializable serializable = data.getSerializableExtra("data");
                if (serializable instanceof OrganizationData) {
                    final OrganizationData organizationData = (OrganizationData) serializable;
                    presenter.setOrganization(position, organizationData);
                    // The organization is stored in the manager before updateOrganization,
                    // which reads cells back from the manager.
                    ContrastDataManager.getInstance().putOrganization(organizationData);
                    updateOrganization(position, organizationData);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is reached through getInstance by both pages; this page resets it when it is
        // destroyed.
        ContrastDataManager.getInstance().reset();
    }

    @Override
    public void onResume() {
        // Android delivers onActivityResult before onResume, so an organization picked on return
        // is already in the manager when this runs.
        super.onResume();
        // Changed cells are refreshed before showTable rebuilds the rows from the manager.
        refreshChangedCells();
        showTable();
    }


}
