/*
 * Gson maps a version-check reply into this object; its getters report whether an update is forced
 * and whether the installed version counts as the latest.
 */
package com.galdetia.doraemon.data.response;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    //是否强制
    @SerializedName("isForce")
    private boolean isForce;
    //当前版本
    @SerializedName("currentVersion")
    private String currentVersion;
    //是否最新版本
    @SerializedName("isLastestVersion")
    private boolean isLastestVersion;

    public boolean isForce() {
        return isForce;
    }

    public boolean isLatestVersion() {
        return isLastestVersion;
    }

}
