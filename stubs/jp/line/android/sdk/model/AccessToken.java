// Stand-in for the LINE SDK (jp.line; sign-in is not rebuilt here): every login ends cancelled.
package jp.line.android.sdk.model;

public final class AccessToken {
    public final String mid;
    public final String accessToken;
    public final long expire;

    public AccessToken(String mid, String accessToken, long expire) {
        this.mid = mid;
        this.accessToken = accessToken;
        this.expire = expire;
    }
}
