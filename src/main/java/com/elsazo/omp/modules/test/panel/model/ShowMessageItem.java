/*
 * Holds a tip and a content string for a type 3 row; both are fixed at construction because there
 * are no setters.
 */
package com.elsazo.omp.modules.test.panel.model;

public class ShowMessageItem extends BaseTestItem {

    private String tip;
    private String content;

    public ShowMessageItem(String tip, String content) {
        this.tip = tip;
        this.content = content;
    }

    @Override
    public int getDataItemType() {
        return 3;
    }

    public String getContent() {
        return content;
    }

    public String getTip() {
        return tip;
    }
}
