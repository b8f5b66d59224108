/*
 * Mutable holder for a user's VIP and profile values, read and written only through plain getters
 * and setters. No setter validates or converts its input, so numbers may be negative and strings
 * null; unset ints read 0 and unset references read null.
 */
package app.vip;

import com.torbedor.iReader.account.vip.VipAccountInfo;

public class VipInfo {

    private int vipLevel;

    private int vipType;

    private String vipTitle;

    private int vipStatus;

    /**
     * Profile strings are stored as given; both empty and null values are kept.
     */
    private String userName;
    private String nickName;
    private int score;
    private String avatarUrl;
    private String phone;
    private String email;

    /**
     * Stored by reference: setVipInfo keeps the caller's object and getVipInfo returns that same
     * object, so a change made through either side is seen by both.
     */
    private VipAccountInfo vipInfo;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipTitle() {
        return vipTitle;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public VipAccountInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipAccountInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * level, points and coins are kept apart from vipLevel and score; setting one group never
     * updates the other.
     */
    private int level;

    private int points;

    private int coins;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
