/*
 * Binds each book of a book list to a row, in one of two modes fixed at construction: editable,
 * where the description can be typed in and a row can be deleted, and read-only, where the intro
 * is shortened and expandable and the book can be added to the shelf or to a book list. While
 * editing, unsaved text is kept per item in pendingEdit. getView shows that text in place of the
 * stored description, and notifyDataSetChanged clears it later on a posted task. Covers are looked
 * up in a cache keyed by MD5 of name plus id under the image directory, and a late download is
 * applied only if the row still shows the same book. A delete confirmed by the server is routed
 * through the handler, which removes the item and asks the edit activity to refresh.
 */
package cd;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.online.ui.booklist.detail.ExpandableTextView;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewEditText;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import cover.CoverDrawable;
import re.BaseContentDialog;
import com.torbedor.net.HttpChannel;
import shelf.BookshelfManager;
import util.BitmapUtil;

public class BookListDetailAdapter extends BookListBaseAdapter {
    /**
     * 13 dp converted to pixels once, when the class loads, using the application context.
     */
    public static final int PADDING_PX = Util.dipToPixel2(APP.getAppContext(), 13);
    /**
     * Set once in the constructor; selects the edit branch or the read-only branch in both getView
     * and bindClickListeners.
     */
    public boolean editable;
    /**
     * Screen density read once; used to scale the add-to-shelf icon bounds.
     */
    public float density;
    /**
     * Message code sent to handler once the server reports a delete with code 0.
     */
    public static final int MSG_DELETE_SUCCESS = 0;

    /**
     * When true, getView copies a changed pending edit into item.description before binding the
     * row.
     */
    public boolean pageMode;
    /**
     * A value of 1 hides the referee line; any other value fills it from item.referee.
     */
    public int layoutType;
    public Activity activity;
    /**
     * Refreshed from ActivityDetailEdit on every notifyDataSetChanged; STATUS_NORMAR shows the
     * read-only intro, and any other status shows the edit field.
     */
    public ActivityDetailEdit.EditStatus editStatus = ActivityDetailEdit.EditStatus.STATUS_NORMAR;

