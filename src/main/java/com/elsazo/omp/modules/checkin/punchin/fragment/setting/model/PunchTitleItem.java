/*
 * Describes one titled row in a settings list: a name, content, a jump string, two bold flags and
 * a VIEW style, reported as data group 5 and item type 1. The defaults matter because callers may
 * set only some fields. The title starts bold, the content starts plain, and the style starts as
 * NORMAL.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.setting.model;

import com.elsazo.omp.base.adapter.base.IItem;

import java.io.Serializable;

import sm.e_2;

import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public final class PunchTitleItem implements IItem, Serializable {
    @e_2
    private String content;
    private boolean contentBold;
    @e_2
    private String jump;
    @e_2
    private String name;
    /**
     * Starts true, unlike contentBold, which keeps Java's false default. Call setTitleBold(false)
     * to get a plain title.
     */
    private boolean titleBold = true;
    /**
     * Starts as NORMAL rather than null, so a row that never calls setView still has a style.
     */
    @e_2
    private VIEW view = VIEW.NORMAL;

    @e_2
    public final String getContent() {
        return this.content;
    }

    public final boolean getContentBold() {
        return this.contentBold;
    }

    @e_2
    public final String getJump() {
        return this.jump;
    }

    @e_2
    public final String getName() {
        return this.name;
    }

    public final boolean getTitleBold() {
        return this.titleBold;
    }

    @e_2
    public final VIEW getView() {
        return this.view;
    }

    public final void setContent(@e_2 String content) {
        this.content = content;
    }

    public final void setContentBold(boolean contentBold) {
        this.contentBold = contentBold;
    }

    public final void setJump(@e_2 String jump) {
        this.jump = jump;
    }

    public final void setName(@e_2 String name) {
        this.name = name;
    }

    public final void setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;
    }

    public final void setView(@e_2 VIEW view) {
        this.view = view;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    @Override
    public int getDataItemType() {
        return 1;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    /**
     * The two styles a row can take. NORMAL is the one given to the view field at construction.
     */
    public enum VIEW {
        NORMAL,
        HINT
    }
}
