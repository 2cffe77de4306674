/*
 * Lays out a vertical table with an optional title row on top, then a FrameLayout holding a
 * RecyclerView of group and data rows, with an optional pinned group title row drawn over it. Each
 * row carries a TableHorizontalScrollView, and all of them are kept in scrollViews. A horizontal
 * scroll in one is mirrored to the others, and rows are snapped to the first scroll view's offset
 * after each bind. setBuilder must come before setData, because setData runs the whole rebuild
 * (clear, title, content, bind) and the static TableViewBuilder accessors read the builder's
 * fields directly. Any row builder the configuration leaves unset falls back to a default builder
 * with 52dp square cells.
 */
package com.elsazo.omp.modules.contrast.view.tableview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.omp.R;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.modules.contrast.bean.TableData;

import java.util.ArrayList;
import java.util.List;

public class TableView extends LinearLayout implements TableHorizontalScrollView.OnScrollChangedListener, TableCellView.OnCellClickListener {
    public static final String TAG = "TableView";
    public final Context context;
    /**
     * Holds every registered row scroll view; entry 0 is the reference for the scroll range and
     * for syncScroll. It is emptied by clearViews and refilled as rows are created, with no check
     * for duplicates.
     */
    public final List<TableHorizontalScrollView> scrollViews = new ArrayList<>();
    public TableRowView groupTitleRow;
    public TableData data;
    public LinearLayoutManager layoutManager;
    public TableRowAdapter adapter;
    public TableRowView tableTitleRow;
    public RecyclerView recyclerView;
    public FrameLayout container;
    /**
     * The scroll view the user is currently touching, set through the listener interface. It is
     * skipped when mirroring scrolls so the source view is not pushed back to its own position.
     */
    public TableHorizontalScrollView currentTouchView;
    public OnSyncScrollChangedListener syncListener;
    public TableCellView.OnCellClickListener columnClickListener;
    public TableViewBuilder builder;

    /**
     * Field initializers run after the LinearLayout super constructor, so getContext() already
     * returns the context here.
     */
    public TableRowView.RowViewBuilder defaultRowViewBuilder =
            new TableRowView.RowViewBuilder(getContext())
                    .setCellWidth(ScreenUtils.dpToPxInt(52))
                    .setCellHeight(ScreenUtils.dpToPxInt(52))
                    .setStartCellImageResource(R.drawable.icon_switch_square)
                    .setMiddleCellImageResource(R.drawable.icon_switch_square)
                    .setStartCellBackground(R.drawable.bg_square_border_grey)
                    .setMiddleCellBackground(R.drawable.bg_square_border_grey);

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Each of these three getters returns the builder's own row builder when one is set, otherwise
     * the shared default.
     */
    private TableRowView.RowViewBuilder getGroupTitleRowViewBuilder() {
        if (builder != null && TableViewBuilder.getGroupTitleBuilder(builder) != null) {
            return TableViewBuilder.getGroupTitleBuilder(builder);
        }

        return defaultRowViewBuilder;
    }

    private TableRowView.RowViewBuilder getTableRowViewBuilder() {
        if (builder != null && TableViewBuilder.getTableRowBuilder(builder) != null) {
            return TableViewBuilder.getTableRowBuilder(builder);
        }

        return defaultRowViewBuilder;
    }

    private TableRowView.RowViewBuilder getTableTitleRowBuilder() {
        if (builder != null && TableViewBuilder.getTableTitleBuilder(builder) != null) {
            return TableViewBuilder.getTableTitleBuilder(builder);
        }

        return defaultRowViewBuilder;
    }

    @Override
    public void onTableScrolled(int x, int y, int oldX, int oldY) {
        if (syncListener != null) {
            // the scroll range is taken from the first registered scroll view
            TableHorizontalScrollView firstScrollView = getFirstScrollView();
            int scrollRange = firstScrollView.getChildAt(0).getMeasuredWidth() - firstScrollView.getMeasuredWidth();
            syncListener.onSyncScroll(x, oldX, scrollRange, firstScrollView.getScrollX());
        }

        // Every other view is moved with smoothScrollTo, so the rows follow the touched one with
        // animation rather than jumping.
        for (HorizontalScrollView othScrollView : scrollViews) {
            if (currentTouchView != othScrollView) {
                othScrollView.smoothScrollTo(x, y);
            }
        }
    }

