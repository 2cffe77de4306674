/*
 * Lays out one table row as a fixed first column in startContainer followed by a horizontally
 * scrolling strip of cells in cellContainer, all made by two cached CellViewBuilders. setData
 * compares new RowData with the current one: same type and value count only refreshes texts
 * through updateCells, anything else clears both containers and renders again. Title rows get
 * icons and route taps through this view to the outer listener; group rows get a bold first cell
 * that can span the row. Some style fields are read only when a builder is first created, others
 * on every render.
 */
package com.elsazo.omp.modules.contrast.view.tableview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.omp.modules.contrast.bean.TableData;

import java.util.List;

public class TableRowView extends LinearLayout implements TableCellView.OnCellClickListener {
    /**
     * Matched against RowData.getType(); any other type renders as a plain data row.
     */
    public static final String TYPE_TITLE = "title";
    public static final String TYPE_GROUP = "group";

    /**
     * Passed unchanged as width and height to each addView of a cell; a cellWidth of -1
     * (MATCH_PARENT) also lets a group row's first cell take the row's measured width.
     */
    public int cellWidth = 0;
    public int cellHeight = 0;

    /**
     * 0 means no special color; otherwise the last title cell gets this color and no icon.
     */
    public int lastColumnTextColor = 0;
    public int rowStartTextSize = 0;
    public int rowMiddleTextSize = 0;
    public int startPaddingStart = 0;
    public int middlePaddingStart = 0;
    /**
     * -1 means not set; CellViewBuilder.build() skips -1 backgrounds and images.
     */
    public int startCellBackground = -1;
    public int middleCellBackground = -1;
    public int lastCellBackground = -1;
    public int startCellImageResource = -1;
    public int middleCellImageResource = -1;
    /**
     * When true, the scroll view's touch listener consumes each touch, so the cells cannot be
     * scrolled by hand.
     */
    public boolean forbidHorScroll = false;

    public FrameLayout startContainer;
    public LinearLayout cellContainer;
    // 第一列和最后一列的样式分别单独设置
    public TableHorizontalScrollView scrollView;
    public TableData.RowData rowData;
    public TableCellView.OnCellClickListener cellClickListener;

    /**
     * Created on first render, then reused and changed in place for every cell.
     */
    public TableCellView.CellViewBuilder startCellViewBuilder;
    public TableCellView.CellViewBuilder middleCellViewBuilder;

    public TableRowView(@NonNull Context context) {
        this(context, null);
    }

    public TableRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TableRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * The lambdas in renderCells and initCellContainer read the current field values through these
     * at event time.
     */
    public static int getCellWidth(TableRowView rowView) {
        return rowView.cellWidth;
    }

    public static boolean isForbidHorScroll(TableRowView rowView) {
        return rowView.forbidHorScroll;
    }

    public static FrameLayout getStartContainer(TableRowView rowView) {
        return rowView.startContainer;
    }

    /**
     * startContainer is added first, so the fixed column comes before the scroll view.
     */
    private void initLayout() {
        setOrientation(HORIZONTAL);
        initStartContainer();
        initCellContainer();
    }

    /**
     * Clearing first keeps old and new cells from sharing the containers; updateCells then fills
     * the new cells, whose count now matches.
     */
    private void rebuildRow() {
        clearViews();
        renderCells();
        updateCells();
    }

    private void clearViews() {
        startContainer.removeAllViews();
        cellContainer.removeAllViews();
    }

    @Override
    public void onCellClick(String action, TableData.CellData cellData) {
        if (cellClickListener != null) {
            cellClickListener.onCellClick(action, cellData);
        }
    }

