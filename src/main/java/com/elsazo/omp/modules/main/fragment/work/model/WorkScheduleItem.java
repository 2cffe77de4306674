package com.elsazo.omp.modules.main.fragment.work.model;

import androidx.annotation.NonNull;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

/**
 * Implements IItem directly instead of extending MainBaseItem, so it carries no CardDataItem. All
 * data lives in the string fields below, and each stays null until its setter runs.
 */
public class WorkScheduleItem implements IItem {
    private String businessJump;
    /**
     * Distance is kept as text exactly as set. No unit or number format is enforced here.
     */
    private String distance;
    private String endTime;
    private String endTimeDesc;
    /**
     * Coordinates are strings. Parse them before any arithmetic, and expect null or non-numeric
     * text, since the setters only assign.
     */
    private String latitude;
    private String longitude;
    private String remark;
    private String remarkDesc;
    private String shopAddress;
    private String shopCode;
    private String shopId;
    private String signImageUrl;
    private String signJumpUrl;
    private String signTime;
    private String signType;
    private String signTypeName;
    private String startTime;
    private String startTimeDesc;
    private String status;
    private String statusName;
    private String statusNameUrl;
    private String travelPlanId;
    private String type;
    private String typeGroup;
    private String typeName;

    /**
     * Item 2 in group 2. WorkGridItem (4) and WorkBannerItem (8) share this group, so this value
     * must stay distinct from theirs.
     */
    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 2;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 2;
    }

    /**
     * No refresh flag is stored here; this instance is passed to ItemRefreshHelper instead.
     */
    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public String getBusinessJump() {
        return this.businessJump;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getEndTimeDesc() {
        return this.endTimeDesc;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getRemarkDesc() {
        return this.remarkDesc;
    }

    public String getShopAddress() {
        return this.shopAddress;
    }

    public String getShopCode() {
        return this.shopCode;
    }

    public String getShopId() {
        return this.shopId;
    }

    public String getSignImageUrl() {
        return this.signImageUrl;
    }

    public String getSignJumpUrl() {
        return this.signJumpUrl;
    }

    public String getSignTime() {
        return this.signTime;
    }

    public String getSignType() {
        return this.signType;
    }

    public String getSignTypeName() {
        return this.signTypeName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getStartTimeDesc() {
        return this.startTimeDesc;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public String getStatusNameUrl() {
        return this.statusNameUrl;
    }

    public String getTravelPlanId() {
        return this.travelPlanId;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeGroup() {
        return this.typeGroup;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setBusinessJump(String str) {
        this.businessJump = str;
    }

    public void setDistance(String str) {
        this.distance = str;
    }

    public void setEndTime(String str) {
        this.endTime = str;
    }

    public void setEndTimeDesc(String str) {
        this.endTimeDesc = str;
    }

    public void setLatitude(String str) {
        this.latitude = str;
    }

    public void setLongitude(String str) {
        this.longitude = str;
    }

    public void setRemark(String str) {
        this.remark = str;
    }

    public void setRemarkDesc(String str) {
        this.remarkDesc = str;
    }

    public void setShopAddress(String str) {
        this.shopAddress = str;
    }

    public void setShopCode(String str) {
        this.shopCode = str;
    }

    public void setShopId(String str) {
        this.shopId = str;
    }

    public void setSignImageUrl(String str) {
        this.signImageUrl = str;
    }

    public void setSignJumpUrl(String str) {
        this.signJumpUrl = str;
    }

    public void setSignTime(String str) {
        this.signTime = str;
    }

    public void setSignType(String str) {
        this.signType = str;
    }

    public void setSignTypeName(String str) {
        this.signTypeName = str;
    }

    public void setStartTime(String str) {
        this.startTime = str;
    }

    public void setStartTimeDesc(String str) {
        this.startTimeDesc = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setStatusName(String str) {
        this.statusName = str;
    }

    public void setStatusNameUrl(String str) {
        this.statusNameUrl = str;
    }

    public void setTravelPlanId(String str) {
        this.travelPlanId = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setTypeGroup(String str) {
        this.typeGroup = str;
    }

    public void setTypeName(String str) {
        this.typeName = str;
    }

    /**
     * Prints only five fields. The "type" label shows typeName, not type. Unset fields print as
     * "null", for example "travelPlanId:null   type:null ...".
     */
    @Override
    @NonNull
    public String toString() {
        return String.format("travelPlanId:%s   type:%s     longitude:%s    latitude:%s     signImageUrl:%s", this.travelPlanId, this.typeName, this.longitude, this.latitude, this.signImageUrl);
    }
}
