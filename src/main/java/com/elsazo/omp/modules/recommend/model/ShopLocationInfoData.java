/*
 * Describes one shop location record: address texts, region codes, two coordinate pairs, rent and
 * turnover figures, audit and status fields, employee names with their times, and a list of media
 * resources. Every value, including numbers, times and coordinates, is kept as a String, so any
 * parsing or arithmetic happens outside this class and must cope with null or malformed text. The
 * nested ShopLocationResourceData holds one file URL and one video URL per resource. Both classes
 * are Serializable, so the whole record serializes together as long as the list implementation
 * stored in it is serializable too.
 */
package com.elsazo.omp.modules.recommend.model;

import java.io.Serializable;
import java.util.List;

import sm.e_2;

public final class ShopLocationInfoData implements Serializable {
    /**
     * adCode, cityCode and districtCode are separate strings. Nothing here derives one from
     * another or checks that they match.
     */
    @e_2
    private String adCode;
    @e_2
    private String address;
    @e_2
    private String addressCover;
    @e_2
    private String addressDesc;
    @e_2
    private String addressName;
    /**
     * A boxed Boolean, so it has three states, and null means unset. Code that unboxes it directly
     * throws NullPointerException; Boolean.TRUE.equals(getAllowDel()) treats null as false.
     */
    @e_2
    private Boolean allowDel;
    @e_2
    private String cityCode;
    @e_2
    private String createId;
    /**
     * createTime, updateTime and recommendDevelopTime are strings whose format is not fixed here.
     * Compare them only after parsing them with the format the data actually uses, because plain
     * string order matches time order only for fixed-width layouts.
     */
    @e_2
    private String createTime;
    @e_2
    private String districtCode;
    /**
     * estimateDailyTurnover and rentalFee are text. Converting one with new BigDecimal(...) throws
     * NumberFormatException on non-numeric text and NullPointerException when the value is unset.
     */
    @e_2
    private String estimateDailyTurnover;
    /**
     * latitude with longitude form one pair, and uploadLatitude with uploadLongitude form another.
     * Each value is text, so it needs Double.parseDouble before any distance math, and the two
     * pairs are set independently of each other.
     */
    @e_2
    private String latitude;
    @e_2
    private String longitude;
    @e_2
    private String recommendDevelopTime;
    @e_2
    private String remark;
    @e_2
    private String rentalFee;
    @e_2
    private String shopLocationAuditId;
    /**
     * Null until setShopLocationResources runs. Entries are not filtered, so a stored list may
     * hold null elements, and iteration should check each one.
     */
    @e_2
    private List<ShopLocationResourceData> shopLocationResources;
    /**
     * status and statusName sit side by side but are set separately, so updating one does not
     * update the other.
     */
    @e_2
    private String status;
    @e_2
    private String statusName;
    /**
     * The employee name fields are independent of the time fields. Setting updateEmployeeName does
     * not touch updateTime, so the caller must keep them in step when both change.
     */
    @e_2
    private String updateEmployeeName;
    @e_2
    private String updateTime;
    @e_2
    private String uploadEmployeeName;
    @e_2
    private String uploadLatitude;
    @e_2
    private String uploadLongitude;

    /**
     * Each resource carries a fileUrl and a videoUrl that are set independently, so either one,
     * both or neither may be present.
     */
    public static final class ShopLocationResourceData implements Serializable {
        @e_2
        private String fileUrl;
        @e_2
        private String videoUrl;

        @e_2
        public final String getFileUrl() {
            return this.fileUrl;
        }

        @e_2
        public final String getVideoUrl() {
            return this.videoUrl;
        }