    public BookListDetailAdapter(ArrayList<BookEntry> items, Activity activity, boolean editable, String listId) {
        super(activity, items, listId);
        this.activity = activity;
        this.editable = editable;
        // Uses the application context's display metrics, so the value does not depend on the
        // passed activity.
        density = APP.getAppContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public void notifyDataSetChanged() {
        // Reads the activity's current edit status before rebinding, so the next getView calls
        // pick the matching layout.
        if (activity != null && activity instanceof ActivityDetailEdit) {
            editStatus = ((ActivityDetailEdit) activity).getEditStatus();
        }
        super.notifyDataSetChanged();
        // The pending-edit reset is posted rather than run inline, so it happens as a later
        // message on the application handler; every dataset change therefore drops all unsaved
        // edits once that message runs.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        BookListItem item = (BookListItem) items.get(i);
                        // Null entries in items are skipped rather than reset.
                        if (item != null) {
                            item.pendingEdit.changed = false;
                            item.pendingEdit.text = "";
                        }
                    }
                }
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Views are looked up only when a new row is inflated; recycled rows reuse the
            // ViewHolder stored in the tag.
            convertView = inflater.inflate(R.layout.booklist_detail_item, null);
            holder.setCoverIv((ImageView) convertView.findViewById(R.id.book_cover_iv));
            holder.setNameTv((TextView) convertView.findViewById(R.id.book_name_tv));
            holder.setAuthorTv((TextView) convertView.findViewById(R.id.book_author_tv));
            holder.setRefereeTv((TextView) convertView.findViewById(R.id.book_referee_tv));
            holder.setLikeTv((TextView) convertView.findViewById(R.id.book_like_number));
            holder.setIntroTv((ExpandableTextView) convertView.findViewById(R.id.book_intruduce_tv));
            holder.setExpandTv((TextView) convertView.findViewById(R.id.expand_gather_tv));
            holder.setEditIntro((ViewEditText) convertView.findViewById(R.id.book_intruduce_etv));
            holder.setAddShelfTv((ViewCenterDrawableTV) convertView.findViewById(R.id.book_add_to_bookshelf_tv));
            holder.setAddBooklistTv((TextView) convertView.findViewById(R.id.book_add_to_booklist_tv));
            holder.setAddBookLl((LinearLayout) convertView.findViewById(R.id.add_book_ll));
            holder.setBookLayout((LinearLayout) convertView.findViewById(R.id.book_ll));
            // The placeholder is a CoverDrawable set once per inflated row; later cover loads draw
            // into this same drawable instead of replacing it.
            Bitmap placeHolderBitmap = VolleyLoader.getInstance().get(activity, R.drawable.booklist_channel_cover);
            final CoverDrawable placeholder = new CoverDrawable(activity, null, placeHolderBitmap, null, -1);
            holder.getCoverIv().setImageDrawable(placeholder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BookListItem item = (BookListItem) items.get(position);
        // A null item leaves the row unbound, so a recycled view keeps the previous book's
        // content.
        if (item == null) {
            return convertView;
        }

        if (pageMode) {
            // The pending text is copied into the description but the pending flag is not reset
            // here; notifyDataSetChanged's posted task does that.
            if (item.pendingEdit.changed) {
                item.description = item.pendingEdit.text;
            }
        }
        holder.getNameTv().setText(PATH.getBookNameNoQuotation(item.name));
        // The author and referee format strings are rendered as HTML, so markup in the resource
        // strings takes effect.
        String intro = String.format(APP.getString(R.string.booklist_author_format), item.author);
        holder.getAuthorTv().setText(Html.fromHtml(intro));
        if (layoutType == 1) {
            holder.getRefereeTv().setVisibility(View.GONE);
        } else {
            String rec = String.format(APP.getString(R.string.booklist_referee_format), item.referee);
            holder.getRefereeTv().setText(Html.fromHtml(rec));
        }

        if (isEditable()) {
            holder.getIntroTv().setFromDeail(false);
            // In normal status an empty description shows a prompt string in the highlight color
            // instead of blank text.
            if (editStatus == ActivityDetailEdit.EditStatus.STATUS_NORMAR) {
                holder.getIntroTv().setVisibility(View.VISIBLE);
                holder.getEditIntro().setVisibility(View.GONE);
                final String description = item.description;
                if (TextUtils.isEmpty(description)) {
                    holder.getIntroTv().setText(APP.getString
                            (R.string.booklist_detail_write_description));
                    holder.getIntroTv().setTextColor(APP.getResources().getColor
                            (R.color.book_list_E8554D));

                } else {
                    holder.getIntroTv().setText(description);
                    holder.getIntroTv().setTextColor(APP.getResources().getColor
                            (R.color.book_list_tag_and_user_name));
                }
            } else {
                holder.getAddBookLl().setVisibility(View.GONE);
                holder.getIntroTv().setVisibility(View.GONE);
                holder.getEditIntro().setVisibility(View.VISIBLE);
                final String description = item.description;
                // an unsaved edit takes precedence over the stored description
                String s = "";
                // Example: description "abc" with a pending change "abd" shows "abd"; an empty
                // description with no pending change shows "".
                if (TextUtils.isEmpty(description) && !item.pendingEdit.changed) {
                    s = "";
                } else if (TextUtils.isEmpty(description) && item.pendingEdit.changed) {
                    s = item.pendingEdit.text;
                } else if (!TextUtils.isEmpty(description) && item.pendingEdit.changed) {
                    s = item.pendingEdit.text;
                } else if (!TextUtils.isEmpty(description)) {
                    s = item.description;
                }

                // The old listener still captures the item that previously used this recycled row,
                // so it is removed before setText; otherwise the new text could be recorded as a
                // pending edit on the wrong item.
                holder.getEditIntro().setListener(null);
                holder.getEditIntro().clearFocus();
                holder.getEditIntro().setText(s);

                // While a finger is down the parent list may not intercept, so the field can
                // scroll its own text; returning false lets the edit field still handle the event.
                holder.getEditIntro().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_UP:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        return false;
                    }
                });

