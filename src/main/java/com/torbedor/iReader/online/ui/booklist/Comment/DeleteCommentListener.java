/*
 * Handles the server's answer to a delete request. For event type 5 the body is parsed as JSON.
 * Code 0 shows a success toast and posts DeleteCommentTask to remove the row, and any other code
 * shows the server's msg. Type 0, null data or unparsable JSON show the failure toast; other types
 * are ignored.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCommentListener implements OnHttpsEventListener{
    final int                position;
    final CommentAdapter2  owner;
    
    DeleteCommentListener(CommentAdapter2  owner,int position){
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void onHttpEvent(int type, Object data) {
        switch (type) {
        case 5:
            if (data != null) {
                try {
                    JSONObject jsonO = new JSONObject((String) data);
                    int code = jsonO.getInt("code");
                    if (code == 0) {
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
                        // The row removal is posted to the current handler rather than done inside
                        // this callback.
                        APP.getCurrHandler().post(new DeleteCommentTask(this));
                    } else {
                        APP.showToast(jsonO.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                }
            }else {
                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
            }
            break;
        case 0:
            APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
            break;
        default:
            break;
        }
    }

}