    @Override
    public void onCellClick(String title, TableData.CellData cellData) {
        if (columnClickListener != null) {
            columnClickListener.onCellClick(title, cellData);
        }
    }

    @Override
    public TableHorizontalScrollView getCurrentTouchView() {
        return currentTouchView;
    }

    @Override
    public void setCurrentTouchView(TableHorizontalScrollView currentTouchView) {
        this.currentTouchView = currentTouchView;
    }

    /**
     * Needs at least one registered scroll view, because get(0) on an empty list throws instead of
     * returning null.
     */
    public TableHorizontalScrollView getFirstScrollView() {
        return scrollViews.get(0);
    }

    /**
     * Height is the title cell height (when shown) plus, for each group, one group-title height
     * and that group's rows times the row height. Example with all heights 52 and groups of 3 and
     * 1 rows plus a title: 52 + (52+156) + (52+52) = 364. A group-title height is counted for each
     * group even when the pinned title is hidden, because the list still holds a group row per
     * group.
     */
    public final int getContentHeight() {
        int height = 0;
        if (TableViewBuilder.isShowTableTitle(builder)) {
            height = getTableTitleRowBuilder().getCellHeight();
        } else {
            height = 0;
        }
        for (TableData.GroupData group : data.getContentList()) {
            height += getGroupTitleRowViewBuilder().getCellHeight() + group.getRows().size() * getTableRowViewBuilder().getCellHeight();
        }
        return height;
    }

    /**
     * This view becomes the scroll listener, and the same view can be added more than once if it
     * is registered again.
     */
    public void registerScrollView(TableHorizontalScrollView horizontalScrollView) {
        horizontalScrollView.setOnScrollChangedListener(this);
        scrollViews.add(horizontalScrollView);
    }

