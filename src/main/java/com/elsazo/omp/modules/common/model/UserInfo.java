/*
 * Holds one employee's profile as a plain serializable bean: personal details, an IdentityData
 * identity record, the owning organization's fields and a list of OrganizationChain entries. All
 * fields are private, each with a plain getter and setter that does no validation or conversion,
 * so whatever a caller stores is returned unchanged. The two nested types are written as part of
 * the outer object during serialization. clone() produces a copy that still shares those nested
 * instances with the original.
 */
package com.elsazo.omp.modules.common.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets the whole object graph, including the nested IdentityData and
 * OrganizationChain objects, go through Java serialization; Cloneable is what lets clone() call
 * Object.clone without it throwing.
 */
public class UserInfo implements Serializable, Cloneable {

    /**
     * Fixed stream version: keeping it lets previously serialized instances still deserialize
     * after compatible field changes, while changing it makes those older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1906282443853078387L;
    /**
     * Exposed as the bean property openPosMaterial through isOpenPosMaterial() and
     * setOpenPosMaterial(), in the same way as isPrincipal; it stays false until the setter runs.
     */
    private boolean isOpenPosMaterial; // 是否开放POS物料

    /**
     * 头像
     */
    private String avatarUrl;

    /**
     * 员工ID
     */
    private String employeeId;

    /**
     * 功能类型标识
     */
    private String functionalTypeId;

    /**
     * 工号身份
     */
    private IdentityData employeeIdentity;

    /**
     * 是否负责人
     */
    private boolean isPrincipal;

    /**
     * 员工类型
     */
    private String employeeType = "";

    /**
     * 用户名
     */
    private String employeeName = "";

    /**
     * 用户手机号
     */
    private String mobilePhone;

    /**
     * 职位
     */
    private String jobName;

    /**
     * 跳转到哪个页面
     */
    private String jump = "";

    /**
     * 机构ID
     */
    private String organizationId = "";

    /**
     * 机构等级名称
     */
    private String organizationLevelName = "";

    /**
     * 机构名称
     */
    private String organizationName = "";

    /**
     * 性别
     */
    private String sex;

    /**
     * 权限
     */
    private String permission = "";

    /**
     * 查询类型
     */
    private String queryType;

    /**
     * 是否虚拟
     */
    private int isVirtual;
    /**
     * An int like isVirtual, not a boolean; this class gives its values no meaning and it stays 0
     * until setIsBoss is called.
     */
    private int isBoss;

    /**
     * 组织架构
     */
    private List<OrganizationChain> organizationChain;


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    /**
     * Returns the stored IdentityData object itself, so changes made through it show in this
     * object and in any clone made from it.
     */
    public IdentityData getEmployeeIdentity() {
        return employeeIdentity;
    }

    /**
     * Returns an empty string rather than null until it is set, as do getEmployeeType, getJump,
     * getPermission and the three organization getters; the other String getters return null until
     * set, and any setter can still store null.
     */
    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    /**
     * Kept apart from IdentityData.functionalTypeId and each OrganizationChain's functionalTypeId;
     * nothing here keeps the three in step, and the same holds for queryType.
     */
    public String getFunctionalTypeId() {
        return functionalTypeId;
    }

    public int getIsBoss() {
        return isBoss;
    }

