/*
 * Carries an employee's permission data as a serializable, cloneable bean: three feature flags,
 * id, name and permission strings, a country-permission string and one HwRegionInfo region record.
 * Every value is stored and returned as given, with no checks or conversions.
 */
package com.elsazo.omp.modules.common.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UserPermissionInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = 6517688697630861521L;
    /**
     * Primitive flags, so a new instance reports false for all three until their setters run.
     */
    private boolean isOpenPosMaterial; // 是否开放POS物料
    private boolean isOpenTravelPlan; // 是否开放出行计划
    private boolean isOpenShopManagement; // 是否开放店铺管理

    /**
     * 员工ID
     */
    private String employeeId;

    /**
     * 用户名
     */
    private String employeeName;

    /**
     * 权限
     */
    private String permission;

    /**
     * 是否有全国权限
     */
    private String isCountryPermission;

    /**
     * HwRegionInfo has its own isCountryPermission field, separate from this class's
     * isCountryPermission; nothing copies one into the other.
     */
    private HwRegionInfo empHwRegionPermission;

    public HwRegionInfo getEmpHwRegionPermission() {
        return empHwRegionPermission;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getIsCountryPermission() {
        return isCountryPermission;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isOpenPosMaterial() {
        return isOpenPosMaterial;
    }

    public boolean isOpenShopManagement() {
        return isOpenShopManagement;
    }

    public boolean isOpenTravelPlan() {
        return isOpenTravelPlan;
    }

    public void setEmpHwRegionPermission(HwRegionInfo empHwRegionPermission) {
        this.empHwRegionPermission = empHwRegionPermission;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setIsCountryPermission(String isCountryPermission) {
        this.isCountryPermission = isCountryPermission;
    }

    public void setOpenPosMaterial(boolean openPosMaterial) {
        isOpenPosMaterial = openPosMaterial;
    }

    public void setOpenShopManagement(boolean openShopManagement) {
        isOpenShopManagement = openShopManagement;
    }

    public void setOpenTravelPlan(boolean openTravelPlan) {
        isOpenTravelPlan = openTravelPlan;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Shallow copy via Object.clone: the clone shares the same HwRegionInfo instance, so changing
     * its fields through either object shows in both.
     */
    @NonNull
    @Override
    public UserPermissionInfo clone() throws CloneNotSupportedException {
        return (UserPermissionInfo) super.clone();
    }

    /**
     * Must be Serializable because it is written as part of the outer object; its own fixed
     * serialVersionUID keeps its stream version independent of the outer class's.
     */
    public static class HwRegionInfo implements Serializable {
        private static final long serialVersionUID = -3727908079448941730L;

        private String regionId;

        private String regionName;

        private String isCountryPermission;

        public String getIsCountryPermission() {
            return isCountryPermission;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setIsCountryPermission(String isCountryPermission) {
            this.isCountryPermission = isCountryPermission;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }
    }

}
