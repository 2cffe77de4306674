/*
 * Holds the profile of a single shop as parsed by fastjson. Every field is a nullable String, and
 * the getters and setters neither copy, trim nor validate. Numbers, coordinates, dates and flags
 * all arrive as text, so any parsing or formatting is the caller's job. isFlagShip is the only
 * JSON key renamed, onto flagShip; fastjson matches every other field by its own name.
 */
package com.elsazo.omp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class StoreInfoData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String brand;
    /**
     * Kept as text, so compare it as a string or parse it first; as Strings, "10" sorts before
     * "9".
     */
    @Nullable
    private String cityPriority;
    /**
     * The contact employee id and name are separate fields set independently, so one can be
     * present while the other is null.
     */
    @Nullable
    private String contactEmployeeId;
    @Nullable
    private String contactEmployeeName;
    /**
     * Stored exactly as received, with no format check, so it may hold spaces or be empty.
     */
    @Nullable
    private String contactPhone;
    /**
     * contractTime, firstContractTime, firstSaleDate and updateTime are all Strings. No date type
     * or format is enforced here, so parsing them needs the format the server sends.
     */
    @Nullable
    private String contractTime;
    @Nullable
    private String contractType;
    /**
     * Text kept alongside contractType. The two are set separately, and nothing keeps them
     * consistent.
     */
    @Nullable
    private String contractTypeDesc;
    @Nullable
    private String firstContractTime;
    @Nullable
    private String firstSaleDate;
    /**
     * Filled from the JSON key isFlagShip. As a String rather than a Boolean, it must be compared
     * as text instead of tested as a flag.
     */
    @JSONField(name = "isFlagShip")
    @Nullable
    private String flagShip;
    /**
     * Held as text, so any leading zeros survive; parsing it to an int would drop them.
     */
    @Nullable
    private String gaoCityCode;
    /**
     * One of four link Strings, with mgjEmployeeJumpUrl, mgjShopJumpUrl and mgjThirdAuthUrl. None
     * is validated, so a caller that opens one must handle null, empty or malformed text.
     */
    @Nullable
    private String h5JumpUrl;
    /**
     * latitude and longitude are Strings. Double.parseDouble throws NumberFormatException on empty
     * or non-numeric text and NullPointerException on null.
     */
    @Nullable
    private String latitude;
    @Nullable
    private String longitude;
    /**
     * Pairs an id with a name like the contact employee fields, and the two are also set
     * independently.
     */
    @Nullable
    private String marketEmployeeId;
    @Nullable
    private String marketEmployeeName;
    /**
     * Held as text; no fixed set of values is checked here.
     */
    @Nullable
    private String marketSupervision;
    @Nullable
    private String mgjEmployeeJumpUrl;
    @Nullable
    private String mgjShopJumpUrl;
    @Nullable
    private String mgjThirdAuthUrl;
    /**
     * Nothing in this class interprets this value, so callers must compare its text.
     */
    @Nullable
    private String opening;
    /**
     * The organization and region fields are flat Strings. This class builds no links between them
     * or to other objects.
     */
    @Nullable
    private String organizationId;
    @Nullable
    private String organizationLevelName;
    /**
     * Level and level name are paired like the employee fields and are set independently.
     */
    @Nullable
    private String regionLevel;
    @Nullable
    private String regionLevelName;
    @Nullable
    private String regionName;
    @Nullable
    private String shopAddress;
    /**
     * shopCode and shopId are separate fields, and neither is derived from the other.
     */
    @Nullable
    private String shopCode;
    /**
     * A count held as text. Integer.parseInt throws NumberFormatException for empty or non-numeric
     * values, e.g. "" or "12a".
     */
    @Nullable
    private String shopEmployeeNum;
    @Nullable
    private String shopId;
    @Nullable
    private String shopName;
    /**
     * Handled like contractTime: kept as a String, and nothing here compares or orders it.
     */
    @Nullable
    private String updateTime;

    @Nullable
    public final String getBrand() {
        return this.brand;
    }

    @Nullable
    public final String getCityPriority() {
        return this.cityPriority;
    }

    @Nullable
    public final String getContactEmployeeId() {
        return this.contactEmployeeId;
    }

    @Nullable
    public final String getContactEmployeeName() {
        return this.contactEmployeeName;
    }

    @Nullable
    public final String getContactPhone() {
        return this.contactPhone;
    }

    @Nullable
    public final String getContractTime() {
        return this.contractTime;
    }

    @Nullable
    public final String getContractType() {
        return this.contractType;
    }

    @Nullable
    public final String getContractTypeDesc() {
        return this.contractTypeDesc;
    }

    @Nullable
    public final String getFirstContractTime() {
        return this.firstContractTime;
    }

    @Nullable
    public final String getFirstSaleDate() {
        return this.firstSaleDate;
    }

    /**
     * Returns the raw isFlagShip text, or null if it was never set.
     */
    @Nullable
    public final String getFlagShip() {
        return this.flagShip;
    }

    @Nullable
    public final String getGaoCityCode() {
        return this.gaoCityCode;
    }

    @Nullable
    public final String getH5JumpUrl() {
        return this.h5JumpUrl;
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
    public final String getMarketEmployeeId() {
        return this.marketEmployeeId;
    }

    @Nullable
    public final String getMarketEmployeeName() {
        return this.marketEmployeeName;
    }

    @Nullable
    public final String getMarketSupervision() {
        return this.marketSupervision;
    }

    @Nullable
    public final String getMgjEmployeeJumpUrl() {
        return this.mgjEmployeeJumpUrl;
    }

    @Nullable
    public final String getMgjShopJumpUrl() {
        return this.mgjShopJumpUrl;
    }

    @Nullable
    public final String getMgjThirdAuthUrl() {
        return this.mgjThirdAuthUrl;
    }

    @Nullable
    public final String getOpening() {
        return this.opening;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getOrganizationLevelName() {
        return this.organizationLevelName;
    }

    @Nullable
    public final String getRegionLevel() {
        return this.regionLevel;
    }

    @Nullable
    public final String getRegionLevelName() {
        return this.regionLevelName;
    }

    @Nullable
    public final String getRegionName() {
        return this.regionName;
    }

    @Nullable
    public final String getShopAddress() {
        return this.shopAddress;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    @Nullable
    public final String getShopEmployeeNum() {
        return this.shopEmployeeNum;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    @Nullable
    public final String getShopName() {
        return this.shopName;
    }

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setBrand(@Nullable String brand) {
        this.brand = brand;
    }

    public final void setCityPriority(@Nullable String cityPriority) {
        this.cityPriority = cityPriority;
    }

    public final void setContactEmployeeId(@Nullable String contactEmployeeId) {
        this.contactEmployeeId = contactEmployeeId;
    }

    public final void setContactEmployeeName(@Nullable String contactEmployeeName) {
        this.contactEmployeeName = contactEmployeeName;
    }

    public final void setContactPhone(@Nullable String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public final void setContractTime(@Nullable String contractTime) {
        this.contractTime = contractTime;
    }

    public final void setContractType(@Nullable String contractType) {
        this.contractType = contractType;
    }

    public final void setContractTypeDesc(@Nullable String contractTypeDesc) {
        this.contractTypeDesc = contractTypeDesc;
    }

    public final void setFirstContractTime(@Nullable String firstContractTime) {
        this.firstContractTime = firstContractTime;
    }

    public final void setFirstSaleDate(@Nullable String firstSaleDate) {
        this.firstSaleDate = firstSaleDate;
    }

    public final void setFlagShip(@Nullable String flagShip) {
        this.flagShip = flagShip;
    }

    public final void setGaoCityCode(@Nullable String gaoCityCode) {
        this.gaoCityCode = gaoCityCode;
    }

    public final void setH5JumpUrl(@Nullable String h5JumpUrl) {
        this.h5JumpUrl = h5JumpUrl;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    public final void setMarketEmployeeId(@Nullable String marketEmployeeId) {
        this.marketEmployeeId = marketEmployeeId;
    }

    public final void setMarketEmployeeName(@Nullable String marketEmployeeName) {
        this.marketEmployeeName = marketEmployeeName;
    }

    public final void setMarketSupervision(@Nullable String marketSupervision) {
        this.marketSupervision = marketSupervision;
    }

    public final void setMgjEmployeeJumpUrl(@Nullable String mgjEmployeeJumpUrl) {
        this.mgjEmployeeJumpUrl = mgjEmployeeJumpUrl;
    }

    public final void setMgjShopJumpUrl(@Nullable String mgjShopJumpUrl) {
        this.mgjShopJumpUrl = mgjShopJumpUrl;
    }

    public final void setMgjThirdAuthUrl(@Nullable String mgjThirdAuthUrl) {
        this.mgjThirdAuthUrl = mgjThirdAuthUrl;
    }

    public final void setOpening(@Nullable String opening) {
        this.opening = opening;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setOrganizationLevelName(@Nullable String organizationLevelName) {
        this.organizationLevelName = organizationLevelName;
    }

    public final void setRegionLevel(@Nullable String regionLevel) {
        this.regionLevel = regionLevel;
    }

    public final void setRegionLevelName(@Nullable String regionLevelName) {
        this.regionLevelName = regionLevelName;
    }

    public final void setRegionName(@Nullable String regionName) {
        this.regionName = regionName;
    }

    public final void setShopAddress(@Nullable String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    public final void setShopEmployeeNum(@Nullable String shopEmployeeNum) {
        this.shopEmployeeNum = shopEmployeeNum;
    }

    /**
     * A plain assignment. Changing the id does not clear or reload any other field.
     */
    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }

    public final void setShopName(@Nullable String shopName) {
        this.shopName = shopName;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }
}
