/*
 * Shows the cloud notes of one book, and lets the user delete, edit, share or export them.
 * onCreate reads a NoteBook or a book uuid from the intent and installs an empty NoteListAdapter.
 * A delayed task then asks CloudSyncManager for the notes, and loadCallback inserts date header
 * rows, builds noteBook if needed and hands the NoteData to the adapter. Row actions come back
 * through menuListener. Deletion first animates the visible rows, and exactly one animation
 * listener then removes the note from the adapter and lowers noteBook.noteCount. finish returns
 * noteBook, or else the uuid, to the caller under result code 5.
 */
package com.torbedor.iReader.cloud3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqNote;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyNoteBookContent;
import com.torbedor.read.kt.statistic.model.EnterMyNoteBookPage;

import ea.CloudSyncManager;
import ea.CloudSyncUtil;

import app.cloudlist.DeleteNoteCallback;
import app.cloudlist.NoteListAdapter;

import bean.OnCloudListener;
import cloud.NoteActionListener;
import cloud.NoteBook;
import cloud.NoteData;

import util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import li.StatisticsTracker;

import org.json.JSONObject;

public class ActivityBookNoteList extends ActivityBase {
    /**
     * Length in milliseconds of both the slide-out and the collapse animations.
     */
    public static final int ANIMATION_DURATION = 300;
    public ZYTitleBar titleBar;
    public NoteListView noteList;
    public NoteListAdapter noteAdapter;
    /**
     * Stays null until it comes from the starting intent or is built from the first download;
     * menuListener and finish read it.
     */
    public NoteBook noteBook = null;
    public NoteData noteData;
    public String bookUuid = "";
    /**
     * Set before the edit screen opens so that onActivityResult knows which adapter row to update.
     */
    public int selectedPosition;
    public OnCloudListener loadCallback = new OnCloudListener(){
        // Runs on the download callback's thread: date headers are inserted into element 0 there,
        // and only the adapter work is posted to mHandler.
        @Override
        public void onResult(ArrayList noteDataList) {
            // 从API获得的数据没有日期分界，先插入日期分隔项
            insertDateHeaders((NoteData) noteDataList.get(0));
            APP.hideProgressDialog();
            mHandler.post(()-> {
                noteData = (NoteData) noteDataList.get(0);
                // 合成noteBook
                if (noteBook == null) {
                    // A NoteBook passed in the intent is kept as is; otherwise one is built once
                    // from the first result.
                    buildNoteBook(noteData);
                }
                // 重新与适配器关联，呼叫适配器更新
                noteAdapter.setNoteData(noteData);
                noteAdapter.notifyDataSetChanged();
            });
        }

        // A failed download shows a network toast and closes the loading dialog, leaving the
        // adapter with no data.
        @Override
        public void onError(int errCode) {
            APP.showToast(R.string.tip_net_error);
            APP.hideProgressDialog();
        }

        @Override
        public void onSuccess(ArrayList result) {
            // The note download answers through onResult only.
        }
    };
    /**
     * Action ids map as follows: 1 deletes, 2 edits and 3 shares. Any other id does nothing except
     * send a tracking event with an empty action; noteBook must already be set, because the event
     * map reads its id and name.
     */
    public NoteActionListener menuListener = new NoteActionListener() {
        // 笔记列表项操作菜单
        @Override
        public void onAction(BookHighLight book, int actionId) {
            HashMap<String, String> map = new HashMap<>();
            map.put("bid", noteBook.bookId);
            map.put("name", noteBook.bookName);
            boolean summaryEmpty;
            String action = "";
            switch (actionId) {
                case 1:
                    BEvent.event("uc010101", map);
                    deleteNote(book);
                    action = "delete";
                    break;
                case 2:
                    BEvent.event("uc010102", map);
                    // The position is taken now so that the edited note can be written back to the
                    // same row when ActivityEditNote returns.
                    selectedPosition = noteAdapter.indexOfNote(book);
                    Intent intent = new Intent(ActivityBookNoteList.this, ActivityEditNote.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("HighLight", book);
                    intent.putExtras(bundle);
                    // Request code 5; onActivityResult reacts to result code 5 from the edit
                    // screen.
                    startActivityForResultWithLog(ActivityBookNoteList.this, intent, 5);
                    Util.overridePendingTransition(ActivityBookNoteList.this, R.anim.push_left_in, R.anim.push_left_out);
                    action = "edit";
                    break;
                case 3:
                    BEvent.event("uc010103", map);
                    // The book cover is expected at the cover directory under the book name with a
                    // .jpg suffix, and it is used as the share icon.
                    String path = PATH.getCoverDir() + noteBook.bookName + ".jpg";
                    try {
                        JSONObject object = new JSONObject();
                        object.put("pos", ShareUtil.getPosCloudnote());
                        BEvent.event("share", object.toString());
                    } catch (Exception e) {
                    }
                    MessageReqNote message = new MessageReqNote(getString(R.string.share_note_remark),
                                                                book.summary, book.remark, ShareUtil.getPosCloudnote(), ShareUtil.getTypeNote(),"");
                    message.mIconPath = path;
                    message.isHideEdit = false;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("id", String.valueOf(noteBook.bookId));
                        // The extra JSON marks remark as true only when the note has a non-empty
                        // remark; JSON errors are ignored and the share still goes ahead.
                        summaryEmpty = StringUtil.isNullString(book.remark);
                        object.put("remark", !summaryEmpty);
                        message.add(object.toString());
                    } catch (Exception e) {
                    }
                    Share.getInstance().onShare(ActivityBookNoteList.this, ShareEnum.NONE, message,
                            new ShareStatus());
                    action = "share";
                    break;
            }
            StatisticsTracker.track(new ClickMyNoteBookContent(action, noteBook.bookId, 0));
        }
    };
    private void deleteNote(BookHighLight book) {
        // The delete key combines the book id with the note's start and end positions, so it
        // identifies one highlight range.
        String summary = CloudSyncUtil.joinKey3(noteData.bookId, book.positionS, book.positionE);
        ArrayList<String> uuidList = new ArrayList<>();
        uuidList.add(summary);
        APP.showDialog(APP.getString(R.string.public_remove),
                              APP.getString(R.string.cloud_my_notebook_delete), (which, confirmed, extra, result) -> {
            // A negative result means the dialog was dismissed without a choice, so nothing is
            // deleted or cancelled.
            if (result < 0) {
                return;
            }
            Boolean remove = (Boolean) confirmed;
            if (remove) {
                // Only confirmation sends the delete. DeleteNoteCallback gets this activity and
                // the note, presumably to start the removal animation through
                // startRemoveAnimation.
                CloudSyncManager.getInstance().deleteNotes(2, noteBook.bookId, uuidList,
                new DeleteNoteCallback(ActivityBookNoteList.this, book));
            } else {
                CloudSyncManager.getInstance().cancel();
            }
        }, null);
    }
    /**
     * Clamps the count at zero; for example, 0 becomes -1 and is reset to 0.
     */
    private void decrementNoteIndex() {
        if (--noteBook.noteCount < 0) {
              noteBook.noteCount = 0;
        }
    }
    /**
     * Posted 800 ms after onCreate; by then loadNoteList has already installed the adapter that
     * loadCallback updates.
     */
    public Runnable loadTask = () -> {
        CloudSyncManager.getInstance().downloadNotes(bookUuid, loadCallback);
    };
    /**
     * The loading dialog's cancel action aborts the pending sync. The adapter starts with null
     * data and is filled later by loadCallback.
     */
    private void loadNoteList() {
        APP.showLoadingDialog(getString(R.string.cloud_load_my_notebook),
                               unlock-> CloudSyncManager.getInstance().cancel(),
                               null);
        noteAdapter = new NoteListAdapter(getApplicationContext(), null);
        noteList.setAdapter(noteAdapter);
        noteAdapter.setListener(menuListener);
    }
    /**
     * Walks the highlights in order and puts a header row in front of each one whose day differs
     * from the previous item's; the header carries only that item's style timestamp.
     */
    private void insertDateHeaders(NoteData noteData) {
        if (noteData == null || noteData.highlights == null) {
            return;
        }
        ArrayList<BookHighLight> highlights = noteData.highlights;
        // Starting at 0 makes sure the first item always gets a header, unless its day value is 0.
        int lastDay = 0;
        for (int i = 0; i < highlights.size(); ++i) {
            BookHighLight current = highlights.get(i);
            int currentDay = Util.getyyyyMMdd(current.style);
            // 日期变化了就插入一个日期分隔项
            if (lastDay != currentDay) {
                BookHighLight dateHead = new BookHighLight();
                dateHead.style = current.style;
                // After the insert, index i+1 holds the same note again; its day equals lastDay,
                // so no second header is added. For example, days A,A,B become H,A,A,H,B.
                highlights.add(i, dateHead);
            }
            lastDay = currentDay;
        }
    }
    private void buildNoteBook(NoteData noteData) {
        // 合成NoteBook
        noteBook = new NoteBook();
        noteBook.bookId = bookUuid;
        noteBook.bookName = noteData.bookName;
        noteBook.type = noteData.type;
        noteBook.updateTime = noteData.updateTime;
        noteBook.markCount = noteData.marks == null ? 0 : noteData.marks.size();
        // The count is one less than the list length, and that length already includes the
        // inserted header rows; for example, 5 rows give 4.
        noteBook.noteCount = (noteData.highlights == null || noteData.highlights.size() <= 0)
                ? 0 : (noteData.highlights.size() - 1);
        noteBook.readPercent = noteData.readPercent;
        noteBook.readPosition = noteData.readPosition;
    }
    /**
     * Writes the note text as UTF-8 to a .txt file named after the book in the note-book
     * directory, then tells the user where it went. Errors are only printed.
     */
    private void exportNote(NoteData note) {
        if (note == null) {
            return;
        }

        File mFile = null;
        FileOutputStream outStream = null;
        try {
            // When there are no highlights, the method returns before any file is created; the
            // finally block then has no stream to close.
            if (note.highlights == null || note.highlights.isEmpty()) {
                return;
            }
            String path = PATH.getNoteBook();
            if (!FILE.isDirExist(path)) {
                FILE.createDir(path);
            }
            String name = note.bookName + "-" + APP.getString(R.string.read_bz);
            String file = path + name + ".txt";
            mFile = new File(file);
            // createNewFile leaves an existing file alone, and FileOutputStream then truncates it,
            // so a second export overwrites the first.
            mFile.createNewFile();
            outStream = new FileOutputStream(mFile);

            byte[] bytes = buildNoteText(note).getBytes("UTF-8");
            outStream.write(bytes);
            // The message shows a relative display path built from the name, without the .txt
            // suffix.
            String temp = "iReaderOversea/NoteBook/" + name;
            String msg = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), temp);
            APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), msg, null, null);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The stream is closed even when writing or showing the dialog fails.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Builds the export and share text, walking the list from last to first, so output order is
     * the reverse of list order. For each note it writes the date, the summary, the remark and
     * then a blank line, all with CRLF endings.
     */
    private String buildNoteText(NoteData note) {
        StringBuilder builder = new StringBuilder();
        try {
            if (note == null || note.highlights == null || note.highlights.isEmpty())
                return builder.toString();
            ArrayList<BookHighLight> holder = note.highlights;
            BookHighLight item;
            for (int i = holder.size() - 1; i >= 0; --i) {
                item = holder.get(i);
                // 日期分隔项没有位置，跳过
                if (StringUtil.isEmptyText(item.positionS)) {
                    continue;
                }
                builder.append((String) DateFormat.format("yyyy-MM-dd",item.style));
                builder.append("\r\n");
                builder.append(String.format(APP.getString(R.string.cloud_note_summary), item.summary));
                builder.append("\r\n");
                // A missing remark is formatted as an empty string rather than the text "null".
                builder.append(String.format(APP.getString(R.string.cloud_note_remark),
                               StringUtil.isEmptyText(item.remark)?"":item.remark));
                builder.append("\r\n");
                builder.append("\r\n");
            }
        } catch (Exception e) {

        }
        // Any exception ends the loop early, and the text built up to that point is still
        // returned.
        return builder.toString();
    }
    /**
     * Shares the same text that export writes, under a subject made of the book name plus a fixed
     * suffix.
     */
    private void shareNote(NoteData note) {
        String name = note.bookName + "-" + APP.getString(R.string.read_bz);
        String text = buildNoteText(note);
        shareText(name, text);
    }
    private void shareText(String subject, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            Intent send = Intent.createChooser(intent, subject);
            // The chooser is used only for a null check; the ACTION_SEND intent itself is started
            // from APP.getCurrActivity().
            if (send == null) {
                return;
            }
            startActivityWithLog(APP.getCurrActivity(), intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called from the title-bar button with the current noteData, so a tap before loading finishes
     * shows the no-notes toast.
     */
    private void showNoteMenu(NoteData note) {
        if (note == null || note.highlights == null || note.highlights.size() == 0) {
            APP.showToast(R.string.cloud_tip_note_none);
            return;
        }
        ZYContextMenu menu = new ZYContextMenu(this);
        // Menu item ids 5 and 6 trigger export and share, and they log event values 1 and 2.
        menu.build(IMenu.initAliquotDAOCHUByCloud(), Gravity.START | Gravity.CENTER_VERTICAL, view-> {
            menu.dismiss();
            Aliquot item = (Aliquot) view.getTag();
            switch (item.mAliquotId) {
                case 5: {
                    // 导出
                    BEvent.event("uc0103", 1);
                    exportNote(note);
                    break;
                }
                case 6: {
                    // 分享
                    BEvent.event("uc0103", 2);
                    shareNote(note);
                    break;
                }
            }
        });
    }
    /**
     * Static entry point that lets code outside this class start the removal animation for a
     * deleted note.
     */
    public static void startRemoveAnimation(ActivityBookNoteList activity, BookHighLight bookHighLight) {
        activity.animateRemoveNote(bookHighLight);
    }
    // 以下是动画效果
    private void animateRemoveNote(BookHighLight bookHighLight) {
        // Finds the visible row for the note, slides it out, and moves the next row up into its
        // place. The child indexes are positions among visible rows only, so a note scrolled out
        // of view falls back to row 0.
        mHandler.post(() -> {
            int position = 0;
            int count = noteList.getChildCount();
            for (int i = 0; i < count; ++i) {
                View item = noteList.getChildAt(i);
                Object o = item.getTag();
                if (o instanceof NoteListAdapter.NoteHolder) {
                    NoteListAdapter.NoteHolder noteItem = (NoteListAdapter.NoteHolder) o;
                    if (noteItem.highlight.equals(bookHighLight)) {
                        // Rows match only when the highlight is equal and both its start and end
                        // positions match.
                        if (noteItem.highlight.positionS.equals(bookHighLight.positionS) && noteItem.highlight.positionE.equals(bookHighLight.positionE)) {
                            position = i;
                            break;
                        }
                    }
                }
            }

            View removedItem = noteList.getChildAt(position);
            View nextItem = noteList.getChildAt(position + 1);
            // The deleted row counts as the last one when nothing follows it, or when only a date
            // label row follows it.
            boolean deletedItemIsLast = (nextItem == null) || (nextItem.getTag() instanceof NoteListAdapter.LabelHolder && noteList.getChildAt(position + 2) == null);
            // When it is the last row, the slide-out's listener removes the data. Otherwise that
            // is done by the collapse listener, so the note is removed exactly once.
            animateRemove(removedItem, deletedItemIsLast, bookHighLight);

            if (!deletedItemIsLast) {
                // A label row between the deleted row and the next note moves up together with
                // that note.
                if (nextItem.getTag() instanceof NoteListAdapter.LabelHolder) {
                    View labelItem = nextItem;
                    nextItem = noteList.getChildAt(position + 2);
                    animateCollapse(nextItem, labelItem, removedItem.getMeasuredHeight(), bookHighLight);
                } else {
                    animateCollapse(nextItem, null, removedItem.getMeasuredHeight(), bookHighLight);
                }
            }
        });
    }
    private void animateRemove(View deleteItem, boolean directDeleteItem, BookHighLight deleteTarget) {
        if (deleteItem == null) {
            return;
        }
        // Slides the row right by its full measured width.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, deleteItem.getMeasuredWidth(), 0, 0);
        Interpolator decelerate = AnimationUtils.loadInterpolator(getApplicationContext(), R.anim.interpolator_decelerate);
        translateAnimation.setInterpolator(decelerate);
        translateAnimation.setDuration(ANIMATION_DURATION);
        deleteItem.startAnimation(translateAnimation);


        // Only a last-row removal attaches a data listener here; otherwise animateCollapse owns
        // the removal.
        if (directDeleteItem) {
            translateAnimation.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 删除对象
                    noteAdapter.removeNote(deleteTarget);
                    // The count is lowered so that the NoteBook returned by finish reflects the
                    // deletion.
                    decrementNoteIndex();
                    noteAdapter.notifyDataSetChanged();
                    // 如果删除完毕，则退出
                    if (noteAdapter.getCount() == 0) {
                        // When the list is empty, the screen closes after a 500 ms delay.
                        APP.getCurrHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Moves the following row, and the label row if there is one, up by the deleted row's height.
     * When the animation ends, it removes the note from the adapter.
     */
    private void animateCollapse(View collapseItem, View labelItem, int deleteHeight, BookHighLight deleteTarget) {
        if (collapseItem == null) {
            return;
        }

        if (labelItem != null) {
            TranslateAnimation labelAnimation = new TranslateAnimation(0, 0, 0, -deleteHeight);
            Interpolator decelerate = AnimationUtils.loadInterpolator(getApplicationContext(), R.anim.interpolator_decelerate);
            labelAnimation.setInterpolator(decelerate);
            labelAnimation.setDuration(ANIMATION_DURATION);
            labelItem.startAnimation(labelAnimation);
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -deleteHeight);
        Interpolator decelerate = AnimationUtils.loadInterpolator(getApplicationContext(), R.anim.interpolator_decelerate);
        translateAnimation.setInterpolator(decelerate);
        translateAnimation.setDuration(ANIMATION_DURATION);

        collapseItem.startAnimation(translateAnimation);

        translateAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noteAdapter.removeNote(deleteTarget);
                decrementNoteIndex();
                // 如果删除完毕，则退出
                if (noteAdapter.getCount() == 0) {
                    // An empty list closes the screen immediately, and the adapter is not
                    // refreshed first.
                    finish();
                } else {
                    noteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    // 以上是动画效果

    @Override
    public void finish() {
        // The caller gets the possibly updated NoteBook. When none was ever built, it gets the
        // uuid it passed in.
        Intent data = new Intent();
        if (noteBook != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("NoteBook", noteBook);
            data.putExtras(bundle);
        } else {
            data.putExtra("BookUuid", bookUuid);
        }
        // Result code 5 is set before super.finish so that the data reaches the caller.
        setResult(5, data);
        super.finish();

        // Sets the slide-right exit transition after the finish.
        Util.overridePendingTransition(ActivityBookNoteList.this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 from the edit screen is handled, and the request code is not checked.
        if (resultCode == 5) {
            // A result with no extras or no HighLight is ignored.
            if (data == null || data.getExtras() == null) {
                return;
            }
            BookHighLight book = (BookHighLight) data.getExtras().getSerializable("HighLight");
            if (book == null) {
                return;
            }
            // 同步Adapter内的内存数据
            noteAdapter.updateRemark(selectedPosition, book);
            noteAdapter.notifyDataSetChanged();
            // Writes the edited remark into the row chosen before editing, scrolls back to it and
            // uploads the change. The brand and model of the device form a single device label for
            // the upload.
            noteList.setSelection(selectedPosition);
            CloudSyncManager.getInstance().uploadHighLight(noteBook, book,
                    DeviceInfor.deviceBrand + DeviceInfor.deviceModel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A serialized NoteBook takes priority; without one, only the uuid is read and
            // noteBook is built after loading.
            NoteBook book = (NoteBook) intent.getSerializableExtra("NoteBook");
            if (book != null) {
                noteBook = book;
                bookUuid = noteBook.bookId;
            } else {
                bookUuid = intent.getStringExtra("BookUuid");
            }
        }
        setContentView(R.layout.cloud_note_book_list);

        noteList = (NoteListView) findViewById(R.id.cloudNoteBookList);

        titleBar = (ZYTitleBar) findViewById(R.id.cloud_titleBar);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        // The export button reads the noteData field when it is tapped, not when it is created.
        titleBar.setTitle(R.string.cloud_my_notebook_item)
                .addRightImage(R.id.title_tv_export, R.drawable.notebook_export, view-> showNoteMenu(noteData));

        // The download is delayed on mHandler, so loadNoteList below installs the adapter before
        // loadCallback uses it.
        mHandler.postDelayed(loadTask, 800);
        loadNoteList();
    }

    /**
     * Each time the list is shown, a page-view event is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 我的笔记本页面-列表
        StatisticsTracker.track(new EnterMyNoteBookPage());
    }

    /**
     * Logs the call, then starts the activity for a result; a null intent is dropped.
     */
    public static void startActivityForResultWithLog(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Logs the call, then starts the activity; a null intent is dropped.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
