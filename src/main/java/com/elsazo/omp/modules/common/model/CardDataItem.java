/*
 * Models one card in a panel layout: its id, title, icon, type, jump target, sort order, auth and
 * default flags, and the group and group category it belongs to, each with its own sort order. A
 * card may carry a list of TabDetailItem entries, each a smaller tile with its own title, content,
 * jump and flags. Both levels can hold an EventInfo that carries an event id. Apart from
 * TabDetailItem.toString there are only getters and setters, so ordering, grouping and flag checks
 * happen in callers using the sort and id fields.
 */
package com.elsazo.omp.modules.common.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public class CardDataItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps streams written before a compatible field change readable;
     * changing the value makes previously serialized cards fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4349251639893151737L;

    /**
     * Primitive int flags default to 0 when never set, so an absent value reads the same as an
     * explicit 0.
     */
    private int isAuth;
    private String cardIcon;
    private int cardSort;
    private String cardTitle;
    private String cardType;
    private String jump;
    private String panelGroupId;
    private String panelGroupName;
    private String cardId;
    private String thirdAuthUrl;
    private EventInfo eventInfo;
    private String refreshUrl;
    private String extra;
    /**
     * Declared as ArrayList rather than List, so anything assigned must be an ArrayList or a
     * subclass of it, which keeps the container itself serializable.
     */
    private ArrayList<TabDetailItem> tabDataStructureDetails;
    private String panelGroupCategoryId;
    private String panelGroupCategoryName;
    /**
     * Sort keys exist at three levels, category, group and card, and none of them is applied
     * inside this class.
     */
    private int panelGroupCategorySort;
    private int panelGroupSort;
    /**
     * These default flags are ints, not booleans, so a test such as == 1 differs from != 0 for any
     * value other than 0 or 1.
     */
    private int isDefaultGroup;
    private int isDefaultGroupCategory;

    public String getPanelGroupName() {
        return panelGroupName;
    }

    public void setPanelGroupName(String panelGroupName) {
        this.panelGroupName = panelGroupName;
    }

    public int getIsDefaultGroup() {
        return isDefaultGroup;
    }

    public void setIsDefaultGroup(int isDefaultGroup) {
        this.isDefaultGroup = isDefaultGroup;
    }

    public int getIsDefaultGroupCategory() {
        return isDefaultGroupCategory;
    }

    public void setIsDefaultGroupCategory(int isDefaultGroupCategory) {
        this.isDefaultGroupCategory = isDefaultGroupCategory;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public int getCardSort() {
        return cardSort;
    }

    public void setCardSort(int cardSort) {
        this.cardSort = cardSort;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getPanelGroupId() {
        return panelGroupId;
    }

    public void setPanelGroupId(String panelGroupId) {
        this.panelGroupId = panelGroupId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getThirdAuthUrl() {
        return thirdAuthUrl;
    }

    public void setThirdAuthUrl(String thirdAuthUrl) {
        this.thirdAuthUrl = thirdAuthUrl;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }

    public void setRefreshUrl(String refreshUrl) {
        this.refreshUrl = refreshUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Returns null rather than an empty list when a card has no tab details, so callers must check
     * for null before iterating.
     */
    @Nullable
    public ArrayList<TabDetailItem> getTabDataStructureDetails() {
        return tabDataStructureDetails;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show up in this
     * card.
     */
    public void setTabDataStructureDetails(ArrayList<TabDetailItem> tabDataStructureDetails) {
        this.tabDataStructureDetails = tabDataStructureDetails;
    }

    public String getPanelGroupCategoryId() {
        return panelGroupCategoryId;
    }

    public void setPanelGroupCategoryId(String panelGroupCategoryId) {
        this.panelGroupCategoryId = panelGroupCategoryId;
    }

    public String getPanelGroupCategoryName() {
        return panelGroupCategoryName;
    }

    public void setPanelGroupCategoryName(String panelGroupCategoryName) {
        this.panelGroupCategoryName = panelGroupCategoryName;
    }

    public int getPanelGroupCategorySort() {
        return panelGroupCategorySort;
    }

    public void setPanelGroupCategorySort(int panelGroupCategorySort) {
        this.panelGroupCategorySort = panelGroupCategorySort;
    }

    public int getPanelGroupSort() {
        return panelGroupSort;
    }

    public void setPanelGroupSort(int panelGroupSort) {
        this.panelGroupSort = panelGroupSort;
    }

    /**
     * Static, so it holds no reference to an enclosing card. It must be Serializable because both
     * CardDataItem and TabDetailItem hold it as a field, and serializing either one with a
     * non-null eventInfo would otherwise throw NotSerializableException.
     */
    public static class EventInfo implements Serializable {

        private String eventId;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

    }

    /**
     * Static nested, so an item serializes on its own without an outer CardDataItem; its own
     * serialVersionUID guards compatibility just as the outer one does.
     */
    public static class TabDetailItem implements Serializable {
        private static final long serialVersionUID = -5001427255126935141L;

        private String title;
        private String content;
        private String subContent;
        private int isAuth;
        private String jump;
        private String thirdAuthUrl;
        private String extra;
        /**
         * isNeedLocation and isReportBehavior follow the same int-flag pattern as isAuth and read
         * 0 when unset.
         */
        private int isNeedLocation;
        private String icon;
        private int isReportBehavior;
        private EventInfo eventInfo;
        private String categoryId;
        private String categoryName;

        public int getIsNeedLocation() {
            return isNeedLocation;
        }

        public void setIsNeedLocation(int isNeedLocation) {
            this.isNeedLocation = isNeedLocation;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSubContent() {
            return subContent;
        }

        public void setSubContent(String subContent) {
            this.subContent = subContent;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getThirdAuthUrl() {
            return thirdAuthUrl;
        }

        public void setThirdAuthUrl(String thirdAuthUrl) {
            this.thirdAuthUrl = thirdAuthUrl;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIsReportBehavior() {
            return isReportBehavior;
        }

        public void setIsReportBehavior(int isReportBehavior) {
            this.isReportBehavior = isReportBehavior;
        }

        public EventInfo getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(EventInfo eventInfo) {
            this.eventInfo = eventInfo;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * Builds a debug string from the text fields and int flags. It leaves out icon, eventInfo,
         * categoryId and categoryName, so two items that differ only in those print the same. Null
         * fields print as the word null inside the quotes, for example title='null'.
         */
        @NonNull
        @Override
        public String toString() {
            return "TabDetailItem{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", subContent='" + subContent + '\'' +
                    ", isAuth=" + isAuth +
                    ", jump='" + jump + '\'' +
                    ", thirdAuthUrl='" + thirdAuthUrl + '\'' +
                    ", extra='" + extra + '\'' +
                    ", isNeedLocation=" + isNeedLocation +
                    ", isReportBehavior=" + isReportBehavior +
                    '}';
        }
    }
}
