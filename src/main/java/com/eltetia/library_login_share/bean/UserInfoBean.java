/*
 * Holds the profile data from a third-party login, filled field by field from the provider's reply
 * and passed to LoginCallback.submitLogin by WeChat login. String fields start empty, except
 * url_avatar, which starts null.
 */
package com.eltetia.library_login_share.bean;

// 获取的用户信息
public class UserInfoBean {
    private String openId = ""; // +标记编号
    private String nickname = ""; // 昵称
    private String gender = ""; // 性别
    private String country = ""; // 国家
    private String province = ""; // 省市
    private String city = ""; // 城市
    /**
     * Starts as null, unlike the other strings, so code reading getUrlAvatar must handle null when
     * no avatar was set.
     */
    private String url_avatar; // 头像
    /**
     * WeChat login stores 1 here.
     */
    private int loginChannel; // 登陆渠道
    // 登录设置过期时间的毫秒时间
    private long expiration;

    public final String getCity() {
        return city;
    }

    public final String getCountry() {
        return country;
    }

    public final String getGender() {
        return gender;
    }
    
    public final int getLoginChannel() {
        return loginChannel;
    }
    
    public final String getNickname() {
        return nickname;
    }

    public final String getOpenId() {
        return openId;
    }

    public final String getProvince() {
        return province;
    }

    public final String getUrlAvatar() {
        return url_avatar;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }
    
    public final void setLoginChannel(int loginChannel) {
        this.loginChannel = loginChannel;
    }
    
    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setUrlAvatar(String url_avatar) {
        this.url_avatar = url_avatar;
    }

}
