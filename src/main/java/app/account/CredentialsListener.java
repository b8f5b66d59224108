/*
 * Callback receiving two key strings, accessKey and dentyKey.
 */
package app.account;

public interface CredentialsListener {
    void onCredentials(String accessKey, String dentyKey);
}
