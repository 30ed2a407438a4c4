/*
 * Serializable holder for the app's saved settings and session: location, login, avatar, grid
 * order, region, two switches, data digests and ids. Several fields can be read under two getter
 * names that return the same value, so setting one field changes both, e.g. setLatitude changes
 * getLatitude and getX alike. The avatar passes through AppUtils in both directions, so getAvatar
 * decodes the stored text on every call.
 */
package com.ok619.bbx.core;

import android.graphics.Bitmap;

import com.ok619.bbx.util.AppUtils;

import java.io.Serializable;

/**
 * The app's saved state (BbxApplication.localInfo). Some values have a second getter name.
 */
public class SubmitFormData implements Serializable {
    /**
     * Kept fixed so saved objects still deserialize as long as the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;
    /**
     * The three login fields start empty rather than null; every other string field starts null.
     */
    private String userId = "";
    private String userName = "";
    private String password = "";
    // The avatar is kept as text because a Bitmap is not Serializable.
    private String avatar;
    private String gridOrder;
    private String launchTime;
    private String address;
    private String region;
    private String city;
    /**
     * Both switches are false on a new object.
     */
    private boolean firstEnabled;
    private boolean secondEnabled;
    private String zdkMd5;
    private String rankMd5;
    private String exitTime;
    private String phone;
    private String tempId;

    public double getLatitude() {
        return latitude;
    }

    /**
     * x is the latitude; getY returns the longitude.
     */
    public double getX() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getY() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return userId;
    }

    // The logged-in user's id, or null when no one is logged in.
    public String getLoginUser() {
        // A blank id (by AppUtils.isBlank) comes back as null, so callers only need a null check;
        // a new object returns null here.
        return AppUtils.isBlank(userId) ? null : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccountName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Bitmap getAvatar() {
        // Decoded from the stored text on every call.
        return AppUtils.decodeBitmap(avatar);
    }

    public void setAvatar(Bitmap bitmap) {
        avatar = AppUtils.encodeBitmap(bitmap);
    }

    public String getGridOrder() {
        return gridOrder;
    }

    /**
     * Returns the grid order string under a second name.
     */
    public String getTypeIds() {
        return gridOrder;
    }

    public void setGridOrder(String gridOrder) {
        this.gridOrder = gridOrder;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    /**
     * Returns the launch time under a second name; the tests set it to "1" for a later launch.
     */
    public String getLaunchFlag() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the address under a second name.
     */
    public String getTitleText() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegionType() {
        return region;
    }

    /**
     * Returns the region under a second name, as does getRegionType.
     */
    public String getAreaFilter() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isFirstEnabled() {
        return firstEnabled;
    }

    /**
     * Reads the same flag as isFirstEnabled.
     */
    public boolean isAutoUpdate() {
        return firstEnabled;
    }

    public void setFirstEnabled(boolean firstEnabled) {
        this.firstEnabled = firstEnabled;
    }

    public boolean isSecondEnabled() {
        return secondEnabled;
    }

    // The second switch shows only the local area's reports.
    public boolean isAreaFilterOff() {
        // True exactly when secondEnabled is false, so a new object returns true.
        return !secondEnabled;
    }

    public void setSecondEnabled(boolean secondEnabled) {
        this.secondEnabled = secondEnabled;
    }

    public String getZdkMd5() {
        return zdkMd5;
    }

    public void setZdkMd5(String zdkMd5) {
        this.zdkMd5 = zdkMd5;
    }

    public String getRankMd5() {
        return rankMd5;
    }

    public void setRankMd5(String rankMd5) {
        this.rankMd5 = rankMd5;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }
}
