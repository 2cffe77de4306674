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

    @Nullable
    private Boolean allowDel;

    @Nullable
    private String cityCode;

    @Nullable
    private String createId;

    @Nullable
    private String createTime;

    @Nullable
    private String customerName;

    @Nullable
    private String customerPhone;

    @Nullable
    private String customerPhoneDesensitize;

    @Nullable
    private String customerType;

    @Nullable
    private String districtCode;

    @Nullable
    private String estimateDailyTurnover;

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

    @Nullable
    private List<ShopLocationResourceData> shopLocationResources;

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

    public final void setAdCode(@Nullable String str) {
        this.adCode = str;
    }

    public final void setAddress(@Nullable String str) {
        this.address = str;
    }

    public final void setAddressCover(@Nullable String str) {
        this.addressCover = str;
    }

    public final void setAddressDesc(@Nullable String str) {
        this.addressDesc = str;
    }

    public final void setAddressName(@Nullable String str) {
        this.addressName = str;
    }

    public final void setAllowDel(@Nullable Boolean bool) {
        this.allowDel = bool;
    }

    public final void setCityCode(@Nullable String str) {
        this.cityCode = str;
    }

    public final void setCreateId(@Nullable String str) {
        this.createId = str;
    }

    public final void setCreateTime(@Nullable String str) {
        this.createTime = str;
    }

    public final void setCustomerName(@Nullable String str) {
        this.customerName = str;
    }

    public final void setCustomerPhone(@Nullable String str) {
        this.customerPhone = str;
    }

    public final void setCustomerPhoneDesensitize(@Nullable String str) {
        this.customerPhoneDesensitize = str;
    }

    public final void setCustomerType(@Nullable String str) {
        this.customerType = str;
    }

    public final void setDistrictCode(@Nullable String str) {
        this.districtCode = str;
    }

    public final void setEstimateDailyTurnover(@Nullable String str) {
        this.estimateDailyTurnover = str;
    }

    public final void setLatitude(@Nullable String str) {
        this.latitude = str;
    }

    public final void setLongitude(@Nullable String str) {
        this.longitude = str;
    }

    public final void setRecommendDevelopTime(@Nullable String str) {
        this.recommendDevelopTime = str;
    }

    public final void setRemark(@Nullable String str) {
        this.remark = str;
    }

    public final void setRentalFee(@Nullable String str) {
        this.rentalFee = str;
    }

    public final void setShopLocationAuditId(@Nullable String str) {
        this.shopLocationAuditId = str;
    }

    public final void setShopLocationResources(@Nullable List<ShopLocationResourceData> list) {
        this.shopLocationResources = list;
    }

    public final void setStatus(@Nullable String str) {
        this.status = str;
    }

    public final void setStatusName(@Nullable String str) {
        this.statusName = str;
    }

    public final void setUpdateEmployeeName(@Nullable String str) {
        this.updateEmployeeName = str;
    }

    public final void setUpdateTime(@Nullable String str) {
        this.updateTime = str;
    }

    public final void setUploadEmployeeName(@Nullable String str) {
        this.uploadEmployeeName = str;
    }

    public final void setUploadLatitude(@Nullable String str) {
        this.uploadLatitude = str;
    }

    public final void setUploadLongitude(@Nullable String str) {
        this.uploadLongitude = str;
    }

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

        public final void setFileUrl(@Nullable String str) {
            this.fileUrl = str;
        }

        public final void setVideoUrl(@Nullable String str) {
            this.videoUrl = str;
        }
    }
}
