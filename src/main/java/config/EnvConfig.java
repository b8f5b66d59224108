package config;

import xd.RetrofitClient;

/**
 * The network environment picked in the test settings ("test_config_env": debug or release).
 */
public class EnvConfig {

    /**
     * Rebuilds the shared API client, so the environment just saved is used by the next request.
     */
    public static void reload() {
        RetrofitClient.resetRetrofit();
    }
}
