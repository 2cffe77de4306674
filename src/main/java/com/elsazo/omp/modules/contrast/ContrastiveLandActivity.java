/*
 * Landscape comparison page with a single scrollable table. It reads and writes the same
 * ContrastDataManager instance as the portrait page and takes its date range from the intent
 * extras that page sets. Tapping a delete icon removes a column while the title row holds more
 * than three values. Tapping the add cell opens the organization picker; its result is stored in
 * the manager in onActivityResult and reloads that column's table data. The switch icon closes the
 * page, and the portrait page's onResume then redraws from the same manager.
 */
package com.elsazo.omp.modules.contrast;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.base.utils.StatusBarUtils;
import com.elsazo.omp.modules.common.TitleActivity;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;
import com.elsazo.omp.modules.contrast.bean.TableData;
import com.elsazo.omp.modules.contrast.contact.ContrastChartView;
import com.elsazo.omp.modules.contrast.contact.ContrastPresenter;
import com.elsazo.omp.modules.contrast.manager.ContrastDataManager;
import com.elsazo.omp.modules.contrast.view.linechart.ContrastiveLineChartView;
import com.elsazo.omp.modules.contrast.view.tableview.TableCellView;
import com.elsazo.omp.modules.contrast.view.tableview.TableRowView;
import com.elsazo.omp.modules.contrast.view.tableview.TableView;

import java.io.Serializable;

/**
 * 横屏对比分析
 */
@Route(path = "/work/compareAnalysis/landscape")
public class ContrastiveLandActivity extends TitleActivity implements ContrastChartView {

    public TableView tableView;
    public ImageView switchIcon;
    public ContrastPresenter presenter;

    public String startDate;
    public String endDate;


