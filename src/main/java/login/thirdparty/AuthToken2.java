/*
 * Mutable record of one platform login; key holds the platform name given at construction.
 */
package login.thirdparty;

public class AuthToken2 {
    public String uid;
    public String accessToken;
    public long expiresIn;
    public String key;
    public String unionId;

    public AuthToken2(String key) {
        this.key = key;
    }
}
