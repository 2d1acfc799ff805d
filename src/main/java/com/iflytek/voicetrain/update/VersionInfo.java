/*
 * Carries the result of an update check: the update type plus the version, download location,
 * size, checksum and text of the new package. The string constructor reads these fields from JSON,
 * and toJson writes them back under the same keys, so its output text can be passed to that
 * constructor again. Setters let callers fill or change fields directly.
 */
package com.iflytek.voicetrain.update;

import android.text.TextUtils;

import com.iflytek.b.b.c.result.OsspXmlBaseResult;

import org.json.JSONObject;

/**
 * Only the fields declared here are read by the JSON constructor or written by toJson.
 */
public final class VersionInfo extends OsspXmlBaseResult {
    
    /**
     * 升级类型，默认不需要更新
     */
    private UpdateType updateType = UpdateType.noUpdate;
    
    /**
     * 升级后版本号
     */
    private String updateVersion;
    
    /**
     * 下载地址
     */
    private String downloadUrl;

    /**
     * 文件大小
     */
    private long fileSize;

    /**
     * 包Md5校验值
     */
    private String fileMd5;

    /**
     * 升级摘要信息
     */
    private String updateInfo;

    /**
     * 升级详细说明
     */
    private String updateDetail;

    /**
     * Leaves every field at its default: noUpdate, null strings and size 0.
     */
    public VersionInfo() {
        super();
    }
    
    /**
     * 从JSON字符串构造对象
     * 
     * @param versionInfo
     */
    public VersionInfo(String versionInfo) {
        super();
        
        try {
            // If the text does not parse, the catch below swallows the error and all fields keep
            // their defaults, so the object reads as noUpdate.
            JSONObject object = new JSONObject(versionInfo);
            
            // optString yields an empty string rather than null for a missing key, so after a
            // successful parse these fields are never null.
            downloadUrl  = object.optString("downloadurl");
            updateVersion = object.optString("updateversion");
            updateInfo = object.optString("updateinfo");
            updateDetail = object.optString("updatedetail");
            
            fileMd5 = object.optString("filecheck");
            // A missing or non-numeric filesize becomes 0.
            fileSize = object.optLong("filesize", 0L);
            
            final String needUpdate = object.optString("needupdate");
            // needupdate must equal an enum constant's name exactly, and unknown text falls back
            // to noUpdate. Example: "forceUpdate" gives forceUpdate, while "ForceUpdate" and "yes"
            // give noUpdate.
            if (TextUtils.isEmpty(needUpdate) || needUpdate.equals(UpdateType.noUpdate.toString())) {
                updateType = UpdateType.noUpdate;
            } else if (needUpdate.equals(UpdateType.chooseUpdate.toString())) {
                updateType = UpdateType.chooseUpdate;
            } else if (needUpdate.equals(UpdateType.forceUpdate.toString())) {
                updateType = UpdateType.forceUpdate;
            } else if (needUpdate.equals(UpdateType.backgroundUpdate.toString())) {
                updateType = UpdateType.backgroundUpdate;
            } else {
                updateType = UpdateType.noUpdate;
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * @return the updateType
     */
    public final UpdateType getUpdateType() {
        return updateType;
    }

    /**
     * @param type the updateType to set
     */
    public final void setUpdateType(UpdateType type) {
        // A null type is accepted; toJson then leaves needupdate out, and parsing that output
        // gives noUpdate.
        this.updateType = type;
    }

    /**
     * @param updateInfo the updateInfo to set
     */
    public final void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
    
    /**
     * @return the updateVersion
     */
    public final String getUpdateVersion() {
        return updateVersion;
    }

    /**
     * @param version the updateVersion to set
     */
    public final void setUpdateVersion(String version) {
        this.updateVersion = version;
    }

    /**
     * @return the downloadUrl
     */
    public final String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * @param downloadUrl the downloadUrl to set
     */
    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * @return the updateDetail
     */
    public final String getUpdateDetail() {
        return updateDetail;
    }

    /**
     * @param updateDetail the updateDetail to set
     */
    public final void setUpdateDetail(String updateDetail) {
        this.updateDetail = updateDetail;
    }

    /**
     * @param fileSize the fileSize to set
     */
    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * @param fileMd5 the fileMd5 to set
     */
    public final void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }
    
    /**
     * Labels use m-prefixed names that differ from the field names; string fields are quoted and
     * print as null when unset.
     */
    @Override
    public final String toString() {
        return "VersionInfo{"
                + "mVersionUpdateType=" + this.updateType
                + ", mUpdateInfo='" + this.updateInfo + '\''
                + ", mUpdateVersion='" + this.updateVersion + '\''
                + ", mDownloadUrl='" + this.downloadUrl + '\''
                + ", mUpdateDetail='" + this.updateDetail + '\''
                + ", mFileSize=" + this.fileSize
                + ", mFileMd5='" + this.fileMd5 + '\''
                + '}';
    }
    
    /**
     * Keys mirror the constructor's, so the string form can be fed back into it. putOpt skips null
     * values, so unset strings are left out rather than written as JSON null, and parsing reads
     * them back as empty strings; fileSize is always written.
     */
    public final JSONObject toJson() {
        JSONObject jObject = null;
        try {
            jObject = new JSONObject();
            jObject.putOpt("downloadurl", downloadUrl);
            jObject.putOpt("updateversion", updateVersion);
            jObject.putOpt("updateinfo", updateInfo);
            jObject.putOpt("updatedetail", updateDetail);
            jObject.putOpt("filesize", fileSize);
            jObject.putOpt("filecheck", fileMd5);
            if (updateType != null) {
                jObject.putOpt("needupdate", updateType.toString());
            }
        } catch (Exception e) {
        }
        return jObject;
    }
}
