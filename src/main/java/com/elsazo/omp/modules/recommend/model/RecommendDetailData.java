/*
 * Carries one recommended shop location as a Serializable bean: address and region codes, customer
 * contact, fee and turnover figures, status, audit id, creator and updater, two coordinate pairs
 * and a nested list of file and video resources. Every field is nullable and has no default, and
 * each setter stores its argument as given, with no parsing, trimming or checks between fields. It
 * is the element type of RecommendListResponse's list, the argument of UploadView.uploadDetail,
 * and what ContractorSelectView.showRecommendDetail receives.
 */
package com.elsazo.omp.modules.recommend.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

 @StabilityInferred(parameters = 0)
public final class RecommendDetailData implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String adCode;

    @Nullable
    private String address;

    @Nullable
    private String addressCover;

    @Nullable
    private String addressDesc;

    @Nullable
    private String addressName;

    /**
     * Boxed Boolean, so null is a third state separate from false; unboxing a null here throws
     * NullPointerException, and a check such as Boolean.TRUE.equals(getAllowDel()) treats the
     * unknown state as false.
     */
    @Nullable
    private Boolean allowDel;

    @Nullable
    private String cityCode;

    @Nullable
    private String createId;

    /**
     * createTime, updateTime and recommendDevelopTime are stored as unparsed text; any date
     * handling belongs to the caller.
     */
    @Nullable
    private String createTime;

    @Nullable
    private String customerName;

    /**
     * customerPhone and customerPhoneDesensitize are separate fields: nothing in this class
     * derives one from the other, so setting one leaves the other unchanged.
     */
    @Nullable
    private String customerPhone;

    @Nullable
    private String customerPhoneDesensitize;

    @Nullable
    private String customerType;

    @Nullable
    private String districtCode;

    /**
     * estimateDailyTurnover and rentalFee are kept as text, not numbers; a caller that computes
     * with them must parse them and handle null or non-numeric content itself.
     */
    @Nullable
    private String estimateDailyTurnover;

    /**
     * latitude and longitude form one coordinate pair and uploadLatitude and uploadLongitude a
     * second, independent pair; all four are Strings, so a null or empty value must be handled
     * before converting to a double.
     */
    @Nullable
    private String latitude;

    @Nullable
    private String longitude;

    @Nullable
    private String recommendDevelopTime;

    @Nullable
    private String remark;

    @Nullable
    private String rentalFee;

    @Nullable
    private String shopLocationAuditId;

    /**
     * Java serialization of this object succeeds only if the list instance is itself serializable
     * at runtime; its elements are, since ShopLocationResourceData implements Serializable.
     */
    @Nullable
    private List<ShopLocationResourceData> shopLocationResources;

    /**
     * status and statusName are set independently; changing one through its setter does not update
     * the other, so both must be set to keep them consistent.
     */
    @Nullable
    private String status;

    @Nullable
    private String statusName;

    @Nullable
    private String updateEmployeeName;

    @Nullable
    private String updateTime;

    @Nullable
    private String uploadEmployeeName;

    @Nullable
    private String uploadLatitude;

    @Nullable
    private String uploadLongitude;

    @Nullable
    public final String getAdCode() {
        return this.adCode;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getAddressCover() {
        return this.addressCover;
    }

    @Nullable
    public final String getAddressDesc() {
        return this.addressDesc;
    }

    @Nullable
    public final String getAddressName() {
        return this.addressName;
    }

    @Nullable
    public final Boolean getAllowDel() {
        return this.allowDel;
    }

    @Nullable
    public final String getCityCode() {
        return this.cityCode;
    }

    @Nullable
    public final String getCreateId() {
        return this.createId;
    }

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getCustomerName() {
        return this.customerName;
    }

    @Nullable
    public final String getCustomerPhone() {
        return this.customerPhone;
    }

    @Nullable
    public final String getCustomerPhoneDesensitize() {
        return this.customerPhoneDesensitize;
    }

    @Nullable
    public final String getCustomerType() {
        return this.customerType;
    }

    @Nullable
    public final String getDistrictCode() {
        return this.districtCode;
    }

    @Nullable
    public final String getEstimateDailyTurnover() {
        return this.estimateDailyTurnover;
    }

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getRecommendDevelopTime() {
        return this.recommendDevelopTime;
    }

    @Nullable
    public final String getRemark() {
        return this.remark;
    }

    @Nullable
    public final String getRentalFee() {
        return this.rentalFee;
    }

    @Nullable
    public final String getShopLocationAuditId() {
        return this.shopLocationAuditId;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this object.
     */
    @Nullable
    public final List<ShopLocationResourceData> getShopLocationResources() {
        return this.shopLocationResources;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getStatusName() {
        return this.statusName;
    }

    @Nullable
    public final String getUpdateEmployeeName() {
        return this.updateEmployeeName;
    }

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    @Nullable
    public final String getUploadEmployeeName() {
        return this.uploadEmployeeName;
    }

    @Nullable
    public final String getUploadLatitude() {
        return this.uploadLatitude;
    }

    @Nullable
    public final String getUploadLongitude() {
        return this.uploadLongitude;
    }

    public final void setAdCode(@Nullable String adCode) {
        this.adCode = adCode;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setAddressCover(@Nullable String addressCover) {
        this.addressCover = addressCover;
    }

    public final void setAddressDesc(@Nullable String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public final void setAddressName(@Nullable String addressName) {
        this.addressName = addressName;
    }

    /**
     * Passing null puts the flag back into the unknown state rather than setting it to false.
     */
    public final void setAllowDel(@Nullable Boolean allowDel) {
        this.allowDel = allowDel;
    }

    public final void setCityCode(@Nullable String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setCreateId(@Nullable String createId) {
        this.createId = createId;
    }

    public final void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    public final void setCustomerName(@Nullable String customerName) {
        this.customerName = customerName;
    }

    public final void setCustomerPhone(@Nullable String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public final void setCustomerPhoneDesensitize(@Nullable String customerPhoneDesensitize) {
        this.customerPhoneDesensitize = customerPhoneDesensitize;
    }

    public final void setCustomerType(@Nullable String customerType) {
        this.customerType = customerType;
    }

    public final void setDistrictCode(@Nullable String districtCode) {
        this.districtCode = districtCode;
    }

    public final void setEstimateDailyTurnover(@Nullable String estimateDailyTurnover) {
        this.estimateDailyTurnover = estimateDailyTurnover;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    public final void setRecommendDevelopTime(@Nullable String recommendDevelopTime) {
        this.recommendDevelopTime = recommendDevelopTime;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public final void setRentalFee(@Nullable String rentalFee) {
        this.rentalFee = rentalFee;
    }

    public final void setShopLocationAuditId(@Nullable String shopLocationAuditId) {
        this.shopLocationAuditId = shopLocationAuditId;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show through
     * getShopLocationResources.
     */
    public final void setShopLocationResources(@Nullable List<ShopLocationResourceData> shopLocationResources) {
        this.shopLocationResources = shopLocationResources;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setStatusName(@Nullable String statusName) {
        this.statusName = statusName;
    }

    public final void setUpdateEmployeeName(@Nullable String updateEmployeeName) {
        this.updateEmployeeName = updateEmployeeName;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUploadEmployeeName(@Nullable String uploadEmployeeName) {
        this.uploadEmployeeName = uploadEmployeeName;
    }

    /**
     * Sets only the upload latitude; the matching longitude and the separate latitude and
     * longitude pair are untouched, so each coordinate needs its own setter call.
     */
    public final void setUploadLatitude(@Nullable String uploadLatitude) {
        this.uploadLatitude = uploadLatitude;
    }

    public final void setUploadLongitude(@Nullable String uploadLongitude) {
        this.uploadLongitude = uploadLongitude;
    }

    /**
     * One media entry of a location: fileUrl and videoUrl are independent nullable strings, so an
     * entry may carry either, both or neither, and nothing here checks them.
     */
    @StabilityInferred(parameters = 0)
    public static final class ShopLocationResourceData implements Serializable {
         public static final int $stable = 8;

        @Nullable
        private String fileUrl;

        @Nullable
        private String videoUrl;

        @Nullable
        public final String getFileUrl() {
            return this.fileUrl;
        }

        @Nullable
        public final String getVideoUrl() {
            return this.videoUrl;
        }

        public final void setFileUrl(@Nullable String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public final void setVideoUrl(@Nullable String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
