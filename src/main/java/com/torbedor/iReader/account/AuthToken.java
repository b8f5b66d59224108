/*
 * Holds the outcome of an authorisation (user id, token, expire time and a status code) and
 * carries it across processes as a Parcelable. The Parcel constructor and readFromParcel read the
 * four fields in the order writeToParcel writes them; readFromParcel refills an existing instance,
 * the form AIDL uses for out and inout parameters.
 */
package com.torbedor.iReader.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AuthToken implements Parcelable {

    public static final Parcelable.Creator<AuthToken> CREATOR = new Parcelable.Creator<AuthToken>() {
        @Override
        public AuthToken createFromParcel(Parcel in) {
            return new AuthToken(in);
        }

        @Override
        public AuthToken[] newArray(int size) {
            return new AuthToken[size];
        }
    };
    /**
     * Status codes are not interpreted here; status defaults to 0, and AccountService copies it
     * from server tokens, invalid ones included.
     */
    public static final int STATUS_NEG_1 = -1;
    public static final int STATUS_NEG_10 = -10;
    public static final int STATUS_NEG_11 = -11;
    public static final int STATUS_NEG_12 = -12;

    public static final int STATUS_NEG_100 = -100;
    public static final int STATUS_NEG_101 = -101;
    public static final int STATUS_NEG_102 = -102;
    public static final int STATUS_NEG_103 = -103;
    public static final int STATUS_NEG_104 = -104;
    public static final int STATUS_NEG_500 = -500;
    public String userId; // 用户ID
    public String token; // 用户token
    /**
     * Seconds remaining, as AccountService reads and writes it.
     */
    public long expireTime; // token时间
    public int status = 0;// 状态

    public AuthToken() {
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Valid means userId and token are both non-null and non-empty; expireTime and status play no
     * part, so an expired token still counts as valid.
     */
    public boolean isValid() {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token))
            return true;
        else
            return false;
    }

    /**
     * Field order must match writeToParcel: userId, token, expireTime, status.
     */
    public AuthToken(Parcel in) {
        userId = in.readString();
        token = in.readString();
        expireTime = in.readLong();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(token);
        dest.writeLong(expireTime);
        dest.writeInt(status);
    }

    public void setExpireTime(long expiresIn) {
        this.expireTime = expiresIn;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same order as the Parcel constructor, but overwrites this instance in place.
     */
    public void readFromParcel(Parcel in) {
        userId = in.readString();
        token = in.readString();
        expireTime = in.readLong();
        status = in.readInt();
    }
}
