/*
 * Holds a title and an entrance type for a type 1 row; TestPanelActivity.handleEntranceClick reads
 * the entrance type, 1 to 4, to choose which page a tap opens.
 */
package com.elsazo.omp.modules.test.panel.model;

public class EntranceItem extends BaseTestItem {
    private int entranceType;
    private String title;

    public EntranceItem(String title, int entranceType) {
        this.title = title;
        this.entranceType = entranceType;
    }

    @Override
    public int getDataItemType() {
        return 1;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public String getTitle() {
        return title;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