                // A Boolean true tag on the intro view moves the cursor to the end of the text;
                // the tag is then cleared so this happens only on one bind.
                if (holder.getIntroTv().getTag() != null) {
                    if ((Boolean) holder.getIntroTv().getTag()) {
                        if (holder.getEditIntro().getText() != null) {
                            String content = holder.getEditIntro().getText().toString();
                            holder.getEditIntro().setSelection(content.length());
                        }
                    }
                }
                holder.getIntroTv().setTag(null);

                // Compares the typed text with the description captured at bind time. Example:
                // with description "abc", typing "abcd" stores changed=true and text "abcd", and
                // going back to "abc" resets it. With no description, empty text clears the
                // pending state.
                holder.getEditIntro().setListener(new TextChangeListener() {
                    @Override
                    public void onTextChanged(View view, CharSequence charSequence) {
                        if (TextUtils.isEmpty(description)) {
                            if (TextUtils.isEmpty(charSequence)) {
                                item.pendingEdit.changed = false;
                                item.pendingEdit.text = "";
                            } else {
                                item.pendingEdit.changed = true;
                                item.pendingEdit.text = charSequence.toString();
                            }
                        } else {
                            if (description.equals(charSequence)) {
                                item.pendingEdit.changed = false;
                                item.pendingEdit.text = "";
                            } else {
                                item.pendingEdit.changed = true;
                                item.pendingEdit.text = charSequence.toString();
                            }
                        }

                        // Warns at 100 or more characters, but only while the field has focus, so
                        // text set by code does not raise the toast.
                        if (charSequence.length() >= 100 && view.isFocused()) {
                            APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 100)));
                        }
                    }
                });
            }
            // In editable mode the like view is emptied and shown because its click is used as the
            // delete action.
            holder.getAddBookLl().setVisibility(View.GONE);
            holder.getLikeTv().setText("");
            holder.getLikeTv().setVisibility(View.VISIBLE);

        } else {
            // Requires a non-null description. It is cut to its first 240 characters and then
            // stripped of CRLF pairs; both changes are written back to the item, so they persist
            // across later binds.
            if (item.description.length() >= 240)
                item.description = item.description.substring(0, 240);
            item.description = item.description.replace("\r\n", "");
            holder.getIntroTv().setText(item.description);
            holder.getIntroTv().setPadding(0, 0, 0, 0);
            holder.getIntroTv().setBackgroundColor(APP.getResources().getColor(R.color.book_list_book_and_replenish_item_bg));
            // The expanded state is read from the item, so a recycled row shows this book's state,
            // not the previous one's.
            if (item.expanded) {
                holder.getIntroTv().setMaxLines(ExpandableTextView.MAX_LINES_EXPANDED);
                holder.getExpandTv().setText(APP.getString(R.string.booklist_detail_up));
            } else {
                holder.getIntroTv().setMaxLines(ExpandableTextView.MAX_LINES_COLLAPSED);
                holder.getExpandTv().setText(APP.getString(R.string.booklist_detail_deploy));
            }
            holder.getIntroTv().setIsExpanded(item.expanded);
            holder.getExpandTv().setVisibility(View.VISIBLE);
            // The icon is only greyed when the book cannot be added; the click handler checks
            // canAddToShelf again.
            if (!item.canAddToShelf()) {
                Bitmap bitmap = VolleyLoader.getInstance()
                        .get(APP.getAppContext(), R.drawable.booklist_add_to_bookshelf_unable);
                BitmapDrawable bd = new BitmapDrawable(bitmap);
                // Bounds are the intrinsic size times density, e.g. a 20 px wide bitmap at density
                // 2 gets 40 px.
                bd.setBounds(0, 0, (int) (bd.getIntrinsicWidth() * density), (int) (bd.getIntrinsicHeight() * density));
                //必须设置图片大小，否则不显示
                holder.getAddShelfTv().setTextColor(APP.getResources().getColor(
                        R.color.book_list_d8d8d8));
                holder.getAddShelfTv().setCompoundDrawables(bd, null, null, null);
            } else {
                Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.booklist_add_to_bookshelf);
                BitmapDrawable bd = new BitmapDrawable(bitmap);
                bd.setBounds(0, 0, (int) (bd.getIntrinsicWidth() * density), (int) (bd.getIntrinsicHeight() * density));
                //必须设置图片大小，否则不显示
                holder.getAddShelfTv().setTextColor(APP.getResources().getColor(
                        R.color.book_list_tag_and_user_name));
                holder.getAddShelfTv().setCompoundDrawables(bd, null, null, null);
            }

        }

        // The cache key is stored on the holder so the asynchronous callback can tell whether this
        // row still shows the same book.
        holder.setCoverUrl(PATH.getImageSaveDir() + MD5.md5(item.name + item.id));
        Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(holder.getCoverUrl());

        Drawable dd = holder.getCoverIv().getDrawable();
        // Only the CoverDrawable placed at inflation is updated; any other drawable leaves the
        // cover untouched.
        if (dd instanceof CoverDrawable) {
            final CoverDrawable placeholder = (CoverDrawable) dd;
            if (BitmapUtil.isInvalid(bmp)) {
                // no usable cached cover: load it and apply only if the holder still shows this book
                placeholder.attachView(holder.getCoverIv());
                final ViewHolder bookHolder = holder;
                // Downloads from item.coverUrl and caches the result under the holder's key.
                VolleyLoader.getInstance().get(item.coverUrl, holder.getCoverUrl(), new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (!BitmapUtil.isInvalid(response.bitmap)) {
                            // If the row was recycled for another book, its key no longer matches
                            // and the bitmap is discarded.
                            if (response.cacheKey.equals(bookHolder.getCoverUrl())) {
                                placeholder.showBitmap(response.bitmap, holder.getCoverIv());
                                placeholder.invalidateSelf();
                            }
                        }
                    }
                });
            } else {
                // A valid cached bitmap is applied immediately, without a download.
                placeholder.setBitmap(bmp);
                placeholder.invalidateSelf();
            }
        }


        // Listeners are bound again on every bind because they capture the current item and
        // position.
        bindClickListeners(holder, item, position);

        return convertView;
    }


    /**
     * Editable rows get intro, delete and cover clicks; read-only rows get row, shelf, book-list
     * and expand clicks.
     */
    private void bindClickListeners(final ViewHolder holder, final BookListItem item, final int position) {
        if (isEditable()) {
            holder.getIntroTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Description editing is delegated to ActivityDetailEdit; with any other
                    // activity the click does nothing.
                    if (activity != null && activity instanceof ActivityDetailEdit) {
                        ((ActivityDetailEdit) activity).editDescription(item);
                    }

                }
            });
            holder.getLikeTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(item, position);
                }
            });

            holder.getCoverIv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBookDetail(item);
                }
            });
        } else {
            // In read-only mode the whole book layout opens the book's detail.
            holder.getBookLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBookDetail(item);
                }
            });

            holder.getAddShelfTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button stays clickable when the book cannot be added, so this check is
                    // what stops the request.
                    if (item.canAddToShelf()) {
                        addToBookshelf(item);
                    }
                }
            });

            holder.getAddBooklistTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBookPlusClick(item);
                }
            });

            holder.getExpandTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggled state is saved into the item so rebinding keeps it, and it is
                    // reported as tg "1" for expanded and "0" for collapsed.
                    holder.getIntroTv().toggleExpand();
                    item.expanded = holder.getIntroTv().isExpanded();
                    HashMap<String, String> params = new HashMap<String, String>();
                    if (item.expanded) {
                        holder.getExpandTv().setText(APP.getString(R.string.booklist_detail_up));
                        params.put("tg", "1");
                    } else {
                        holder.getExpandTv().setText(APP.getString(R.string.booklist_detail_deploy));
                        params.put("tg", "0");
                    }
                    BEvent.event("bklistRecom_click", params);

                }
            });
        }
    }

    /**
     * 书单点击加号
     */
    private void onBookPlusClick(BookListItem path) {

        // ISBN items are added by their ISBN book id; other items use their id.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", 1 + "");
        BEvent.event("bklistPlus_click", params);

        if (path.isIsbn()) {
            APP.addToBookList(new String[]{path.getIsbnBookId()}, null);
        } else {
            APP.addToBookList(new String[]{path.id + ""}, null);
        }
    }

    /**
     * 加到书架
     */
    private void addToBookshelf(BookListItem item) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", 1 + "");
        BEvent.event("bkshelfAdding", params);

        // The dismiss listener does nothing; it only replaces any listener left from an earlier
        // call.
        showProgressDialog(APP.getAppContext().getResources().getString(R.string.bksh_dialog_processing), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

        BookListRequest request = new BookListRequest();
        request.addToBookshelf(item.id, new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel channel, int what, Object msg) {

                // 0: the request failed, 5: the response arrived
                switch (what) {
                    // A failed request shows a toast and closes the dialog.
                    case 0:
                        APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                        dismissProgressDialog();
                        break;
                    case 5:
                        // The dialog is closed before parsing; a null message ends with no toast
                        // at all.
                        dismissProgressDialog();
                        if (msg != null) {
                            try {
                                String json = (String) msg;
                                JSONObject obj = new JSONObject(json);
                                // The book object is taken from command.Data; a missing key or bad
                                // JSON falls into the catch and shows the failure toast.
                                obj = obj.getJSONObject("command");
                                obj = obj.getJSONObject("Data");
                                BookshelfManager.INSTANCE
                                        .addBook(obj, false, false);
                            } catch (Exception e) {
                                APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                            }
                        }
                        break;
                    default:
                        break;
                }

            }

        });

    }

    private boolean isEditable() {
        return editable;
    }


    /**
     * 删除确认
     */
    private void confirmDelete(final BookListItem item, final int position) {
        APP.showConfirmDialog(APP.getString(R.string.public_remove_confirm), APP.getString(R.string.file_delete), new ListenerDialogEvent() {

            @Override
            public void onEvent(int type, Object data, Object extra, int btn) {// 删除
                // Events of type 2 are ignored; otherwise the delete runs only when data is
                // Boolean true.
                if (type == 2) {
                    return;
                }

                if (data != null && (boolean) data) {// 删除
                    deleteBookNote(item, position);
                }
            }
        }, null);
    }

    private void deleteBookNote(final BookListItem item, final int position) {
        BookListRequest request = new BookListRequest();


        // Uses the same id choice as adding to a book list: the ISBN book id for ISBN items,
        // otherwise the item id.
        String requestId = item.isIsbn() ? item.getIsbnBookId() : item.id;

        request.deleteBook(listId, requestId, new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel channel, int what, Object msg) {

                // 0: the request failed, 5: the response arrived
                switch (what) {
                    // A transport failure shows the failure toast; nothing is removed.
                    case 0:
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        break;
                    case 5:
                        try {
                            if (msg != null) {
                                String json = (String) msg;
                                JSONObject obj = new JSONObject(json);
                                int errorCode = obj.getInt("code");
                                // A JSON code of 0 means success; any other code shows the
                                // server's msg text.
                                if (errorCode == 0) {
                                    Message ms = Message.obtain();
                                    ms.what = MSG_DELETE_SUCCESS;
                                    ms.obj = item;
                                    ms.arg1 = position;
                                    // The removal is handed to handler, which was created with the
                                    // adapter and so runs on that thread's looper rather than
                                    // inside this HTTP callback.
                                    handler.sendMessage(ms);
                                } else {
                                    APP.showToast(obj.getString("msg"));
                                }
                            } else {
                                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                            }
                        } catch (Exception e) {
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Removes the item by object equality, not by arg1. For ActivityDetailEdit it sets the static
     * changed and refresh flags and then calls refreshBookList.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELETE_SUCCESS:
                    BookListItem item = (BookListItem) msg.obj;
                    items.remove(item);
                    APP.showToast(APP.getString(R.string.delete_bookNote_SUCC));
                    if (activity != null && activity instanceof ActivityDetailEdit) {
                        ActivityDetailEdit.sListChanged = true;
                        ActivityDetailEdit.sNeedRefresh = true;
                        ((ActivityDetailEdit) activity).refreshBookList();
                    }
                    break;
            }
        }
    };


    /**
     * Holds the views of one row plus coverUrl, which getView sets to the image cache key that the
     * cover callback compares.
     */
    public static class ViewHolder {
        public String coverUrl;

        public ImageView coverIv;
        public TextView nameTv;
        public TextView authorTv;
        public TextView refereeTv;
        public TextView likeTv;
        public ExpandableTextView introTv;
        public TextView expandTv;
        public ViewEditText editIntro;
        public ViewCenterDrawableTV addShelfTv;
        public TextView addBooklistTv;
        public LinearLayout addBookLl;
        public LinearLayout bookLayout;



        //-----------------------setting、getting------------------------------------------------
        public TextView getLikeTv() {
            return likeTv;
        }

        public void setLikeTv(TextView likeTv) {
            this.likeTv = likeTv;
        }

        public LinearLayout getBookLayout() {
            return bookLayout;
        }

        public ViewCenterDrawableTV getAddShelfTv() {
            return addShelfTv;
        }

        public ExpandableTextView getIntroTv() {
            return introTv;
        }

        public TextView getRefereeTv() {
            return refereeTv;
        }

        public TextView getNameTv() {
            return nameTv;
        }

        public TextView getAuthorTv() {
            return authorTv;
        }

        public LinearLayout getAddBookLl() {
            return addBookLl;
        }

        public TextView getAddBooklistTv() {
            return addBooklistTv;
        }

        public TextView getExpandTv() {
            return expandTv;
        }

        public ViewEditText getEditIntro() {
            return editIntro;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public ImageView getCoverIv() {
            return coverIv;
        }

        public  void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public  void setCoverIv(ImageView coverIv) {
            this.coverIv = coverIv;
        }

        public  void setNameTv(TextView nameTv) {
            this.nameTv = nameTv;
        }

        public  void setAuthorTv(TextView authorTv) {
            this.authorTv = authorTv;
        }

        public  void setRefereeTv(TextView refereeTv) {
            this.refereeTv = refereeTv;
        }

        public  void setIntroTv(ExpandableTextView introTv) {
            this.introTv = introTv;
        }

        public  void setExpandTv(TextView expandTv) {
            this.expandTv = expandTv;
        }

        public  void setEditIntro(ViewEditText editIntro) {
            this.editIntro = editIntro;
        }

        public  void setAddShelfTv(ViewCenterDrawableTV addShelfTv) {
            this.addShelfTv = addShelfTv;
        }

        public  void setAddBooklistTv(TextView addBooklistTv) {
            this.addBooklistTv = addBooklistTv;
        }

        public  void setAddBookLl(LinearLayout addBookLl) {
            this.addBookLl = addBookLl;
        }

        public  void setBookLayout(LinearLayout bookLayout) {
            this.bookLayout = bookLayout;
        }
    }

    /**
     * ISBN items and other items open through different helpers, with in-edit variants used inside
     * ActivityDetailEdit. The bookView event carries bklist, ISBN or bid, and ismine set to "1".
     */
    private void openBookDetail(BookListItem item) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bklist", listId);
        if (item.isIsbn()) {
            if (activity != null && activity instanceof ActivityDetailEdit) {
                BookListHelper.openIsbnBookInEdit(item.id);
            } else {
                BookListHelper.openIsbnBook(item.id);
            }
            params.put("ISBN", item.id);
        } else {
            if (activity != null && activity instanceof ActivityDetailEdit) {
                BookListHelper.openBookInEdit(item.id);
            } else {
                BookListHelper.openBook(item.id);
            }
            params.put("bid", item.id);
        }
        params.put("ismine", "1");
        BEvent.event("bookView", params);
    }


    /**
     * Takes effect on the next bind of each row.
     */
    public void setPageMode(boolean pageMode) {
        this.pageMode = pageMode;
    }

    /**
     * Takes effect on the next bind of each row.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Callback given to ViewEditText; getView uses it to record the pending edit for that row's
     * item.
     */
    public interface TextChangeListener {
        public void onTextChanged(View v, CharSequence s);
    }

    /**
     * At most one dialog is tracked; showProgressDialog reuses it while it is showing.
     */
    public BaseContentDialog progressDialog;

    private void showProgressDialog(String message, DialogInterface.OnDismissListener listener) {
        // If a dialog is already showing, only its message changes; a new one cannot be cancelled
        // by touching outside it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        } else {
            progressDialog = new BaseContentDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        // The dismiss listener is replaced on every call, whether the dialog was reused or new.
        progressDialog.setOnDismissListener(listener);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Always cleared, so the next show creates a new dialog.
        progressDialog = null;
    }
}
