/*
 * Runnable that thirdPartyLogin posts for type "qq". It builds a ThirdPartyBindTask with an
 * AuthorizeCallback parsed from the request JSON and the shared default account listener, then
 * starts authorization for "qq".
 */
package app.download;

import com.torbedor.iReader.account.AuthorManager;
import com.torbedor.iReader.account.ThirdPartyBindTask;
import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

class QqLoginTask implements Runnable {
    
    final JsAccountBridge jsBridge;
    final JSONObject params;

    QqLoginTask(JsAccountBridge jsBridge, JSONObject params) {
        this.jsBridge = jsBridge;
        this.params = params;
    }

    @Override
    public void run() {
        ThirdPartyBindTask task = new ThirdPartyBindTask();
        // The request JSON is turned back into text here, and AuthorizeCallback parses it again to
        // read its fields.
        task.setCallback(new JsAccountBridge.AuthorizeCallback(params.toString()));
        task.setChangeListener(JsAccountBridge.defaultAccountListener);
        new AuthorManager(task).startAuthor(APP.getAppContext(), "qq");
    }
}
