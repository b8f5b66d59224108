/*
 * Account change listener that approves every change: both hooks return true whatever the old and
 * new values are.
 */
package app.download;

import com.torbedor.iReader.account.AccountChangeListener;

final class DefaultAccountListener implements AccountChangeListener {

    @Override
    public boolean onBeforeAccountChange(String old, String now) {
        return true;
    }

    @Override
    public boolean onAfterAccountChange(String old, String now) {
        return true;
    }
    
}
