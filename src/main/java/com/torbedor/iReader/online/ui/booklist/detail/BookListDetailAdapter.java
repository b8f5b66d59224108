/*
 * List adapter for a book list's detail page. getView binds each ReplenishItem row, and
 * bindItemListeners attaches small listener objects that call back into the adapter's
 * package-private methods. The mine flag picks the layout. The owner sees the recommendation text,
 * and outside normal edit status sees an inline editor whose changes are buffered in each item's
 * extra fields. Other users see collapsible text plus shelf and booklist buttons. Delete and
 * add-to-shelf go through BooklistApi, and their listeners report back through dismissProgress or
 * the DeleteHandler. notifyDataSetChanged copies editStatus from an ActivityDetailEdit host and
 * posts a task that clears every item's buffered edit.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.TextProgressDialog;
import com.torbedor.read.R;

import util.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class BookListDetailAdapter extends DetailListAdapter {

    private final static int DEFAULT_TYPE = 0;

    /**
     * When true, getView copies an item's buffered edit (extra.text) into its author field before
     * binding, but only if extra.edited is set.
     */
    private boolean editMode;

    /**
     * Any value other than STATUS_NORMAR makes owner rows show the inline editor instead of the
     * read-only text.
     */
    public ActivityDetailEdit.EditStatus editStatus = ActivityDetailEdit.EditStatus.STATUS_NORMAR;

    /**
     * A value of 1 hides the nomination-reason line in every row. Any other value shows it.
     */
    private int listType;

    /**
     * Chooses the owner or visitor branch in both getView and bindItemListeners.
     */
    private boolean mine;
    /**
     * DeleteBookListener sends successful deletes here, so the list is changed on this handler's
     * looper thread and not in the network callback.
     */
    Handler handler = new DeleteHandler(this);



    /**
     * 13 dp converted to pixels once, when the class is first loaded.
     */
    private static final int dividerPaddingPx;

    static {
        dividerPaddingPx = Util.dipToPixel2(APP.getAppContext(),13);
    }

    /**
     * Screen density, used to scale the bounds of the shelf button icon.
     */
    private float density;


    Activity activity;

    /**
     * Items, context and key go to DetailListAdapter. deleteBook later sends key as the list id,
     * and openBookDetail logs it as "bklist".
     */
    public BookListDetailAdapter(ArrayList<StringTriple> items, Activity context, boolean isMine, String key) {
        super(context, items, key);
        activity = context;
        mine = isMine;
        density = APP.getAppContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // editStatus is read before super.notifyDataSetChanged so that rows bound for this change
        // see the host's current status.
        if (activity != null && activity instanceof ActivityDetailEdit) {
            editStatus = ((ActivityDetailEdit) activity).getEditStatus();
        }
        super.notifyDataSetChanged();
        // The reset is posted to the application handler and not run inline. So every item's
        // buffered edit is cleared on a later message, not during this call.
        IreaderApplication.getInstance().getHandler().post(new ResetEditStateTask(this));

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row inflates the layout, caches its views in a ViewHolder stored as the tag, and
        // sets a CoverDrawable placeholder built from the bundled cover bitmap. Recycled rows
        // reuse both.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.booklist_detail_item, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.book_cover_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.book_name_tv);
            holder.authorView = (TextView) convertView.findViewById(R.id.book_author_tv);
            holder.refereeView = (TextView) convertView.findViewById(R.id.book_referee_tv);
            holder.likeView = (TextView) convertView.findViewById(R.id.book_like_number);
            // 推荐语
            holder.introView = (ExpandableTextView) convertView.findViewById(R.id.book_intruduce_tv);
            holder.expandButton = (TextView) convertView.findViewById(R.id.expand_gather_tv);
            holder.introEditView = (ViewEditText) convertView.findViewById(R.id.book_intruduce_etv);
            holder.shelfButton = (ViewCenterDrawableTV) convertView.findViewById(R.id.book_add_to_bookshelf_tv);
            holder.playlistButton = (TextView) convertView.findViewById(R.id.book_add_to_booklist_tv);
            holder.addBookLayout = (LinearLayout) convertView.findViewById(R.id.add_book_ll);
            holder.bookLayout = (LinearLayout) convertView
                    .findViewById(R.id.book_ll);
            VolleyLoader volleyLoader = VolleyLoader.getInstance();
            Bitmap coverBmp = volleyLoader.get(activity, R.drawable.booklist_channel_cover);
            com.torbedor.iReader.app.ui.CoverDrawable expressDrawable = new com.torbedor.iReader.app.ui.CoverDrawable(activity, null, coverBmp, null, -1);
            holder.coverView.setImageDrawable(expressDrawable);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReplenishItem node = (ReplenishItem) items.get(position);
        // A null item returns the view without binding it, so a recycled view keeps the content of
        // its earlier row.
        if (node == null) {
            return convertView;
        }
        // In edit mode a pending edit is written into author, so the edited text becomes the
        // item's stored recommendation.
        if (editMode && node.extra.edited) {
            node.author = node.extra.text;
        }
        // 书名
        holder.nameView.setText(PATH.getBookNameNoQuotation(node.second));
        // 作者
        String authorStr = String.format(APP.getString(R.string.booklist_author_format), node.first);
        holder.authorView.setText(Html.fromHtml(authorStr));

        if (listType == 1) {
            holder.refereeView.setVisibility(View.GONE);
        } else {
            //提名理由
            String refereeStr = String.format(APP.getString(R.string.booklist_referee_format), node.title);
            holder.refereeView.setText(Html.fromHtml(refereeStr));
        }

        // Owner rows show the recommendation either as plain text (normal status) or in the inline
        // editor (any other status).
        if (isMine()) {//User as the client
            holder.introView.setFromDeail(false);
            if (editStatus == ActivityDetailEdit.EditStatus.STATUS_NORMAR) {
                holder.introView.setVisibility(View.VISIBLE);
                holder.introEditView.setVisibility(View.GONE);
                String label = node.author;
                // An empty recommendation shows a prompt string in the highlight colour. Non-empty
                // text uses the normal colour.
                if (TextUtils.isEmpty(label)) {
                    holder.introView.setText(APP.getString(R.string.booklist_detail_write_description));
                    holder.introView.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
                } else {
                    holder.introView.setText(label);
                    holder.introView.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
                }
            } else {
                holder.addBookLayout.setVisibility(View.GONE);
                holder.introView.setVisibility(View.GONE);
                holder.introEditView.setVisibility(View.VISIBLE);
                String labelWrite = node.author;
                String text = "";
                // The editor's starting text is the buffered edit if extra.edited is set,
                // otherwise the stored author text, otherwise empty. For example, author "abc"
                // with no edit gives "abc", and any edit gives extra.text.
                if (TextUtils.isEmpty(labelWrite) && !node.extra.edited) {
                    text = "";
                } else if (TextUtils.isEmpty(labelWrite) && node.extra.edited) {
                    text = node.extra.text;
                } else if (!TextUtils.isEmpty(labelWrite) && node.extra.edited) {
                    text = node.extra.text;
                } else if (!TextUtils.isEmpty(labelWrite)) {
                    text = node.author;
                }
                // The old listener is removed before the text is set, and one bound to this node
                // is added only afterwards. This keeps a change raised while the editor is filled
                // from reaching a listener for another row's item.
                holder.introEditView.setListener(null);
                holder.introEditView.clearFocus();
                holder.introEditView.setText(text);
                // Stops the list from taking touches meant for the editor. See
                // InterceptTouchListener.
                holder.introEditView.setOnTouchListener(new InterceptTouchListener(this));
                // If introView carries a Boolean true tag, the cursor moves to the end of the
                // text. The tag is cleared straight after, so this happens once per setting.
                if (holder.introView.getTag() != null)
                    if ((Boolean) (holder.introView.getTag())) {

                        Editable editable = holder.introEditView.getText();
                        if (editable != null) {
                            String str = holder.introEditView.getText().toString();
                            holder.introEditView.setSelection(str.length());
                        }
                    }
                holder.introView.setTag(null);
                holder.introEditView.setListener(new EditTextListener(this, labelWrite, node));
            }
            // Owner rows never show the add-book area, and their like view is shown empty.
            holder.addBookLayout.setVisibility(View.GONE);
            holder.likeView.setText("");
            holder.likeView.setVisibility(View.VISIBLE);
        } else {//Other users as the client
            // This branch expects author to be non-null. It keeps at most the first 240 characters
            // and removes every CRLF pair. The result is written back to the item, so later binds
            // start from the shortened text.
            if (node.author.length() >= 240) {
                node.author = node.author.substring(0, 240);
            }
            node.author = node.author.replace("\r\n", "");
            holder.introView.setText(node.author);
            holder.introView.setPadding(0, 0, 0, 0);
            holder.introView.setBackgroundColor(APP.getResources().getColor(R.color.book_list_book_and_replenish_item_bg));
            // pending holds the expanded state that ExpandClickListener stores. A recycled row
            // therefore shows the right line limit and button label for its item.
            if (node.pending) {
                holder.introView.setMaxLines(ExpandableTextView.expandedMaxLines);
                holder.expandButton.setText(APP.getString(R.string.booklist_detail_up));
            } else {
                holder.introView.setMaxLines(ExpandableTextView.defaultMaxLines);
                holder.expandButton.setText(APP.getString(R.string.booklist_detail_deploy));
            }

            holder.introView.setIsExpanded(node.pending);

            holder.expandButton.setVisibility(View.VISIBLE);

            // Disabled items get the grey icon and grey text. AddToBookshelfClickListener also
            // ignores their clicks.
            if (!node.isEnabled()) {
                VolleyLoader volleyLoader = VolleyLoader.getInstance();
                Bitmap temp = volleyLoader.get(APP.getAppContext(), R.drawable.booklist_add_to_bookshelf_unable);
                BitmapDrawable shelfDrawable = new BitmapDrawable(temp);
                // The bounds are the intrinsic size times density. For example, a width of 24 at
                // density 2.0 gives a 48 px wide icon.
                shelfDrawable.setBounds(0, 0, (int) (shelfDrawable.getIntrinsicWidth() * density), (int) (shelfDrawable.getIntrinsicHeight() * density));
                holder.shelfButton.setTextColor(APP.getResources().getColor(R.color.book_list_d8d8d8));
                holder.shelfButton.setCompoundDrawables(shelfDrawable, null, null, null);
            } else {
                VolleyLoader volleyLoader = VolleyLoader.getInstance();
                Bitmap temp = volleyLoader.get(APP.getAppContext(), R.drawable.booklist_add_to_bookshelf);
                BitmapDrawable shelfDrawable = new BitmapDrawable(temp);
                shelfDrawable.setBounds(0, 0, (int) (shelfDrawable.getIntrinsicWidth() * density), (int) (shelfDrawable.getIntrinsicHeight() * density));
                holder.shelfButton.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
                holder.shelfButton.setCompoundDrawables(shelfDrawable, null, null, null);
            }
        }

        // 获取封面路径
        holder.coverPath = PATH.getImageSaveDir() + MD5.md5(node.second + node.third);
        // 先从缓存中取出Bitmap，如果缓存中没有再发起网络图片请求
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.coverPath);
        Drawable d1 = holder.coverView.getDrawable();
        // The cover is updated only while the image view still holds a CoverDrawable. Any other
        // drawable is left as it is.
        if (d1 != null && d1 instanceof com.torbedor.iReader.app.ui.CoverDrawable) {
            com.torbedor.iReader.app.ui.CoverDrawable coverDrawable = ((com.torbedor.iReader.app.ui.CoverDrawable) d1);
            // If BitmapUtil reports the cached bitmap as recycled, the placeholder is restored and
            // the image is requested from node.from. The reply goes to DetailImageListener
            // together with this holder and drawable.
            if (BitmapUtil.isBitmapRecycled(bitmap)) {
                coverDrawable.resetImage(holder.coverView);
                VolleyLoader.getInstance().get(node.from, holder.coverPath, new DetailImageListener(this, holder, coverDrawable));
            } else {
                coverDrawable.setBitmap(bitmap);
                coverDrawable.invalidateSelf();
            }
        }
        bindItemListeners(holder, node, position);
        return convertView;
    }

    /**
     * New listener objects are made on every bind so that each one holds the current row's node
     * and position. Recycled views would otherwise act on the item they showed before.
     */
    private void bindItemListeners(ViewHolder holder, ReplenishItem node, int position) {

        if (isMine()) {
            holder.introView.setOnClickListener(new EditClickListener(this, node));
            holder.likeView.setOnClickListener(new ItemClickListener(this, node, position));
            holder.coverView.setOnClickListener(new ActionClickListener(this, node));
        } else {
            holder.bookLayout.setOnClickListener(new ItemActionClickListener(this, node));
            holder.shelfButton.setOnClickListener(new AddToBookshelfClickListener(this, node));
            holder.playlistButton.setOnClickListener(new AddToBooklistClickListener(this, node));
            holder.expandButton.setOnClickListener(new ExpandClickListener(this, holder, node));
        }
    }

    /**
     * Liked items open by ISBN and others by book id, both taken from third. The Two variants are
     * used inside ActivityDetailEdit, the One variants elsewhere. The "bookView" event logs the
     * list key, the id under "ISBN" or "bid", and "ismine" as "1".
     */
    void openBookDetail(ReplenishItem node) {

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("bklist", key);
        if (node.isLiked()) {
            if (activity != null && activity instanceof ActivityDetailEdit) {
                BookListHelper.openIsbnViewTwo(node.third);
            } else {
                BookListHelper.openIsbnViewOne(node.third);
            }

            data.put("ISBN", node.third);
        } else {
            if (activity != null && activity instanceof ActivityDetailEdit) {

                BookListHelper.openBookViewTwo(node.third);
            } else {
                BookListHelper.openBookViewOne(node.third);

            }
            data.put("bid", node.third);
        }
        data.put("ismine", "1");
        BEvent.event("bookView", data);
    }


    /**
     * Liked items are deleted by getIsbnLabel, others by third. DeleteBookListener receives the
     * node and position so that it can pass a success on to handler.
     */
    void deleteBook(ReplenishItem node, int position) {
        BooklistApi booklistApi = new BooklistApi();
        String bookId = node.isLiked() ? node.getIsbnLabel() : node.third;
        booklistApi.deleteBook(key, bookId, new DeleteBookListener(this, node, position));
    }


    /**
     * 添加至全局书单
     */
    final void addToBooklist(ReplenishItem node) {

        // Logs bklistPlus_click with page 1. It then starts the bookshelf task with a one-element
        // array: the ISBN label for liked items, the book id otherwise.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("page", "1");
        BEvent.event("bklistPlus_click", data);
        if (node.isLiked()) {
            APP.startBookshelfTask(new String[]{node.getIsbnLabel()}, null);
        } else {
            APP.startBookshelfTask(new String[]{String.valueOf(node.third)}, null);
        }
    }

    /**
     * 添加书到书架
     */
    final void addToBookshelf(ReplenishItem node) {

        // Logs the event, shows a progress dialog that a touch outside cannot close, then sends
        // the request. AddShelfListener closes the dialog on both success and failure.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("page", String.valueOf(1));
        BEvent.event("bkshelfAdding", data);
        showProgress(APP.getAppContext().getResources().
                getString(R.string.bksh_dialog_processing), new EmptyDismissListener(this));
        BooklistApi booklistApi = new BooklistApi();
        booklistApi.requestOneKeyDown(node.third, new AddShelfListener(this));
    }


    private boolean isMine() {
        return mine;
    }


    /**
     * Per-row view cache stored as the convertView tag. coverPath holds the cache key of the cover
     * last bound to the row.
     */
    static class ViewHolder {
        ImageView coverView;
        String coverPath;
        private TextView nameView;
        private TextView authorView;
        private TextView refereeView;
        private TextView likeView;
        // 推荐语
        ExpandableTextView introView;
        // 展开/收起
        TextView expandButton;
        // 添加到书架
        private ViewCenterDrawableTV shelfButton;
        // 添加到书单
        private TextView playlistButton;
        //书单编辑
        private ViewEditText introEditView;

        private LinearLayout addBookLayout;
        //书和推荐语
        private LinearLayout bookLayout;
    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    /**
     * Callback type taken by ViewEditText.setListener. EditTextListener implements it to buffer
     * inline edits.
     */
    interface OnTextChangedListener {

        void onTextChanged(View view, CharSequence s);
    }


    /**
     * Shows a two-button confirmation. DeleteConfirmListener calls deleteBook only for a positive
     * answer.
     */
    final void confirmDelete(ReplenishItem node, int position) {
        APP.showTwoTextDialog(APP.getString(R.string.public_remove_confirm), APP.getString(R.string.file_delete), new DeleteConfirmListener(this, node, position), null);
    }


    public void setListType(int listType) {
        this.listType = listType;
    }


    /**
     * At most one progress dialog is held. dismissProgress sets this back to null.
     */
    private TextProgressDialog progressDialog;


    /**
     * If a dialog is already showing, only its message is updated, so repeated calls do not stack
     * dialogs. The dismiss listener is replaced on every call.
     */
    private void showProgress(String text, DialogInterface.OnDismissListener listener) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        } else {
            progressDialog = new TextProgressDialog(activity);
            progressDialog.setMessage(text);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        progressDialog.setOnDismissListener(listener);
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when nothing was showing, so the next showProgress always
        // builds a new dialog.
        progressDialog = null;
    }
}