    /**
     * Brings each scroll view to the first view's X offset. The scrollTo is posted to the
     * RecyclerView, so it runs after the current bind or layout pass rather than inside it. It
     * runs after every bind, so a new or recycled row picks up the current offset; for example,
     * with the reference at 120 and a row at 0, scrollTo(120, 0) is posted for that row.
     */
    public final void syncScroll() {
        TableHorizontalScrollView firstScrollView = getFirstScrollView();
        if (firstScrollView != null) {
            int scrollX = firstScrollView.getScrollX();
            for (TableHorizontalScrollView scrollView : scrollViews) {
                if (scrollView.getScrollX() != scrollX) {
                    // Nothing is posted while the reference offset is 0.
                    if (scrollX != 0) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.scrollTo(scrollX, 0);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The adapter callback ties each created row to registerScrollView, gives the adapter this
     * view's row builders, and calls syncScroll after every bind.
     */
    public final void setupContent() {
        container = new FrameLayout(getContext());
        addView(container);
        recyclerView = new RecyclerView(getContext());
        adapter = new TableRowAdapter(new TableRowAdapter.TableRowAdapterCallback() {
            @Override
            public void onRowCreated(TableRowView rowView) {
                TableHorizontalScrollView horizontalScrollView = rowView.getHorizontalScrollView();
                if (horizontalScrollView != null) {
                    registerScrollView(horizontalScrollView);
                }
            }

            @Override
            public TableRowView.RowViewBuilder getTableRowBuilder() {
                return TableView.this.getTableRowViewBuilder();
            }

            @Override
            public TableRowView.RowViewBuilder getGroupTitleBuilder() {
                return TableView.this.getGroupTitleRowViewBuilder();
            }

            @Override
            public void onBindDone() {
                syncScroll();
            }
        });
        container.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The builder is read each time the layout manager asks, so setScrollable(false) turns off
        // vertical scrolling of the rows.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return TableViewBuilder.isScrollable(builder);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Keeps the pinned group title in step with the group of the first visible row. Group rows
        // and data rows both carry a group name after addGroups, and empty names leave the title
        // unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                String name = adapter.getGroupNameAt(firstVisibleItemPosition);
                if (!TextUtils.isEmpty(name)) {
                    setGroupTitle(name);
                }
                LogUtil.infoTag(TAG, "onScrolled: firstVisibleItemPosition:" + firstVisibleItemPosition);
            }
        });

        // 分组行
        if (TableViewBuilder.isShowGroupTitle(builder)) {
            // It is added after the RecyclerView in the FrameLayout, so it draws on top of the
            // rows, sized by its builder's cell width and height.
            groupTitleRow = getGroupTitleRowViewBuilder().build();
            container.addView(groupTitleRow, getGroupTitleRowViewBuilder().getCellWidth(), getGroupTitleRowViewBuilder().getCellHeight());
        }
        if (TableViewBuilder.isFixedHeight(builder)) {
            int contentHeight = getContentHeight();
            if (TableViewBuilder.isShowTableTitle(builder)) {
                // The title row sits outside the container, so its height is not part of it.
                contentHeight -= getTableTitleRowBuilder().getCellHeight();
            }
            // container was already added to this LinearLayout, so its params are non-null and are
            // changed in place.
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = contentHeight;
        }
    }

    /**
     * Unlike the content rows, the title row is built only when a title builder is set explicitly,
     * and the default builder is never used for it. Cell clicks on it are forwarded through
     * onCellClick.
     */
    public final void setupTableTitle() {
        if (builder != null && TableViewBuilder.isShowTableTitle(builder) && TableViewBuilder.getTableTitleBuilder(builder) != null) {
            tableTitleRow = getTableTitleRowBuilder().build();
            addView(tableTitleRow);
            tableTitleRow.setOnColumnViewClickListener(this);
            // clearViews has just emptied the list and the content rows register later, so the
            // title row's scroll view becomes entry 0, the reference for sync and range.
            registerScrollView(tableTitleRow.getHorizontalScrollView());

            // The cast holds because addView without params gives LinearLayout.LayoutParams, which
            // extend MarginLayoutParams. The margin is changed only when the configured value is
            // positive.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tableTitleRow.getLayoutParams();
            if (TableViewBuilder.getTitleMarginBottom(builder) > 0) {
                layoutParams.bottomMargin = TableViewBuilder.getTitleMarginBottom(builder);
            }
        }

    }

    public final void setupViews() {
        // The title goes first, so it sits above the content and its scroll view is registered
        // before any row's.
        setupTableTitle();
        setupContent();
    }

    public final void rebuild() {
        clearViews();
        setupViews();
        bindData();
    }

    /**
     * Dropping the old scroll views matters because their rows are removed with the container, and
     * setupContent then creates a new adapter.
     */
    public final void clearViews() {
        removeAllViews();
        scrollViews.clear();
    }

    /**
     * Needs data to be set, and needs groupTitleRow when the group title is shown; setupContent
     * creates it under that same flag.
     */
    public final void bindData() {
        if (TableViewBuilder.isShowTableTitle(builder)) {
            if (tableTitleRow != null) {
                final TableData.RowData titleRow = data.getTitleRow();
                tableTitleRow.setData(titleRow);
            }
        }
        if (TableViewBuilder.isShowGroupTitle(builder) && !data.getContentList().isEmpty()) {
            // 增加第一个组名称
            final TableData.GroupData firstGroup = data.getContentList().get(0);
            // Posting delays the first title until the pinned row has been attached and laid out.
            groupTitleRow.post(new Runnable() {
                @Override
                public void run() {
                    setGroupTitle(firstGroup.getName());
                }
            });
        }
        // The adapter is new after each rebuild, so the rows are added to an empty list.
        adapter.addGroups(data.getContentList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new "group" RowData each time, and does nothing when no pinned row exists.
     */
    public void setGroupTitle(String groupName) {
        if (groupTitleRow != null) {
            TableData.RowData titleRowData = new TableData.RowData();
            titleRowData.setName(groupName);
            titleRowData.setType("group");
            groupTitleRow.setData(titleRowData);
        }
    }

    /**
     * Changes take effect only at the next rebuild, which setData triggers.
     */
    public void setBuilder(TableViewBuilder builder) {
        this.builder = builder;
    }

    /**
     * Every call rebuilds all views and rebinds from scratch.
     */
    public void setData(TableData data) {
        this.data = data;
        rebuild();
    }

    public void setOnColumnViewClickListener(TableCellView.OnCellClickListener listener) {
        this.columnClickListener = listener;
    }

    public void setOnSyncScrollChangedListener(OnSyncScrollChangedListener listener) {
        this.syncListener = listener;
    }

    /**
     * Plain configuration holder. The defaults show no titles, keep a flexible height and allow
     * vertical scrolling; TableView reads it through the static accessors below.
     */
    public static class TableViewBuilder {
        public boolean showTableTitle = false;
        public boolean showGroupTitle = false;
        public boolean fixedHeight = false;
        public boolean scrollable = true;

        public Context context;

        public int titleMarginBottom = 0;

        public TableRowView.RowViewBuilder tableTitleBuilder;
        public TableRowView.RowViewBuilder groupTitleBuilder;
        public TableRowView.RowViewBuilder tableRowBuilder;

        public TableViewBuilder(Context context) {
            this.context = context;
        }

        public TableViewBuilder setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public TableViewBuilder setGroupTitleBuilder(TableRowView.RowViewBuilder groupTitleBuilder) {
            this.groupTitleBuilder = groupTitleBuilder;
            return this;
        }

        public TableViewBuilder setFixedHeight(boolean fixedHeight) {
            this.fixedHeight = fixedHeight;
            return this;
        }

        public TableViewBuilder setTableRowBuilder(TableRowView.RowViewBuilder tableRowBuilder) {
            this.tableRowBuilder = tableRowBuilder;
            return this;
        }

        public TableViewBuilder setShowGroupTitle(boolean showGroupTitle) {
            this.showGroupTitle = showGroupTitle;
            return this;
        }

        public TableViewBuilder setShowTableTitle(boolean showTableTitle) {
            this.showTableTitle = showTableTitle;
            return this;
        }

        public TableViewBuilder setTableTitleBuilder(TableRowView.RowViewBuilder tableTitleBuilder) {
            this.tableTitleBuilder = tableTitleBuilder;
            return this;
        }

        public TableViewBuilder setTitleMarginBottom(int titleMarginBottom) {
            this.titleMarginBottom = titleMarginBottom;
            return this;
        }

        public static boolean isScrollable(TableViewBuilder builder) {
            return builder.scrollable;
        }

        public static TableRowView.RowViewBuilder getGroupTitleBuilder(TableViewBuilder builder) {
            return builder.groupTitleBuilder;
        }

        public static boolean isFixedHeight(TableViewBuilder builder) {
            return builder.fixedHeight;
        }

        public static boolean isShowGroupTitle(TableViewBuilder builder) {
            return builder.showGroupTitle;
        }

        public static boolean isShowTableTitle(TableViewBuilder builder) {
            return builder.showTableTitle;
        }

        public static TableRowView.RowViewBuilder getTableRowBuilder(TableViewBuilder builder) {
            return builder.tableRowBuilder;
        }

        public static TableRowView.RowViewBuilder getTableTitleBuilder(TableViewBuilder builder) {
            return builder.tableTitleBuilder;
        }

        public static int getTitleMarginBottom(TableViewBuilder builder) {
            return builder.titleMarginBottom;
        }
    }

    public interface OnSyncScrollChangedListener {
        /**
         * l and oldl are the new and old X of the scroll source, range is the first scroll view's
         * scrollable width, and currentScrollX is that first view's current X.
         */
        void onSyncScroll(int l, int oldl, int range, int currentScrollX);
    }
}
