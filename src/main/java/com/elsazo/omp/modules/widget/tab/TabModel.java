/*
 * Serializable description of one tab: a tag string, a numeric id, display text, an icon resource
 * id and a newPage flag. TabView compares tabId to decide selection and which badge to update, and
 * reads newPage to choose between switching tabs and reporting that a new page was opened.
 */
package com.elsazo.omp.modules.widget.tab;

import java.io.Serializable;

public class TabModel implements Serializable {
    /**
     * A fixed value keeps serialized instances readable after class changes that stay
     * field-compatible.
     */
    private static final long serialVersionUID = -5553646149404450169L;
    private String  tabTag;
    private int     tabId;
    private String  tabText;
    private int     tabResId;
    private boolean newPage;

    /**
     * Defaults newPage to false, so a click on such a tab switches to it in place.
     */
    public TabModel(String tabTag, int tabId, String tabText, int tabResId) {
        this(tabTag, tabId, tabText, tabResId, false);
    }

    public TabModel(String tabTag, int tabId, String tabText, int tabResId, boolean isNewPage) {
        this.tabTag = tabTag;
        this.tabId = tabId;
        this.tabText = tabText;
        this.tabResId = tabResId;
        this.newPage = isNewPage;
    }

    public int getTabId() {
        return tabId;
    }

    public int getTabResId() {
        return tabResId;
    }

    public String getTabTag() {
        return tabTag;
    }

    public String getTabText() {
        return tabText;
    }

    public boolean isNewPage() {
        return newPage;
    }

    public void setNewPage(boolean newPage) {
        this.newPage = newPage;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTabResId(int tabResId) {
        this.tabResId = tabResId;
    }

    public void setTabTag(String tabTag) {
        this.tabTag = tabTag;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }
}
