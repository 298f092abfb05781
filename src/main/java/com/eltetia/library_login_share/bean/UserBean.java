/*
 * Describes a user together with their app and device: app identity and channel, profile fields
 * from login, and device details read from android.os.Build. The device fields are captured when
 * the bean is created and can be re-read through the refresh methods. The other fields start empty
 * and are filled by setters.
 */
package com.eltetia.library_login_share.bean;

import android.os.Build;

// 用户信息实体类
public class UserBean {
    private String pkgName = ""; // 包名
    private String appName = ""; // 应用程序名称
    private String appChannel = ""; // app渠道

    private String nickname = ""; // 昵称
    private String openId = ""; // +标记编号
    private String gender = ""; // 性别
    private String country = ""; // 国家
    private String province = ""; // 省市
    private String city = ""; // 城市
    /**
     * loginChannel is a String here, while UserInfoBean holds it as an int, so copying between the
     * two needs a conversion.
     */
    private String loginChannel = ""; // 登陆渠道
    private String brand = Build.BRAND;
    private String model = Build.MODEL;
    private String product = Build.PRODUCT;
    private String versionSystem = Build.VERSION.RELEASE; // Android版本号
    /**
     * Takes the first entry of SUPPORTED_ABIS when the bean is created; setCpuAbi can override it.
     */
    private String cpuAbi = Build.SUPPORTED_ABIS[0]; // CPU架构

    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
    
    public final void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }
    
    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setCity(String city) {
        this.city = city;
    }
    
    public final void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }
    
    public final void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }
    
    /**
     * Each refresh method overwrites its field with the current Build value, replacing any value
     * stored earlier.
     */
    public final void refreshVersionSystem() {
        this.versionSystem = Build.VERSION.RELEASE;
    }
    
    public final void refreshModel(){
        this.model = Build.MODEL;
    }
    
    public final void refreshBrand(){
        this.brand = Build.BRAND;
    }
    
    public final void refreshProduct() {
        this.product = Build.PRODUCT;
    }
}