    /**
     * The two builders are cached and changed in place, so any setting not set again here carries
     * over to later cells and rebuilds. For example, bold from a group row or the click listener
     * from a title row stays on the start builder.
     */
    public final void renderCells() {
        // Nothing is rendered before data is set or after setData(null).
        if (rowData == null) {
            return;
        }
        String rowType = rowData.getType();

        // Title rows get the start icon and click handling, group rows bold text, and other rows
        // the middle icon.
        TableCellView.CellViewBuilder builder = getStartCellViewBuilder();
        if (TYPE_TITLE.equals(rowType)) {
            builder.setImageResource(startCellImageResource).setOnCellClickListener(this);
        } else if (TYPE_GROUP.equals(rowType)) {
            builder.setBold(true);
        } else {
            builder.setImageResource(middleCellImageResource);
        }

        final TableCellView startCell = builder.build();
        if (TYPE_GROUP.equals(rowType)) {
            startContainer.addView(startCell, cellWidth, cellHeight);
            // The post runs after the current message, when the row may have been measured; a
            // width still at 0 or a cellWidth other than -1 changes nothing. Example: a 1080px row
            // with cellWidth -1 gets a 1080px start container and start cell.
            startContainer.post(() -> {
                // 单元格宽度为 -1 时，分组行的首列撑满整行
                final int width = getMeasuredWidth();
                if (width <= 0 || -1 != getCellWidth(TableRowView.this)) {
                    return;
                }

                ViewGroup.LayoutParams layoutParams = getStartContainer(TableRowView.this).getLayoutParams();
                layoutParams.width = width;

                ViewGroup.LayoutParams startLayoutParams = startCell.getLayoutParams();
                startLayoutParams.width = width;

                // Both param objects were changed in place, so a layout pass is needed for the new
                // widths.
                requestLayout();
            });
        } else {
            startContainer.addView(startCell, cellWidth, cellHeight);
        }

        // One middle cell per value; an empty list leaves only the start cell.
        List<TableData.CellData> values = rowData.getValues();
        int colNum = values.size();
        TableCellView.CellViewBuilder middleCellViewBuilder = getMiddleCellViewBuilder();
        for (int i = 0; i < colNum; i++) {
            // Reset for each cell, since the last title column may have left lastColumnTextColor
            // on the shared builder.
            middleCellViewBuilder.setTextColor(Color.parseColor("#333333"));
            if (TYPE_TITLE.equals(rowType)) {
                middleCellViewBuilder.setOnCellClickListener(this);
                // With a color set, the last title column passes image id 0, which TableCellView
                // ignores, so the new cell's icon stays hidden. Example: 4 values and a color give
                // icons on cells 0 to 2 only.
                if (i == colNum - 1) {
                    if (0 != lastColumnTextColor) {
                        middleCellViewBuilder.setTextColor(lastColumnTextColor);
                        middleCellViewBuilder.setImageResource(0);
                    } else {
                        middleCellViewBuilder.setImageResource(middleCellImageResource);
                    }
                } else {
                    middleCellViewBuilder.setImageResource(middleCellImageResource);
                }
            }
            // Reset for each cell and replaced only on the last, so lastCellBackground stays on
            // the last cell.
            middleCellViewBuilder.setBackgroundResource(middleCellBackground);
            if (i == colNum - 1 && -1 != lastCellBackground) {
                middleCellViewBuilder.setBackgroundResource(lastCellBackground);
            }
            // Only a positive size overrides; otherwise the builder keeps its previous size.
            if (rowMiddleTextSize > 0) {
                middleCellViewBuilder.setTextSize(rowMiddleTextSize);
            }
            TableCellView cellView = middleCellViewBuilder.build();
            cellContainer.addView(cellView, cellWidth, cellHeight);
        }
    }

    /**
     * rowStartTextSize, startPaddingStart and startCellBackground are read only here, at first
     * creation, so later changes do not reach cells this row builds afterwards.
     */
    private TableCellView.CellViewBuilder getStartCellViewBuilder() {
        if (startCellViewBuilder == null) {
            startCellViewBuilder = new TableCellView.CellViewBuilder(getContext());
            startCellViewBuilder.setTextSize(rowStartTextSize > 0 ? rowStartTextSize : 14)
                    .setPaddingLeft(startPaddingStart)
                    .setTextColor(Color.parseColor("#333333"))
                    .setBackgroundResource(startCellBackground)
                    .setBold(false);
        }
        return startCellViewBuilder;
    }

    private TableCellView.CellViewBuilder getMiddleCellViewBuilder() {
        if (middleCellViewBuilder == null) {
            middleCellViewBuilder = new TableCellView.CellViewBuilder(getContext());
            // rowMiddleTextSize is also applied per cell in renderCells, but middlePaddingStart
            // and the first middleCellBackground are read here. Middle cells start bold while the
            // start cell starts plain.
            middleCellViewBuilder.setTextSize(rowMiddleTextSize > 0 ? rowMiddleTextSize : 14)
                    .setPaddingLeft(middlePaddingStart)
                    .setTextColor(Color.parseColor("#333333"))
                    .setBackgroundResource(middleCellBackground)
                    .setBold(true);
        }
        return middleCellViewBuilder;
    }

    public final void initCellContainer() {
        scrollView = new TableHorizontalScrollView(getContext());
        addView(scrollView);

        cellContainer = new LinearLayout(getContext());
        scrollView.addView(cellContainer);

        // 禁用系统滚动回弹效果
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);

