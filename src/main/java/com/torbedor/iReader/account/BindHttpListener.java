/*
 * Routes HTTP events for a ThirdPartyBindTask back into that task. Event 5 carries the response as
 * a String, which the task parses and reports through onBindResult. Event 0, which the log labels
 * as an error, reports a failed bind with code -1. In both cases, if isStartTimeUnchanged() is
 * false, the outcome is dropped and onBundCancel fires instead; other event codes are ignored.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpsEventListener;

class BindHttpListener implements OnHttpsEventListener {
    final ThirdPartyBindTask owner;
    BindHttpListener(ThirdPartyBindTask owner){ this.owner=owner; }
@Override
public void onHttpEvent(int what, Object o)
    {
        switch (what)
        {
            case 5:
                if (owner.isStartTimeUnchanged())
                {
                    String jsonStr = (String) o;
                    boolean success = false;

                    success = owner.parseLoginResponse(jsonStr);

                    LOG.I("LOG", "Ret:" + success + " mErrorno:" + owner.code);

                    // onBindResult saves the cached login on success before forwarding the result,
                    // so success and owner.code are passed through it rather than straight to the
                    // callback.
                    if (owner.callback != null)
                        owner.onBindResult(success, owner.code);
                }
                else
                {
                   if (owner.callback != null){owner.callback.onBundCancel();}

                }

                break;
            case 0:

                LOG.I("LOG", "---HTTP.EVENT_ON_ERROR---");
                if (owner.isStartTimeUnchanged())
                {
                    if(owner.callback != null)
                        owner.callback.onBundComplete(false, -1);
                }
                else
                {
                    if (owner.callback != null)
                        owner.callback.onBundCancel();
                }
                break;
        }

    }
}
