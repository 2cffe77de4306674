/*
 * Test screen that lists captured network records. afterInit asks NetRecordService for saved
 * records, and each one reaches onRecordReceived on the main thread, which either opens a new
 * NetRecordGroup or, when group logging is switched on, adds it to the group with the same URL and
 * code. The adapter binds every list item as a group through NetRecordViewHolder, which shows one
 * record at a time and lets a next button cycle through the rest. initView must find the
 * RecyclerView before initData attaches the adapter to it.
 */
package com.elsazo.omp.modules.test.net;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.SimpleItemAdapter;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.base.utils.ColorUtils;
import com.elsazo.omp.base.utils.StringUtils;
import com.elsazo.omp.modules.test.NetRecordUploader;
import com.elsazo.omp.modules.test.base.BaseTestActivity;
import com.elsazo.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class TestNetRecordActivity extends BaseTestActivity implements NetRecordService.NetRecordListener {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SimpleItemAdapter adapter;

    /**
     * Holds only NetRecordGroup items, since onBindItem casts every entry to that type.
     */
    public List<IItem> itemList = new ArrayList<>();

    public NetRecordService recordService = ServiceLocator.getService(NetRecordService.class);
    /**
     * Read once in initData from the switch_network_group_log preference; false unless that is
     * set.
     */
    public boolean groupLogEnabled = false;

    @Override
    public void afterInit() {
        recordService.getRecord(this);
    }

    public final NetRecordGroup findGroupForRecord(@NonNull NetRecord record) {
        for (IItem item : itemList) {
            // Matches by hash code alone, so a record joins a group whose first record has the
            // same URL and code; 401 records use identity hashes and never match.
            if (item.hashCode() == record.hashCode()) {
                return (NetRecordGroup) item;
            }
        }
        return null;
    }

    public final void onClearClick(View view) {
        // Deletes the files, empties the list and reloads; the reload finds no files and adds
        // nothing.
        recordService.clearRecord();
        itemList.clear();
        adapter.notifyDataSetChanged();
        recordService.getRecord(this);
    }

    @Override
    public void initData() {
        setActionBarTitle("网络日志");
        setActionBarDividerVisible(true);

        groupLogEnabled = SpUtils.getInstance().getBoolean("switch_network_group_log", false);

        adapter = new SimpleItemAdapter(this, itemList) {

            @Override
            public void onBindItem(ItemViewHolder item, IItem data, int position) {
                // A fresh holder is built on each bind, so the view lookups and click listeners
                // are set again every time.
                NetRecordViewHolder viewHolder = new NetRecordViewHolder(item.itemView);
                viewHolder.bindGroup((NetRecordGroup) data, position);
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_test_net_record;
            }
        };

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        setActionBarRightText("清理日志", this::onClearClick);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void onRecordReceived(@NonNull NetRecord record) {
        NetRecordGroup group = findGroupForRecord(record);
        // With grouping off, every record gets its own single-record group even when a match
        // exists.
        if (group == null || !groupLogEnabled) {
            group = new NetRecordGroup();
            group.addNetRecord(record);
            itemList.add(group);
        } else {
            group.addNetRecord(record);
        }
        // Refreshes the whole list because a grouped record may change an existing item instead of
        // adding one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_panel;
    }

    @Override
    public String getPageName() {
        return "TestNetRecordPage";
    }

    public class NetRecordViewHolder {
        public TextView methodView;
        public TextView urlView;
        public TextView codeView;
        public TextView tookMsView;
        public TextView countView;
        public TextView timeView;
        public TextView detailView;

        public View nextButton;
        public View nextTipView;

        public View itemView;

        public NetRecordViewHolder(View view) {
            this.itemView = view;
            this.methodView = view.findViewById(R.id.method);
            this.urlView = view.findViewById(R.id.url);
            this.codeView = view.findViewById(R.id.code);
            this.tookMsView = view.findViewById(R.id.tookMs);
            this.countView = view.findViewById(R.id.count);
            this.timeView = view.findViewById(R.id.time);
            this.detailView = view.findViewById(R.id.detail);

            this.nextButton = view.findViewById(R.id.next);
            this.nextTipView = view.findViewById(R.id.next_tip);
        }

        /**
         * position is the 1-based index inside the group shown in the counter, count the group
         * size, and itemPos the adapter position used when the item is tapped.
         */
        public void bindRecord(NetRecord record, int position, int count, int itemPos) {
            this.methodView.setText(StringUtils.nullToEmpty(record.getMethod()));
            String url = record.getUrl();
            if (TextUtils.isEmpty(record.getAliasName())) {
                // Without an alias the label is the last path segment: a/b/c gives c, and split
                // drops trailing empty parts, so a/b/ gives b.
                String[] segments = url.split("/");
                String lastSegment = segments[segments.length - 1];
                this.urlView.setText(lastSegment);
            } else {
                this.urlView.setText(record.getAliasName());
            }

            // The 401 check runs first, so a record with code 200 but a 401 detail still shows 401
            // in red.
            if (record.is401Error()) {
                this.codeView.setText("401");
                this.codeView.setTextColor(ColorUtils.getColor(R.color.red_FF0F4B));
            } else if (record.getCode() != 200) {
                this.codeView.setText(String.valueOf(record.getCode()));
                this.codeView.setTextColor(ColorUtils.getColor(R.color.red_FF0F4B));
            } else {
                this.codeView.setText(String.valueOf(record.getCode()));
                this.codeView.setTextColor(ColorUtils.getColor(R.color.black_666666));
            }

            long tookMs = record.getTookMs();
            // Example: 1200 ms takes the first colour, 700 ms the second, and 500 ms or less the
            // third.
            if (tookMs > 1000) {
                this.tookMsView.setTextColor(Color.parseColor("#FC3F41"));
            } else if (tookMs > 500) {
                this.tookMsView.setTextColor(Color.parseColor("#FF9F00"));
            } else {
                this.tookMsView.setTextColor(Color.parseColor("#0FCE8C"));
            }
            this.tookMsView.setText(tookMs + "ms");
            if (groupLogEnabled) {
                // Shows e.g. 2/3 for the second of three records, and stays blank when grouping is
                // off.
                this.countView.setText(String.format("%s/%s", position, count));
            } else {
                this.countView.setText("");
            }
            this.timeView.setText(StringUtils.nullToEmpty(record.getTime()));
            String detail = StringUtils.nullToEmpty(record.getDetail()).trim();
            this.detailView.setText(detail);
            if (record.isExpand()) {
                this.detailView.setMaxLines(Integer.MAX_VALUE);
            } else {
                this.detailView.setMaxLines(3);
            }

            this.itemView.setOnClickListener(v -> onExpandClick(record, itemPos, v));
            // A long press uploads the detail instead of toggling it.
            this.itemView.setOnLongClickListener(v -> uploadRecordDetail(record, v));
        }

        public final void onNextClick(NetRecordGroup group, int position, View view) {
            // next moves the cursor first, so getCurrent then gives the shown record's 1-based
            // index: with three records the counter goes 1/3, 2/3, 3/3, then back to 1/3.
            bindRecord(group.next(), group.getCurrent(), group.getCount(), position);
        }

        public final void onExpandClick(NetRecord record, int position, View view) {
            if (record.isExpand()) {
                record.setExpand(false);
            } else {
                record.setExpand(true);
            }
            // Rebinding the item goes through bindGroup, which resets the group, so the group's
            // first record shows again after a toggle.
            adapter.notifyItemChanged(position);
            // Scrolls so the item's top sits at the top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }

        public static boolean uploadRecordDetail(NetRecord record, View v) {
            NetRecordUploader.upload(StringUtils.nullToEmpty(record.getDetail()).replace("\n", "<br>"));
            // Returning true marks the long click as handled, so a normal click does not also
            // fire.
            return true;
        }

        public void bindGroup(NetRecordGroup group, int position) {
            if (group == null || group.getCount() == 0) return;
            // Every bind starts from the first record, so the group's sorted order decides what
            // shows by default.
            group.reset();
            bindRecord(group.next(), group.getCurrent(), group.getCount(), position);
            // The next button and its tip are shown, and the button wired, only when there is more
            // than one record to cycle.
            if (group.getCount() > 1) {
                this.nextButton.setOnClickListener(v -> onNextClick(group, position, v));
                this.nextButton.setVisibility(View.VISIBLE);
                this.nextTipView.setVisibility(View.VISIBLE);
            } else {
                this.nextButton.setVisibility(View.GONE);
                this.nextTipView.setVisibility(View.GONE);
            }
        }
    }
}