    /**
     * Stored as an int here, while IdentityData keeps its own isVirtual as a String; the two
     * fields are independent.
     */
    public int getIsVirtual() {
        return isVirtual;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJump() {
        return jump;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * Returns the list instance given to setOrganizationChain, or null if none was set; its order
     * and contents are exactly what the caller supplied.
     */
    public List<OrganizationChain> getOrganizationChain() {
        return organizationChain;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationLevelName() {
        return organizationLevelName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isPrincipal() {
        return isPrincipal;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getSex() {
        return sex;
    }

    public boolean isOpenPosMaterial() {
        return isOpenPosMaterial;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Stored by reference, so later changes to the passed object are visible through this
     * UserInfo.
     */
    public void setEmployeeIdentity(IdentityData employeeIdentity) {
        this.employeeIdentity = employeeIdentity;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public void setFunctionalTypeId(String functionalTypeId) {
        this.functionalTypeId = functionalTypeId;
    }

    public void setIsBoss(int isBoss) {
        this.isBoss = isBoss;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOpenPosMaterial(boolean openPosMaterial) {
        isOpenPosMaterial = openPosMaterial;
    }

    /**
     * Stores the reference without copying; List does not extend Serializable, so serializing this
     * object only succeeds if the list implementation passed in is itself serializable.
     */
    public void setOrganizationChain(List<OrganizationChain> organizationChain) {
        this.organizationChain = organizationChain;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationLevelName(String organizationLevelName) {
        this.organizationLevelName = organizationLevelName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPrincipal(boolean principal) {
        isPrincipal = principal;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Object.clone copies each field value. Strings and primitives are therefore independent
     * afterwards, but employeeIdentity and the organizationChain list are the same instances in
     * both objects, so editing them through the copy changes the original too. Because the class
     * implements Cloneable, super.clone does not throw here, although callers still have to handle
     * the declared exception.
     */
    @NonNull
    @Override
    public UserInfo clone() throws CloneNotSupportedException {
        return (UserInfo) super.clone();
    }

    /**
     * One organization entry of the list. All nine fields are Strings, including the isPermission
     * and isSelect flags, and this class only stores them. parentId holds the parent's id as plain
     * text; nothing here resolves it or orders the entries.
     */
    public static class OrganizationChain implements Serializable {

        /**
         * 机构等级
         */
        private String level;
        /**
         * 机构id
         */
        private String organizationId;
        /**
         * 机构名称
         */
        private String organizationName;
        /**
         * 上级机构id
         */
        private String parentId;
        /**
         * 机构类型
         */
        private String organizationType;
        /**
         * 功能类型标识
         */
        private String functionalTypeId;
        /**
         * 查询类型
         */
        private String queryType;
        /**
         * 是否有权限
         */
        private String isPermission;
        /**
         * 是否选中
         */
        private String isSelect;

        public String getFunctionalTypeId() {
            return functionalTypeId;
        }

        public String getIsPermission() {
            return isPermission;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getLevel() {
            return level;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getOrganizationType() {
            return organizationType;
        }

        public String getParentId() {
            return parentId;
        }

        public String getQueryType() {
            return queryType;
        }

        public void setFunctionalTypeId(String functionalTypeId) {
            this.functionalTypeId = functionalTypeId;
        }

        public void setIsPermission(String isPermission) {
            this.isPermission = isPermission;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public void setOrganizationType(String organizationType) {
            this.organizationType = organizationType;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setQueryType(String queryType) {
            this.queryType = queryType;
        }

    }

    /**
     * Identity record held in employeeIdentity. Its flags (isVirtual, isSelectArea, isDefault,
     * isDirectSales, isInspection, isMarket) are Strings rather than booleans, and no method here
     * reads or converts them, so callers decide how their text is compared.
     */
    public static class IdentityData implements Serializable {

        /**
         * 功能类型名称
         */
        private String functionalTypeName;
        /**
         * 是否虚拟身份
         */
        private String isVirtual;
        /**
         * 是否选择区域
         */
        private String isSelectArea;
        /**
         * 是否默认身份
         */
        private String isDefault;
        /**
         * 身份类型
         */
        private String type;
        /**
         * 功能类型标识
         */
        private String functionalTypeId;
        /**
         * 是否为直营身份
         */
        private String isDirectSales;
        /**
         * 是否为巡检身份
         */
        private String isInspection;
        /**
         * 是否为市场身份
         */
        private String isMarket;

        public String getFunctionalTypeId() {
            return functionalTypeId;
        }

        public String getFunctionalTypeName() {
            return functionalTypeName;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getIsDirectSales() {
            return isDirectSales;
        }

        public String getIsInspection() {
            return isInspection;
        }

        public String getIsMarket() {
            return isMarket;
        }

        public String getIsSelectArea() {
            return isSelectArea;
        }

        public String getIsVirtual() {
            return isVirtual;
        }

        public String getType() {
            return type;
        }

        public void setFunctionalTypeId(String functionalTypeId) {
            this.functionalTypeId = functionalTypeId;
        }

        public void setFunctionalTypeName(String functionalTypeName) {
            this.functionalTypeName = functionalTypeName;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setIsDirectSales(String isDirectSales) {
            this.isDirectSales = isDirectSales;
        }

        public void setIsInspection(String isInspection) {
            this.isInspection = isInspection;
        }

        public void setIsMarket(String isMarket) {
            this.isMarket = isMarket;
        }

        public void setIsSelectArea(String isSelectArea) {
            this.isSelectArea = isSelectArea;
        }

        public void setIsVirtual(String isVirtual) {
            this.isVirtual = isVirtual;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