    @Override
    public boolean isTitleVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contrastive_land_activity;
    }

    @Override
    public String getPageName() {
        return "ContrastiveLandPage";
    }

    @Override
    public void initView() {
        super.initView();
        setTitleDividerVisible(false);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        tableView = findViewById(R.id.tabView);
        switchIcon = findViewById(R.id.switchIV);

        // initTitleRow runs in initView, before initData reads the dates; building the table needs
        // only the views and the manager.
        initTitleRow();

    }


    @Override
    public void initData() {
        super.initData();
        // Either date is null if the extra was not passed.
        this.startDate = getIntent().getStringExtra("startDate");
        this.endDate = getIntent().getStringExtra("endDate");
    }

    @Override
    public void initListener() {
        super.initListener();

        tableView.setOnColumnViewClickListener(new TableCellView.OnCellClickListener() {
            @Override
            public void onCellClick(String type, TableData.CellData cellData) {
                final String id = cellData.getId();
                final int position = cellData.getPosition();
                // The limits below are checked against this title row count: a delete needs more
                // than 3 values, and an add needs fewer than 11.
                final int size = ContrastDataManager.getInstance().getTitleRow().getValues().size();

                // type tells which part of the cell was tapped: the image, which the title builder
                // sets as a delete icon, or the text.
                if ("image".equals(type)) {
                    // 点击删除
                    if (!TextUtils.isEmpty(id)) {
                        if (size > 3) {
                            removeOrganization(cellData);
                        } else {
                            ToastUtils.showToast("至少保留两个对比组织！");
                        }

                    }

                } else if ("text".equals(type)) {
                    // 文本
                    if ("add".equals(id)) {
                        if (size < 11) {
                            // The picker opens with the manager's selected organization and this
                            // cell's position, under request code 1, which onActivityResult
                            // handles.
                            ARouter.getInstance().build("/contrast/organization")
                                    .withSerializable("data", ContrastDataManager.getInstance().getSelectedOrganization())
                                    .withInt("position", position)
                                    .navigation(ActivityStack.INSTANCE.getTopActivity(), 1);
                        } else {
                            ToastUtils.showToast("最多添加十个对比组织！");
                        }

                    }

                }
            }
        });

        switchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this page; when the portrait page is shown again, its onResume reloads
                // the columns that changed.
                onBackPressed();
            }
        });

    }


    @Override
    public void afterInit() {
        // The presenter exists only from here on; onActivityResult and updateOrganization use it.
        presenter = new ContrastPresenter();
        presenter.attachView(this);
    }

    @Override
    public void updateOrganization(final int position, final OrganizationData organizationData) {
        // The cell is stored at the given position as is. The whole table is then redrawn from the
        // manager before that column's data is requested.
        ContrastDataManager.getInstance().setOrganizationCell(position, organizationData);
        tableView.setData(ContrastDataManager.getInstance().getTable());
        presenter.loadCompareTable(position, startDate, endDate);
    }

    @Override
    public void showChart(ContrastiveLineChartView.ContrastiveLineChartData chartData) {

    }


    private void initTitleRow() {
        final int startTextSize = 13;
        final int middleTextSize = 14;
        // Columns have a fixed 130dp width instead of the portrait thirds, and the table below is
        // made scrollable so that wider rows fit.
        final int columnWidth = ScreenUtils.dpToPxInt(130);
        final int columnHeight = ScreenUtils.dpToPxInt(52);
        final int paddingStart = ScreenUtils.dpToPxInt(10);

        TableRowView.RowViewBuilder titleRowViewBuilder = new TableRowView.RowViewBuilder(this)
                .setRowStartTextSize(startTextSize)
                .setRowMiddleTextSize(middleTextSize)
                .setCellWidth(columnWidth)
                .setCellHeight(columnHeight)
                .setStartPaddingStart(paddingStart)
                .setMiddlePaddingStart(paddingStart)
                .setLastColumnTextColor(Color.parseColor("#FC3F41"))
                .setStartCellBackground(R.drawable.bg_square_border_grey)
                .setMiddleCellBackground(R.drawable.bg_square_border_grey)
                .setMiddleCellImageResource(R.drawable.icon_delete_square);

        final TableRowView.RowViewBuilder firstColumnBuilder = new TableRowView.RowViewBuilder(this)
                .setRowStartTextSize(14)
                .setStartCellBackground(R.drawable.bg_f2f2f7)
                .setCellWidth(-1)
                .setCellHeight(ScreenUtils.dpToPxInt(40))
                .setStartPaddingStart(ScreenUtils.dpToPxInt(10));

        final TableRowView.RowViewBuilder itemViewBuilder = new TableRowView.RowViewBuilder(this)
                .setRowStartTextSize(startTextSize)
                .setRowMiddleTextSize(middleTextSize)
                .setCellWidth(columnWidth)
                .setCellHeight(ScreenUtils.dpToPxInt(40))
                .setStartPaddingStart(ScreenUtils.dpToPxInt(10))
                .setMiddlePaddingStart(ScreenUtils.dpToPxInt(10))
                .setStartCellBackground(R.drawable.bg_solid_f2f2f7)
                .setMiddleCellBackground(R.drawable.bg_square_border_grey)
                .setLastCellBackground(R.drawable.bg_ffffff);

        final TableView.TableViewBuilder tableViewBuilder = new TableView.TableViewBuilder(getApplication())
                .setTitleMarginBottom(ScreenUtils.dpToPxInt(12))
                .setScrollable(true)
                .setShowTableTitle(true)
                .setTableRowBuilder(itemViewBuilder)
                .setTableTitleBuilder(titleRowViewBuilder)
                .setGroupTitleBuilder(firstColumnBuilder);
        tableView.setBuilder(tableViewBuilder);
        // The table is drawn at once from the manager, so it starts with whatever the portrait
        // page left there.
        tableView.setData(ContrastDataManager.getInstance().getTable());
    }


    public final void removeOrganization(TableData.CellData cellData) {
        int position = cellData.getPosition();
        // The cell's position is passed as both bounds, and the table is then redrawn from the
        // manager.
        ContrastDataManager.getInstance().removeColumns(position, position);
        showTable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the picker navigation above, and a missing position extra falls
        // back to 0.
        if (requestCode == 1) {
            if (null != data) {
                final int position = data.getIntExtra("position", 0);
                Serializable serializable = data.getSerializableExtra("data");
                if (serializable instanceof OrganizationData) {
                    final OrganizationData organizationData = (OrganizationData) serializable;
                    // As on the portrait page, the organization is put into the manager before
                    // updateOrganization stores its cell and reloads.
                    presenter.setOrganization(position, organizationData);
                    ContrastDataManager.getInstance().putOrganization(organizationData);
                    updateOrganization(position, organizationData);
                }

            }
        }
    }


    @Override
    public void showTable() {
        tableView.setData(ContrastDataManager.getInstance().getTable());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
