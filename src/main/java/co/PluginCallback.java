/*
 * Contract a plugin implements so the host can query values by method name, forward lifecycle,
 * size and map events, and check readiness.
 */
package co;

import java.util.HashMap;

public interface PluginCallback {

    Object getValue(String method);

    void onStop();

    void onStart();

    void onEvent(HashMap<String, Object> map);

    void onStringEvent(HashMap<String, String> map);

    void onSizeChanged(int width, int height);

    void onResume();

    void onPause();

    boolean isReady();
}
