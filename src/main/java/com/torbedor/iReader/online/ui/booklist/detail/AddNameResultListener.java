/*
 * Handles the reply to a request whose success switches the book list's replenish toggle to open.
 * A body whose "msg" equals "ok" in any case sets the shared ActivityDetailEdit.resultChanged
 * flag, shows a toast and posts ReplenishOpenRunnable to the owner's activity. Event 0, a null
 * body, or a body that can't be parsed shows the update-failed toast.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import org.json.JSONObject;

class AddNameResultListener implements OnHttpsEventListener {
    /**
     * Its edit field is the activity used for toasts' follow-up view work.
     */
    final  VisibilityChoiceListener owner;
    
    AddNameResultListener(VisibilityChoiceListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int eventId, Object obj) {
        if (eventId != 0) {
            // Ids other than 0 and 5 are ignored.
            switch (eventId) {
                case 5:
                    try {
                        if (obj != null) {
                            // A non-String obj, malformed JSON or a missing "msg" key throws and
                            // lands in the catch below.
                            if ("ok".equalsIgnoreCase(new JSONObject((String) obj).getString("msg"))) {
                                ActivityDetailEdit.resultChanged = true;
                                APP.showToast(APP.getString(R.string.booklist_detail_name_can_add));
                                owner.edit.runOnUiThread(new ReplenishOpenRunnable(this));
                                return;
                            }
                            // Any other msg returns with no toast.
                            return;
                        }
                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                        return;
                    } catch (Exception e) {
                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                        return;
                    }
                default:
                    return;
            }
        } else {
            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
        }
    }
}
