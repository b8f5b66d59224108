/*
 * Handles the fee-info HTTP response for the TXT reader: it stores the book's fee unit from the
 * JSON body and asks for the fee page to be refreshed.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONObject;

class FeeInfoHttpListener implements OnHttpsEventListener
{
    final Activity_BookBrowser_TXT activity;
    FeeInfoHttpListener(Activity_BookBrowser_TXT activity) {this.activity = activity;}

    @Override
    public void onHttpEvent(int event, Object param)
    {
        switch(event)
        {
            // Event 0, and any event other than 5, does nothing.
            case 0:
                break;
            case 5:
                if(param == null)
                {
                    return;
                }

                // param must be the response text as a String. Example: {"body":{"fee_unit":2}}
                // sets sourceType to 2, and a body without fee_unit gives 0.
                String json = (String) param;
                // If the text is not JSON or has no body object, the exception ends in the empty
                // catch; sourceType keeps its old value and no refresh is posted.
                try
                {
                    JSONObject root = new JSONObject(json);
                    JSONObject body = root.optJSONObject("body");
                    activity.sourceType = body.optInt("fee_unit");

                    // The refresh is posted to the activity's handler and is skipped when there is
                    // none.
                    if(activity.mHandler != null)
                    {
                        activity.mHandler.post(new FeePageRefreshTask(this));
                    }
                }
                catch(Exception e)
                {
                }
                break;
        }
    }
}
