/*
 * Handles the reply to a request whose success makes the book list visible only to its owner. A
 * body whose "msg" equals "ok" in any case sets ActivityDetailEdit.resultChanged, shows a toast
 * and posts ShowInvisibleIconRunnable to the owner's activity. Event 0, a null body, or a body
 * that can't be parsed shows the update-failed toast.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import org.json.JSONObject;

class SelfSeeResultListener implements OnHttpsEventListener {
        final VisibilityChoiceListener owner;
        
        SelfSeeResultListener(VisibilityChoiceListener owner) {
            super();
            this.owner = owner;
        }

        @Override
        public void onHttpEvent(int eventId, Object obj) {
            // Event 0 fails in the else branch; ids other than 0 and 5 are ignored.
            if (eventId != 0) {
                switch (eventId) {
                    case 5:
                        try {
                            if (obj != null) {
                                // A non-String obj, malformed JSON or a missing "msg" key throws
                                // and is caught below.
                                if ("ok".equalsIgnoreCase(new JSONObject((String) obj).getString("msg"))) {
                                    ActivityDetailEdit.resultChanged = true;
                                    APP.showToast(APP.getString(R.string.booklist_detail_name_self_see));
                                    owner.edit.runOnUiThread(new ShowInvisibleIconRunnable(this));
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