        public final void setFileUrl(@e_2 String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public final void setVideoUrl(@e_2 String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    @e_2
    public final String getAdCode() {
        return this.adCode;
    }

    @e_2
    public final String getAddress() {
        return this.address;
    }

    @e_2
    public final String getAddressCover() {
        return this.addressCover;
    }

    @e_2
    public final String getAddressDesc() {
        return this.addressDesc;
    }

    @e_2
    public final String getAddressName() {
        return this.addressName;
    }

    @e_2
    public final Boolean getAllowDel() {
        return this.allowDel;
    }

    @e_2
    public final String getCityCode() {
        return this.cityCode;
    }

    @e_2
    public final String getCreateId() {
        return this.createId;
    }

    @e_2
    public final String getCreateTime() {
        return this.createTime;
    }

    @e_2
    public final String getDistrictCode() {
        return this.districtCode;
    }

    @e_2
    public final String getEstimateDailyTurnover() {
        return this.estimateDailyTurnover;
    }

    @e_2
    public final String getLatitude() {
        return this.latitude;
    }

    @e_2
    public final String getLongitude() {
        return this.longitude;
    }

    @e_2
    public final String getRecommendDevelopTime() {
        return this.recommendDevelopTime;
    }

    @e_2
    public final String getRemark() {
        return this.remark;
    }

    @e_2
    public final String getRentalFee() {
        return this.rentalFee;
    }

    @e_2
    public final String getShopLocationAuditId() {
        return this.shopLocationAuditId;
    }

    /**
     * Returns the stored list itself, not a copy. Callers that sort or add to it change this
     * record.
     */
    @e_2
    public final List<ShopLocationResourceData> getShopLocationResources() {
        return this.shopLocationResources;
    }

    @e_2
    public final String getStatus() {
        return this.status;
    }

    @e_2
    public final String getStatusName() {
        return this.statusName;
    }

    @e_2
    public final String getUpdateEmployeeName() {
        return this.updateEmployeeName;
    }

    @e_2
    public final String getUpdateTime() {
        return this.updateTime;
    }

    @e_2
    public final String getUploadEmployeeName() {
        return this.uploadEmployeeName;
    }

    @e_2
    public final String getUploadLatitude() {
        return this.uploadLatitude;
    }

    @e_2
    public final String getUploadLongitude() {
        return this.uploadLongitude;
    }

    public final void setAdCode(@e_2 String adCode) {
        this.adCode = adCode;
    }

    public final void setAddress(@e_2 String address) {
        this.address = address;
    }

    public final void setAddressCover(@e_2 String addressCover) {
        this.addressCover = addressCover;
    }

    public final void setAddressDesc(@e_2 String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public final void setAddressName(@e_2 String addressName) {
        this.addressName = addressName;
    }

    public final void setAllowDel(@e_2 Boolean allowDel) {
        this.allowDel = allowDel;
    }

    public final void setCityCode(@e_2 String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setCreateId(@e_2 String createId) {
        this.createId = createId;
    }

    public final void setCreateTime(@e_2 String createTime) {
        this.createTime = createTime;
    }

    public final void setDistrictCode(@e_2 String districtCode) {
        this.districtCode = districtCode;
    }

    public final void setEstimateDailyTurnover(@e_2 String estimateDailyTurnover) {
        this.estimateDailyTurnover = estimateDailyTurnover;
    }

    public final void setLatitude(@e_2 String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@e_2 String longitude) {
        this.longitude = longitude;
    }

    public final void setRecommendDevelopTime(@e_2 String recommendDevelopTime) {
        this.recommendDevelopTime = recommendDevelopTime;
    }

    public final void setRemark(@e_2 String remark) {
        this.remark = remark;
    }

    public final void setRentalFee(@e_2 String rentalFee) {
        this.rentalFee = rentalFee;
    }

    public final void setShopLocationAuditId(@e_2 String shopLocationAuditId) {
        this.shopLocationAuditId = shopLocationAuditId;
    }

    /**
     * Stores the given list reference as is. Later changes the caller makes to that list show up
     * in this record.
     */
    public final void setShopLocationResources(@e_2 List<ShopLocationResourceData> shopLocationResources) {
        this.shopLocationResources = shopLocationResources;
    }

    public final void setStatus(@e_2 String status) {
        this.status = status;
    }

    public final void setStatusName(@e_2 String statusName) {
        this.statusName = statusName;
    }

    public final void setUpdateEmployeeName(@e_2 String updateEmployeeName) {
        this.updateEmployeeName = updateEmployeeName;
    }

    public final void setUpdateTime(@e_2 String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUploadEmployeeName(@e_2 String uploadEmployeeName) {
        this.uploadEmployeeName = uploadEmployeeName;
    }

    public final void setUploadLatitude(@e_2 String uploadLatitude) {
        this.uploadLatitude = uploadLatitude;
    }

    public final void setUploadLongitude(@e_2 String uploadLongitude) {
        this.uploadLongitude = uploadLongitude;
    }
}
