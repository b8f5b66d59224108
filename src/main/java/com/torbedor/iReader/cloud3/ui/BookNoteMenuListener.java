/*
 * Handles the per-note menu in the note list. Every action first logs an event with the book id
 * and name. Type 1 deletes the highlight, and type 2 opens ActivityEditNote for a result with
 * request code 5. Type 3 builds a MessageReqNote from the note's summary and remark and opens the
 * share flow. Any other type value does nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqNote;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import org.json.JSONObject;

import cloudbean.AdapterListener;
import util.StringUtils;

class BookNoteMenuListener implements AdapterListener {
    final ActivityBookNoteList activity;

    BookNoteMenuListener(ActivityBookNoteList activityBookNoteList) {
        this.activity = activityBookNoteList;
    }

    @Override
    public void onMenuAction(BookHighLight bookHighLight, int type) {
        // The bid/name map reads noteBook before the switch, so noteBook must already be set for
        // any menu action.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bid", activity.noteBook.bookId);
        hashMap.put("name", activity.noteBook.bookName);
        switch (type) {
            case 1:
                //删除笔记
                BEvent.event("uc010101", hashMap);
                activity.deleteHighlight(bookHighLight);
                break;
            case 2:
                //编辑笔记
                BEvent.event("uc010102", hashMap);
                // The note's adapter index is saved on the activity before the edit screen opens,
                // with the highlight passed to it as a serializable extra.
                activity.selectedPosition = activity.noteAdapter.indexOfHighlight(bookHighLight);
                Intent intent = new Intent(activity, ActivityEditNote.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("HighLight", bookHighLight);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 5);
                Util.overridePendingTransition(activity, R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case 3:
                BEvent.event("uc010103", hashMap);
                // The share icon path is the cover directory plus the book name and ".jpg"; for
                // example, a book named X gives coverDir + "X.jpg".
                String uri = PATH.getCoverDir() + activity.noteBook.bookName + ".jpg";
                // Errors while building the share-position event JSON are swallowed, so the share
                // itself still goes ahead.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("pos", ShareUtil.getPosCloudnote());
                    BEvent.event("share", obj.toString());
                } catch (Exception e) {
                }
                MessageReqNote msg = new MessageReqNote(activity.getString(R.string.share_note_remark), bookHighLight.summary,
                        bookHighLight.remark, ShareUtil.getPosCloudnote(), ShareUtil.getTypeNote(), "");
                msg.mIconPath = uri;
                msg.isHideEdit = false;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", String.valueOf(activity.noteBook.bookId));
                    // "remark" is true only when the note has non-empty remark text, and the book
                    // id is sent as a string.
                    jsonObject.put("remark", !StringUtils.isEmpty(bookHighLight.remark));
                    msg.add(jsonObject.toString());
                } catch (Exception e) {
                }
                // The share starts with ShareEnum.NONE and a new ShareStatus, once the message
                // carries its icon path, editable flag and JSON extra.
                Share.getInstance().onShare(activity, ShareEnum.NONE, msg, new ShareStatus());
                break;
            default:
                break;
        }
    }
}
