/*
 * Holds a comparison table as plain beans: one title row, then named groups, each holding rows,
 * each row holding cells. Every list starts as an empty ArrayList, so the getters return non-null
 * lists until a setter replaces them. The setters store the given list itself and do not copy it,
 * so a later change to that list shows up here. A null passed to a setter is kept as null.
 */
package com.elsazo.omp.modules.contrast.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The comparison table: a title row (one cell per organisation) and groups of content rows.
 */
public class TableData {
    private RowData titleRow;
    private List<GroupData> contentList = new ArrayList<>();

    public RowData getTitleRow() { return titleRow; }
    public void setTitleRow(RowData titleRow) { this.titleRow = titleRow; }
    public List<GroupData> getContentList() { return contentList; }
    public void setContentList(List<GroupData> contentList) { this.contentList = contentList; }

    /**
     * A named block of rows inside contentList.
     */
    public static class GroupData {
        private String name;
        private List<RowData> rows = new ArrayList<>();

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<RowData> getRows() { return rows; }
        public void setRows(List<RowData> rows) { this.rows = rows; }
    }

    public static class RowData {
        private String id;
        private String name;
        private String type;
        private String groupName;
        /**
         * Starts empty. setValues stores the caller's list reference, not a copy.
         */
        private List<CellData> values = new ArrayList<>();

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getGroupName() { return groupName; }
        public void setGroupName(String groupName) { this.groupName = groupName; }
        public List<CellData> getValues() { return values; }
        public void setValues(List<CellData> values) { this.values = values; }
    }

    /**
     * One cell of a row. position is a plain int, so a cell whose position was never set reads as
     * 0.
     */
    public static class CellData {
        private String id;
        private String value;
        private int position;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public int getPosition() { return position; }
        public void setPosition(int position) { this.position = position; }
    }
}
