/*
 * Serializable holder for one app version update record: download location, checksum and size
 * strings, an int force flag, release notes, version names and build codes, an int type, and the
 * minimum version and build code described by the existing comments. Callers fill the fields
 * through the setters and read them through the getters, and only getUpgradeContent reshapes its
 * value on the way out.
 */
package com.elsazo.omp.modules.update.model;

import android.text.TextUtils;

import java.io.Serializable;

public class VersionUpdateModel implements Serializable {

    /**
     * Serialized copies written with this ID can be read back only while the ID stays the same, so
     * keep it when adding or removing fields.
     */
    private static final long serialVersionUID = 5014749134929107476L;

    private String apkUrl;
    private String fileMd5;
    private String fileSize;
    private int isForce;
    private String upgradeContent;
    private String versionNo;
    private String versionNoBuild;
    private int versionType;
    //当前强制更新的最小版本
    private String versionNoMin;
    //当前强制更新的最小版本编码
    private String versionNoBuildMin;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUpgradeContent() {
        // Null and empty notes both come back as "", so callers can show the result without a null
        // check.
        if (TextUtils.isEmpty(upgradeContent)) {
            return "";
        }
        // Turns each two-character sequence of a backslash followed by n into a real line break,
        // so the text A\nB written literally becomes two lines. The stored field keeps the
        // original form, and that original form is what toString prints.
        return upgradeContent.replace("\\n", "\n");
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionNoBuild() {
        return versionNoBuild;
    }

    public String getVersionNoBuildMin() {
        return versionNoBuildMin;
    }

    public String getVersionNoMin() {
        return versionNoMin;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setVersionNoBuild(String versionNoBuild) {
        this.versionNoBuild = versionNoBuild;
    }

    public void setVersionNoBuildMin(String versionNoBuildMin) {
        this.versionNoBuildMin = versionNoBuildMin;
    }

    public void setVersionNoMin(String versionNoMin) {
        this.versionNoMin = versionNoMin;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    @Override
    public String toString() {
        return "VersionUpdateModel{" +
                "apkUrl='" + apkUrl + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", isForce=" + isForce +
                ", upgradeContent='" + upgradeContent + '\'' +
                ", versionNo='" + versionNo + '\'' +
                ", versionNoBuild='" + versionNoBuild + '\'' +
                ", versionType=" + versionType +
                ", versionNoMin='" + versionNoMin + '\'' +
                ", versionNoBuildMin='" + versionNoBuildMin + '\'' +
                '}';
    }
}
