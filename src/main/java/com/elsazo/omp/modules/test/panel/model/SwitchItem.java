/*
 * Holds a type 2 switch row: its title, the key it is stored under, and its on state.
 */
package com.elsazo.omp.modules.test.panel.model;

import com.elsazo.mxbase.utils.SpUtils;

public class SwitchItem extends BaseTestItem {
    private String title;
    private String key;
    private boolean open;

    public SwitchItem(String title, String key) {
        this.title = title;
        this.key = key;
        // The state is read once here and defaults to off when nothing is stored; later toggles
        // are saved under the key but do not update this field.
        this.open = SpUtils.getInstance().getBoolean(key, false);
    }

    @Override
    public int getDataItemType() {
        return 2;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return open;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes the state directly instead of reading the stored value.
     */
    public SwitchItem(String title, String key, boolean open) {
        this.title = title;
        this.key = key;
        this.open = open;
    }
}
