/*
 * Base list item that wraps a CardDataItem and carries two flags: whether the item's data is up to
 * date, and whether it is in overseas mode. Subclasses add their own fields.
 */
package com.elsazo.omp.modules.main.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.common.model.CardDataItem;

public abstract class MainBaseItem implements IItem {
    /**
     * Starts false, so a new item counts as not yet refreshed.
     */
    private boolean isRefreshed;
    boolean isOverseas = false;
    private CardDataItem cardItem;

    public MainBaseItem(CardDataItem cardItem) {
        this.cardItem = cardItem;
    }

    public CardDataItem getCardItem() {
        return  cardItem;
    }

    /**
     * Returns null when the card's extra text fails to parse. A null cardItem also ends here,
     * because its NullPointerException is caught too.
     */
    public JSONObject getExtra() {
        JSONObject extra = null;
        try {
            extra = JSON.parseObject(cardItem.getExtra());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extra;
    }

    public boolean isOverseas() {
        return isOverseas;
    }

    @Override
    public boolean isRefreshed() {
        return isRefreshed;
    }

    public void setCardItem(CardDataItem cardItem) {
        this.cardItem = cardItem;
    }

    public void setOverseas(boolean overseas) {
        isOverseas = overseas;
    }

    public void setRefreshed(boolean refreshed) {
        isRefreshed = refreshed;
    }
}
