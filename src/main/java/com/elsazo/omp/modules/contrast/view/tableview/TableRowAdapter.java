/*
 * Flattens grouped table data into one list for a RecyclerView by putting a synthetic "group" row
 * before each group's rows and stamping every data row with its group's name. Group rows use view
 * type 0 and all other rows use view type 1. Row views come from the callback's builders, and the
 * callback is told when each view is created and after every bind.
 */
package com.elsazo.omp.modules.contrast.view.tableview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.modules.contrast.bean.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护 Recycler View 数据 分组行 和 数据行
 */
public class TableRowAdapter extends RecyclerView.Adapter<TableRowAdapter.RowViewHolder> {
    /**
     * The flat list that backs the adapter. It grows only through addGroups and is never cleared
     * here, so a second addGroups call appends to the earlier rows.
     */
    public final List<TableData.RowData> rows = new ArrayList<>();

    public final TableRowAdapterCallback callback;

    public TableRowAdapter(TableRowAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Callers must pass a position inside rows, because List.get throws for anything outside
     * 0..size-1.
     */
    public String getGroupNameAt(int position) {
        return rows.get(position).getGroupName();
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        // Data is set only on TableRowView holders, but onBindDone below still fires for every
        // bind.
        if (holder.rowView instanceof TableRowView) {
            TableRowView rowView = (TableRowView) holder.rowView;
            rowView.setData(rows.get(position));
        }
        callback.onBindDone();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive, so a row typed "Group" or null gets view type 1,
        // the data-row layout.
        return "group".equals(rows.get(position).getType()) ? 0 : 1;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView;
        if (viewType == 0) {
            TableRowView headRow = callback.getGroupTitleBuilder().build();
            // Group title rows span the parent's width and wrap their height; data rows keep
            // whatever params their builder sets.
            headRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rootView = headRow;
        } else {
            rootView = callback.getTableRowBuilder().build();
        }
        callback.onRowCreated((TableRowView) rootView);
        return new RowViewHolder(rootView);
    }

    /**
     * Example: group A with rows a1 and a2, then group B with b1, gives rows [A-header, a1, a2,
     * B-header, b1]. The RowData objects passed in are changed in place to carry their group name.
     */
    public void addGroups(List<TableData.GroupData> groups) {
        for (TableData.GroupData group : groups) {
            String groupName = group.getName();

            TableData.RowData groupRow = new TableData.RowData();
            groupRow.setName(groupName);
            groupRow.setGroupName(groupName);
            groupRow.setType("group");
            rows.add(groupRow);

            List<TableData.RowData> groupRows = group.getRows();
            for (TableData.RowData rd : groupRows) {
                rd.setGroupName(groupName);
            }
            rows.addAll(groupRows);
        }
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public View rowView;

        public RowViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rowView = itemView;
        }
    }

    public interface TableRowAdapterCallback {
        void onRowCreated(TableRowView rowView);

        TableRowView.RowViewBuilder getTableRowBuilder();

        TableRowView.RowViewBuilder getGroupTitleBuilder();

        void onBindDone();
    }
}
