/*
 * Supplies the fixed row definitions of the comparison table: two label arrays, each paired with a
 * map from label to data key. Each group gets one row per map entry, named by the label and
 * carrying the key as its id. ContrastDataManager.fillRowValues later uses that id to pick each
 * row's value out of a value map. Kotlin's mapOf keeps insertion order, so rows appear in the
 * order of the label arrays. createGroups is the entry point and always returns the operation
 * group followed by the management group.
 */
package com.elsazo.omp.modules.contrast.manager;

import com.elsazo.omp.modules.contrast.bean.TableData;

import java.util.ArrayList;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class ContrastTableBuilder {

    @NotNull
    public static final ContrastTableBuilder INSTANCE = new ContrastTableBuilder();
    @NotNull
    public static final String[] operationLabels;
    @NotNull
    public static final Map<String, String> operationKeyMap;
    @NotNull
    public static final String[] managementLabels;
    @NotNull
    public static final Map<String, String> managementKeyMap;

    static {
        String[] strArr = {
                "门店数量",
                "营业额",
                "店均营业额",
                "订单量",
                "店均订单量",
                "热销产品",
                "热销占比",
                "外卖占比",
                "报货额",
                "店均报货额",
                "客单价"};
        operationLabels = strArr;
        // Keys are the labels themselves, so a repeated label would collapse into a single row.
        Map<String, String> mapOf = MapsKt.mapOf(
                TuplesKt.to(strArr[0], "shopNum"),
                TuplesKt.to(strArr[1], "turnover"),
                TuplesKt.to(strArr[2], "shopTurnover"),
                TuplesKt.to(strArr[3], "orderNum"),
                TuplesKt.to(strArr[4], "shopOrderNum"),
                TuplesKt.to(strArr[5], "hotSaleProduct"),
                TuplesKt.to(strArr[6], "hotSaleRatio"),
                TuplesKt.to(strArr[7], "takeOutRatio"),
                TuplesKt.to(strArr[8], "goodsAmount"),
                TuplesKt.to(strArr[9], "shopGoodsAmount"),
                TuplesKt.to(strArr[10], "price"));
        operationKeyMap = mapOf;
        String[] strArr2 = {
                "督导人数",
                "巡店次数",
                "人均巡店",
                "巡店项目",
                "门店管理指数",
                "活动主题",
                "活动门店",
                "活动人数",
                "审核次数",
                "审核通过"
        };
        managementLabels = strArr2;
        Map<String, String> mapOf2 = MapsKt.mapOf(
                TuplesKt.to(strArr2[0], "employeeNum"),
                TuplesKt.to(strArr2[1], "shopInspectionNum"),
                TuplesKt.to(strArr2[2], "perShopInspectionNum"),
                TuplesKt.to(strArr2[3], "shopInspectionProjectNum"),
                TuplesKt.to(strArr2[4], "shopManagementNum"),
                TuplesKt.to(strArr2[5], "activityTypeNum"),
                TuplesKt.to(strArr2[6], "activityShopNum"),
                TuplesKt.to(strArr2[7], "activityEmployeeNum"),
                TuplesKt.to(strArr2[8], "auditNum"),
                TuplesKt.to(strArr2[9], "auditPassNum"));
        managementKeyMap = mapOf2;
    }

    public final TableData.GroupData createManagementGroup(int cellCount) {
        TableData.GroupData groupData = new TableData.GroupData();
        groupData.setName("管理数据");
        ArrayList<TableData.RowData> arrayList = new ArrayList<>();
        // One row per management entry, each with cellCount empty cells so it matches the title
        // row's width.
        for (Map.Entry<String, String> entry : managementKeyMap.entrySet()) {
            TableData.RowData rowData = new TableData.RowData();
            rowData.setName(entry.getKey());
            rowData.setId(entry.getValue());
            rowData.setValues(INSTANCE.createCells(cellCount));
            arrayList.add(rowData);
        }
        groupData.setRows(arrayList);
        return groupData;
    }

    public final TableData.GroupData createOperationGroup(int cellCount) {
        TableData.GroupData groupData = new TableData.GroupData();
        groupData.setName("经营数据");
        ArrayList<TableData.RowData> arrayList = new ArrayList<>();
        // Same row construction as the management group, driven by the operation map.
        for (Map.Entry<String, String> entry : operationKeyMap.entrySet()) {
            TableData.RowData rowData = new TableData.RowData();
            rowData.setName(entry.getKey());
            rowData.setId(entry.getValue());
            rowData.setValues(INSTANCE.createCells(cellCount));
            arrayList.add(rowData);
        }
        groupData.setRows(arrayList);
        return groupData;
    }

    @NotNull
    public final ArrayList<TableData.GroupData> createGroups(int cellCount) {
        ArrayList<TableData.GroupData> arrayList = new ArrayList<>();
        arrayList.add(createOperationGroup(cellCount));
        arrayList.add(createManagementGroup(cellCount));
        return arrayList;
    }

    /**
     * Returns exactly count new cells, or an empty list when count is zero or negative. With a
     * count of 3, the loop adds cells for index 1, 2 and 3 and stops when index equals count.
     */
    public final ArrayList<TableData.CellData> createCells(int count) {
        ArrayList<TableData.CellData> arrayList = new ArrayList<>();
        int index = 1;
        if (1 <= count) {
            while (true) {
                arrayList.add(new TableData.CellData());
                if (index == count) {
                    break;
                }
                index++;
            }
        }
        return arrayList;
    }
}
