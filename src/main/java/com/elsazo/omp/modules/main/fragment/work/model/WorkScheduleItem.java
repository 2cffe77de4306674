/*
 * Plain data holder for one schedule entry in the work list, reporting group 2 and item type 2.
 * Every field is a String that starts null and is set and read through its own accessor, with no
 * parsing or checks. toString prints a short summary of five of the fields.
 */
package com.elsazo.omp.modules.main.fragment.work.model;

import androidx.annotation.NonNull;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

/**
 * The class implements IItem directly rather than extending MainBaseItem, so it declares no card
 * data and supplies the type pair and isRefreshed itself.
 */
public class WorkScheduleItem implements IItem {
    private String businessJump;
    /**
     * Distance is kept as text, so any unit or formatting comes from whoever sets it.
     */
    private String distance;
    private String endTime;
    /**
     * endTime and endTimeDesc, like startTime/startTimeDesc and remark/remarkDesc, are separate
     * fields; nothing keeps a value and its description in step.
     */
    private String endTimeDesc;
    /**
     * Coordinates are strings, so a caller that needs numbers must parse them and handle null or
     * malformed text itself.
     */
    private String latitude;
    private String longitude;
    private String remark;
    private String remarkDesc;
    private String shopAddress;
    /**
     * shopId and shopCode are both kept; neither is derived from the other.
     */
    private String shopCode;
    private String shopId;
    private String signImageUrl;
    private String signJumpUrl;
    private String signTime;
    /**
     * signType and signTypeName, status and statusName, and type and typeName are stored
     * independently, so setting a code does not update its name.
     */
    private String signType;
    private String signTypeName;
    private String startTime;
    private String startTimeDesc;
    private String status;
    private String statusName;
    private String statusNameUrl;
    /**
     * travelPlanId is the first value toString prints.
     */
    private String travelPlanId;
    private String type;
    private String typeGroup;
    private String typeName;

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        // Item type 2 equals WorkItemType.ITEM_TYPE_2; together with group 2 it separates this
        // entry from WorkGridItem (4) and WorkBannerItem (8).
        return 2;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 2;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        // ItemRefreshHelper decides the refresh state for this object.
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

    /**
     * Each setter stores the reference as given, so null or empty strings pass straight through.
     */
    public void setBusinessJump(String businessJump) {
        this.businessJump = businessJump;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeDesc(String endTimeDesc) {
        this.endTimeDesc = endTimeDesc;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkDesc(String remarkDesc) {
        this.remarkDesc = remarkDesc;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSignImageUrl(String signImageUrl) {
        this.signImageUrl = signImageUrl;
    }

    public void setSignJumpUrl(String signJumpUrl) {
        this.signJumpUrl = signJumpUrl;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeDesc(String startTimeDesc) {
        this.startTimeDesc = startTimeDesc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStatusNameUrl(String statusNameUrl) {
        this.statusNameUrl = statusNameUrl;
    }

    public void setTravelPlanId(String travelPlanId) {
        this.travelPlanId = travelPlanId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeGroup(String typeGroup) {
        this.typeGroup = typeGroup;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    @NonNull
    public String toString() {
        // String.format prints a null field as the text null. The value after the type label is
        // typeName, not type. Formatting uses the default locale, which does not change the output
        // for plain %s arguments.
        return String.format("travelPlanId:%s   type:%s     longitude:%s    latitude:%s     signImageUrl:%s", this.travelPlanId, this.typeName, this.longitude, this.latitude, this.signImageUrl);
    }
}
