/*
 * Serializable data holder for one check-in record: type and sign-type labels, the sign time and
 * location as text, the shop's code and address, and a business jump value. Every field is a
 * String read and written only through its plain getter and setter.
 */
package com.elsazo.omp.modules.checkin.service;

import java.io.Serializable;

public class CheckInEntity implements Serializable {

    private String typeName;
    private String signTypeName;
    /**
     * Kept as raw text; nothing here parses or checks the format.
     */
    private String signDateTime;
    private String address;

    private String shopCode;
    private String shopAddress;

    /**
     * Stored and returned unchanged.
     */
    private String businessJump;

    public String getAddress() {
        return address;
    }

    public String getBusinessJump() {
        return businessJump;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getSignDateTime() {
        return signDateTime;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Setters assign as-is, with no validation, so null or empty values are kept.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessJump(String businessJump) {
        this.businessJump = businessJump;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setSignDateTime(String signDateTime) {
        this.signDateTime = signDateTime;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