        // Returning true consumes the touch before the scroll view sees it, so it neither scrolls
        // nor becomes the current touch view. The flag is read on each event, so
        // setForbidHorScroll applies at once.
        scrollView.setOnTouchListener((v, event) -> isForbidHorScroll(this));
    }

    public final void initStartContainer() {
        startContainer = new FrameLayout(getContext());
        addView(startContainer);
    }

    /**
     * Returns the scroll view that holds the cells, for example to set its
     * OnScrollChangedListener.
     */
    public TableHorizontalScrollView getHorizontalScrollView() {
        return scrollView;
    }

    public boolean isSameStructure(TableData.RowData rowDataA, TableData.RowData rowDataB) {
        // Example: title with 5 values against title with 5 matches; against 6 values, or when
        // either type is null or empty, it does not.
        return (!TextUtils.isEmpty(rowDataA.getType())) && (!TextUtils.isEmpty(rowDataB.getType()))
                && rowDataA.getType().equals(rowDataB.getType())
                && rowDataA.getValues().size() == rowDataB.getValues().size();
    }

    public final void updateCells() {
        // The start cell shows the row name through a new CellData, so taps on it report that
        // object rather than one from the values.
        int startChildCount = startContainer.getChildCount();
        if (startChildCount > 0) {
            TableCellView tableCellView = (TableCellView) startContainer.getChildAt(0);
            TableData.CellData cellData = new TableData.CellData();
            cellData.setValue(this.rowData.getName());
            tableCellView.setData(cellData);
        }

        int childCount = cellContainer.getChildCount();
        // A count mismatch triggers a full rebuild, which renders one cell per value and calls
        // back here, where the counts then agree.
        if (childCount != rowData.getValues().size()) {
            rebuildRow();
        } else {
            for (int i = 0; i < childCount; i++) {
                TableCellView childView = (TableCellView) cellContainer.getChildAt(i);
                TableData.CellData cellData = rowData.getValues().get(i);
                // Writes the column index into the caller's CellData, so a click listener can see
                // which column was tapped.
                cellData.setPosition(i);
                childView.setData(cellData);
            }
        }
    }

    /**
     * Cells keep the size given when they were added; a new size reaches only cells built by a
     * later rebuild.
     */
    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
        requestLayout();
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
        requestLayout();
    }

    /**
     * null clears the row; the first data always renders, and later data renders again only when
     * isSameStructure fails.
     */
    public void setData(TableData.RowData rowData) {
        if (null == rowData) {
            this.rowData = null;
            clearViews();
            return;
        }
        if (null == this.rowData) {
            this.rowData = rowData;
            rebuildRow();
        } else {
            // 判断数据结构是否有变化
            if (isSameStructure(this.rowData, rowData)) {
                this.rowData = rowData;
                updateCells();
            } else {
                this.rowData = rowData;
                rebuildRow();
            }
        }
    }

    public void setForbidHorScroll(boolean forbidHorScroll) {
        this.forbidHorScroll = forbidHorScroll;
    }

    /**
     * Read on every render, like the middle image, last column color and middle background, so
     * they take effect from the next rebuild.
     */
    public void setLastCellBackground(int lastCellBackground) {
        this.lastCellBackground = lastCellBackground;
    }

    public void setLastColumnTextColor(@ColorInt int lastColumnTextColor) {
        this.lastColumnTextColor = lastColumnTextColor;
    }

    public void setMiddleCellBackground(int middleCellBackground) {
        this.middleCellBackground = middleCellBackground;
    }

    public void setMiddleCellImageResource(@DrawableRes int middleCellImageResource) {
        this.middleCellImageResource = middleCellImageResource;
    }

    public void setMiddleCellPaddingStart(int middlePaddingStart) {
        this.middlePaddingStart = middlePaddingStart;
    }

    /**
     * Receives taps forwarded by onCellClick from cells built with this row as listener.
     */
    public void setOnColumnViewClickListener(TableCellView.OnCellClickListener listener) {
        this.cellClickListener = listener;
    }

    public void setRowMiddleTextSize(int rowMiddleTextSize) {
        this.rowMiddleTextSize = rowMiddleTextSize;
    }

    public void setRowStartTextSize(int rowStartTextSize) {
        this.rowStartTextSize = rowStartTextSize;
    }

    public void setStartCellBackground(int startCellBackground) {
        this.startCellBackground = startCellBackground;
    }

    public void setStartCellImageResource(@DrawableRes int startCellImageResource) {
        this.startCellImageResource = startCellImageResource;
    }

    public void setStartCellPaddingStart(int startPaddingStart) {
        this.startPaddingStart = startPaddingStart;
    }

    /**
     * Applies every setting before the row gets data, so values read only at builder creation are
     * in place for the first render.
     */
    public static class RowViewBuilder {
        public Context context;
        public int cellWidth = 0;
        public int cellHeight = 0;
        public int rowStartTextSize = 0;
        public int rowMiddleTextSize = 0;
        public int lastColumnTextColor = 0;
        public int startPaddingStart = 0;
        public int middlePaddingStart = 0;
        public int startCellImageResource = -1;
        public int middleCellImageResource = -1;
        public int startCellBackground = -1;
        public int middleCellBackground = -1;
        public int lastCellBackground = -1;
        public boolean forbidHorScroll = false;

        public RowViewBuilder(Context context) {
            this.context = context;
        }

        public int getCellHeight() {
            return cellHeight;
        }

        public int getCellWidth() {
            return cellWidth;
        }

        public RowViewBuilder setCellHeight(int cellHeight) {
            this.cellHeight = cellHeight;
            return this;
        }

        public RowViewBuilder setCellWidth(int cellWidth) {
            this.cellWidth = cellWidth;
            return this;
        }

        public RowViewBuilder setForbidHorScroll(boolean forbidHorScroll) {
            this.forbidHorScroll = forbidHorScroll;
            return this;
        }

        public RowViewBuilder setLastCellBackground(int lastCellBackground) {
            this.lastCellBackground = lastCellBackground;
            return this;
        }

        public RowViewBuilder setLastColumnTextColor(int lastColumnTextColor) {
            this.lastColumnTextColor = lastColumnTextColor;
            return this;
        }

        public RowViewBuilder setMiddleCellBackground(int middleCellBackground) {
            this.middleCellBackground = middleCellBackground;
            return this;
        }

        public RowViewBuilder setMiddleCellImageResource(int middleCellImageResource) {
            this.middleCellImageResource = middleCellImageResource;
            return this;
        }

        public RowViewBuilder setMiddlePaddingStart(int middlePaddingStart) {
            this.middlePaddingStart = middlePaddingStart;
            return this;
        }

        public RowViewBuilder setRowMiddleTextSize(int rowMiddleTextSize) {
            this.rowMiddleTextSize = rowMiddleTextSize;
            return this;
        }

        public RowViewBuilder setRowStartTextSize(int rowStartTextSize) {
            this.rowStartTextSize = rowStartTextSize;
            return this;
        }

        public RowViewBuilder setStartCellBackground(int startCellBackground) {
            this.startCellBackground = startCellBackground;
            return this;
        }

        public RowViewBuilder setStartCellImageResource(int startCellImageResource) {
            this.startCellImageResource = startCellImageResource;
            return this;
        }

        public RowViewBuilder setStartPaddingStart(int startPaddingStart) {
            this.startPaddingStart = startPaddingStart;
            return this;
        }

        public TableRowView build() {
            // The row comes back without data; cells appear only after setData.
            TableRowView rowView = new TableRowView(this.context);
            rowView.setCellWidth(this.cellWidth);
            rowView.setCellHeight(this.cellHeight);
            // -1 ids are skipped, leaving the row's own -1 defaults.
            if (-1 != this.startCellImageResource) {
                rowView.setStartCellImageResource(this.startCellImageResource);
            }
            if (-1 != this.middleCellImageResource) {
                rowView.setMiddleCellImageResource(this.middleCellImageResource);
            }
            if (-1 != this.startCellBackground) {
                rowView.setStartCellBackground(this.startCellBackground);
            }
            if (-1 != this.middleCellBackground) {
                rowView.setMiddleCellBackground(this.middleCellBackground);
            }
            if (-1 != this.lastCellBackground) {
                rowView.setLastCellBackground(this.lastCellBackground);
            }
            // Set every time; 0 leaves the last title column styled like the others.
            rowView.setLastColumnTextColor(this.lastColumnTextColor);
            rowView.setForbidHorScroll(this.forbidHorScroll);
            rowView.setRowStartTextSize(this.rowStartTextSize);
            rowView.setRowMiddleTextSize(this.rowMiddleTextSize);
            rowView.setStartCellPaddingStart(this.startPaddingStart);
            rowView.setMiddleCellPaddingStart(this.middlePaddingStart);
            return rowView;
        }
    }
}
