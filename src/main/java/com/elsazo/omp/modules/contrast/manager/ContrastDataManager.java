/*
 * Holds a single shared comparison table, the organizations added so far (keyed by id) and the
 * currently selected organization. The table is built on first use with a title row of two empty
 * cells and a trailing "add" cell, and each group row gets the same number of cells. Columns are
 * filled by inserting in front of that trailing cell: setOrganizationCell does this for the title
 * row and fillRowValues for a group's rows. removeColumns and trimColumns cut the same positions
 * from every row, and reset discards the table so the next getTable call rebuilds it.
 */
package com.elsazo.omp.modules.contrast.manager;

import com.elsazo.omp.base.utils.StringUtils;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;
import com.elsazo.omp.modules.contrast.bean.TableData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ContrastDataManager {

    /**
     * Created on the first getInstance call, so every caller shares one table and one organization
     * map.
     */
    public static ContrastDataManager instance;

    public TableData table;
    public Map<String, OrganizationData> organizations = new HashMap<>();
    public OrganizationData selectedOrganization;

    public static ContrastDataManager getInstance() {
        if (instance == null) {
            instance = new ContrastDataManager();
        }
        return instance;
    }

    /**
     * Applies the same inclusive range to the title row and to every row of every group, so a
     * column's cells stay lined up after removal.
     */
    public void removeColumns(int index1, int index2) {
        TableData table = getTable();
        List<TableData.CellData> titleRowData = table.getTitleRow().getValues();
        removeCellsInRange(index1, index2, titleRowData);

        for (TableData.GroupData groupData : table.getContentList()) {
            for (TableData.RowData rowData : groupData.getRows()) {
                List<TableData.CellData> cellDataList = rowData.getValues();
                removeCellsInRange(index1, index2, cellDataList);
            }
        }
    }

    /**
     * The two bounds may come in either order, the range is inclusive, and a null list is left
     * untouched.
     */
    public final void removeCellsInRange(int index1, int index2, List<TableData.CellData> cellDataList) {
        int min = Math.min(index1, index2);
        int max = Math.max(index1, index2);
        int i = 0;
        if (cellDataList != null) {
            Iterator<TableData.CellData> iterator = cellDataList.iterator();
            while (iterator.hasNext()) {
                iterator.next();
                // The counter tracks original positions rather than the shrinking list, so earlier
                // removals do not shift the range. With five cells, (3, 1) removes positions 1, 2
                // and 3 and keeps 0 and 4.
                if (min <= i && i <= max) {
                    iterator.remove();
                }
                i++;
            }
        }
    }

    public void putOrganization(OrganizationData data) {
        // A later organization with the same id replaces the earlier one.
        organizations.put(data.id, data);
    }

    public OrganizationData getOrganization(String id) {
        return organizations.get(id);
    }

    /**
     * Fills column index of one group. Each row's text comes from the first map in valueList,
     * looked up by the row's id, and a missing value becomes an empty string.
     */
    public void fillRowValues(int groupIndex, int index, @NotNull List<Map<?, ?>> valueList) {
        TableData table = getTable();
        TableData.GroupData groupData = table.getContentList().get(groupIndex);
        for (TableData.RowData row : groupData.getRows()) {
            // An index equal to the row's last position inserts a fresh cell there, which pushes
            // the trailing cell one place right.
            TableData.CellData cellData = getOrCreateCell(index, row);
            Object value = valueList.get(0).get(row.getId());
            cellData.setValue(
                    StringUtils.nullToEmpty(value == null ? "" : value.toString())
            );
        }
    }

    public OrganizationData findLastOrganization(OrganizationData data) {
        // Follows next links until a node has no successor or its successor has id "-1". For A → B
        // → C, where C has id "-1", the result is B.
        if (data.next != null && !data.next.id.equals("-1")) {
            return findLastOrganization(data.next);
        }
        return data;
    }

    public void trimColumns() {
        TableData table = getTable();
        int size = table.getTitleRow().getValues().size();
        if (size > 3) {
            // Keeps the first two cells and the last one. With five title cells this removes
            // positions 2 and 3, leaving three cells as in a fresh table. Three or fewer cells are
            // left alone.
            removeColumns(2, size - 2);
        }
    }

    // Returns the existing cell, or inserts a new one in front of the last cell.
    public final TableData.CellData getOrCreateCell(int index, TableData.RowData row) {
        List<TableData.CellData> values = row.getValues();
        values.size();
        TableData.CellData cell = null;
        // An index at or beyond the cell count creates nothing and returns null, and
        // setOrganizationCell checks for that.
        if (index < values.size()) {
            if (index < values.size() - 1) {
                cell = values.get(index);
            } else {
                cell = new TableData.CellData();
                values.add(index, cell);
            }
        }
        return cell;
    }

    public void setOrganizationCell(int index, OrganizationData data) {
        TableData.CellData cell = getOrCreateCell(index, getTitleRow());
        if (cell != null) {
            cell.setId(data.id);
            cell.setValue(data.name);
        }
    }

    public void setSelectedOrganization(OrganizationData selectOrganization) {
        this.selectedOrganization = selectOrganization;
    }

    public OrganizationData getSelectedOrganization() {
        return selectedOrganization;
    }

    public TableData getTable() {
        if (table == null) {
            table = buildTable();
        }
        return table;
    }

    public TableData.RowData getTitleRow() {
        if (table == null) {
            // Builds the table if needed so the title row below exists.
            getTable();
        }
        return table.getTitleRow();
    }

    public final TableData buildTable() {
        TableData tableData = new TableData();
        TableData.RowData titleRow = new TableData.RowData();
        tableData.setTitleRow(titleRow);
        List<TableData.CellData> values = new ArrayList<>();
        values.add(new TableData.CellData());
        values.add(new TableData.CellData());

        TableData.CellData addCell = new TableData.CellData();
        addCell.setValue("+ 对比组织");
        addCell.setId("add");

        values.add(addCell);

        titleRow.setValues(values);
        // Groups get the title row's cell count (three here), so every content row starts as wide
        // as the title.
        ArrayList<TableData.GroupData> groups = ContrastTableBuilder.INSTANCE.createGroups(values.size());
        tableData.setContentList(groups);
        return tableData;
    }

    /**
     * The selected organization is kept. Only the table and the map are dropped, and the next
     * getTable call builds a fresh table.
     */
    public void reset() {
        table = null;
        organizations.clear();
    }
}
