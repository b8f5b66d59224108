/*
 * Contract for loading a token, which may fail with ErrorAuthFailure, and for saving one.
 */
package x9;

import com.torbedor.iReader.cache.base.ErrorAuthFailure;

public interface AuthTokenProvider {

    String load() throws ErrorAuthFailure;

    void save(String token);
}
