/*
 * Binds the rows of a book list's replenish section, where each row shows a cover, title, author,
 * source, a comment excerpt and a like count, and some rows carry a section tag. getView reuses a
 * ViewHolder kept in the row's tag, takes the cover from a bitmap cache or loads it
 * asynchronously, and sets three click handlers: the comment opens the comment page, the center
 * area opens the book, and the like area sends an upvote. The count field, set through setCount,
 * marks where the second group of rows begins and decides which rows show a tag. Row data and the
 * inflater come from BookListBaseAdapter.
 */
package booklist;

import com.torbedor.net.HttpChannel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import bookcomment.BookComment;
import commentpage.CommentPageLauncher;
import cover.CoverDrawable;
import http.HttpResponse;
import imageutil.BitmapUtils;

public class BookListReplenishAdapter extends BookListBaseAdapter{
    
    public Context context;
    /**
     * Book list id and name handed to the comment page, kept apart from the inherited listId that
     * the click events log and the upvote sends.
     */
    public String bookListId;
    public String bookListName;
    public int screenWidth;
    public static int padding = Util.dipToPixel2(APP.getAppContext(), 20);
    /**
     * Number of rows in the first (hottest) group; 0 means there is no such group and only the
     * first row gets the newest tag.
     */
    public int count = 0;
    
    public BookListReplenishAdapter(Context context, ArrayList<BookListItem> list, String listId, String bookListId, String bookListName) {
        super(context, list, listId);
        this.context = context;
        this.bookListId = bookListId;
        this.bookListName = bookListName;
        screenWidth = DeviceInfor.DisplayWidth();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.booklist_detail_replenish_item2, null);
            ViewHolder.setTagTv(holder, (TextView) convertView.findViewById(R.id.tag_tv));
            holder.coverIv = (ImageView)convertView.findViewById(R.id.booklist_replenish_iv);
            holder.centerLayout = (LinearLayout)convertView.findViewById(R.id.booklist_repelenish_center_ll);
            ViewHolder.setBookNameTv(holder, (TextView)convertView.findViewById(R.id.booklist_replenish_bookname));
            ViewHolder.setAuthorName(holder, (TextView)convertView.findViewById(R.id.booklist_author_name));
            holder.fromNameTv = (TextView)convertView.findViewById(R.id.booklist_from_name);
            holder.commentTv = (TextView)convertView.findViewById(R.id.replenish_comment_tv);
            holder.likeNumTv = (TextView)convertView.findViewById(R.id.booklist_like_num_tv);
            holder.likeLayout = (LinearLayout)convertView.findViewById(R.id.do_like_ll);
            
            // A placeholder cover is wrapped in a CoverDrawable once per inflated row; later binds
            // reuse this drawable and only swap its bitmap, which is why the bind below looks for
            // a CoverDrawable.
            Bitmap cover = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
            CoverDrawable coverDrawable = new CoverDrawable(context, null, cover, null, -1);
            holder.coverIv.setImageDrawable(coverDrawable);
            
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Final copies so the anonymous listeners can capture the holder and item of this bind.
        final ViewHolder viewHolder = holder;
        final BookListItem item = items.get(position);
        // A null entry leaves the row showing whatever it was last bound to.
        if (item == null) {
            return convertView;
        }
        bindReplenishTag(position, holder);
        
        // The cover cache key is the image save directory plus the MD5 of name followed by bookId,
        // so one book always maps to one key; it is stored on the holder so the async callback can
        // check that the row still shows this book.
        ViewHolder.setBookId(holder, PATH.getImageSaveDir() + MD5.md5(item.name + item.bookId));
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(ViewHolder.getBookId(holder));
        Drawable d;
        d = holder.coverIv.getDrawable();
        if (d instanceof CoverDrawable) {
            final CoverDrawable coverDefaultDrawable = (CoverDrawable) d;
            // Cache hit draws the bitmap at once; otherwise the drawable is attached to the
            // ImageView and the image is fetched from coverUrl under the same key.
            if (!BitmapUtils.isInvalid(bitmap)) {
                coverDefaultDrawable.setBitmap(bitmap);
                coverDefaultDrawable.invalidateSelf();
            }else{
                coverDefaultDrawable.attach(holder.coverIv);
                VolleyLoader.getInstance().get(item.coverUrl, ViewHolder.getBookId(viewHolder), new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // An invalid bitmap is dropped and the current cover stays.
                        if(BitmapUtils.isInvalid(response.bitmap)){
                            return;
                        }
                        // The row may have been recycled for another book while the request ran,
                        // so only a response whose key still matches the holder's current key is
                        // drawn.
                        if (response.cacheKey.equals(ViewHolder.getBookId(viewHolder))) {
                            coverDefaultDrawable.attachBitmap(response.bitmap, viewHolder.coverIv);
                            coverDefaultDrawable.invalidateSelf();
                        }
                    }
                    @Override
                    public void onErrorResponse(ErrorVolley volleyError) {
                        
                    }
                });
            }
        }
            
        ViewHolder.getBookNameTv(holder).setText(PATH.getBookNameNoQuotation(item.name));
        ViewHolder.getAuthorName(holder).setText(APP.getString(R.string.book_detail_author)+item.author);
        holder.fromNameTv.setText(APP.getString(R.string.booklist_detail_from)+item.from);
        holder.likeNumTv.setText(item.likeCount + "");
        BookComment comment = item.comment;
        // The comment click listener is set only when there is comment text. A recycled row that
        // goes down the else branch has its previous listener cleared.
        if(comment != null && !TextUtils.isEmpty(comment.content))
        {
            // The prefix string, a full-width colon, then the comment text.
            holder.commentTv.setText(APP.getString(R.string.booklist_detail_comment_reduce)+"："+ item.comment.content);
            holder.commentTv.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    //评论点击埋点
                    HashMap<String,String> hashMap = new HashMap<String,String>();
                    // The click event logs the list id and book id.
                    hashMap.put("bklist",listId);
                    hashMap.put("bid", item.bookId);
                    BEvent.event("bkCommentView",hashMap);
                    
                  //点击评论跳入书评界面
                    CommentPageLauncher.open(APP.getCurrActivity(), listId, item.commentTarget, getBookListId(BookListReplenishAdapter.this), getBookListName(BookListReplenishAdapter.this), 65541);
                }
            });
        }else{
            holder.commentTv.setText(APP.getString(R.string.booklist_detail_comment_reduce)+"：");
            holder.commentTv.setOnClickListener(null);
        }
        // Listeners are created again on every bind so each one captures the item currently shown
        // in the row.
        holder.centerLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
              //书籍点击埋点
                HashMap<String,String> hashMap = new HashMap<String,String>();
                hashMap.put("bklist", listId);
                hashMap.put("ismine", "0");

                // The ISBN path is taken only when the id contains "ISBN:" or "isbn:"; for example
                // "isbn:X" opens by ISBN and logs under key ISBN, while "12345" opens by book id
                // and logs under key bid.
                if(item.bookId.contains("ISBN:") || item.bookId.contains("isbn:")){
                    hashMap.put("ISBN",item.bookId);
                    BookListHelper.openBookByIsbn(item.bookId);
                }else{
                    hashMap.put("bid", item.bookId);
                    BookListHelper.openBook(item.bookId);
                }
                
                // The event is sent after the book is opened, with ismine always "0".
                BEvent.event("bookView",hashMap);
            }
        });
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞埋点并发送点赞请求
                BEvent.event("bookUP");
                
                // The upvote request carries listId and the item's targetListId.
                new BookListRequest().upvote(listId, item.targetListId, new OnHttpEventListener() {
                    
                    @Override
                    public void onHttpEvent(HttpChannel task, int event, Object o) {
                        switch (event) {
                            // Only event 5 is handled, and its payload is read as a JSON string;
                            // every other event is ignored.
                            case 5:
                                if (o == null) {
                                    break;
                                }
                                String jsonString = (String) o;
                                try {
                                    JSONObject jsonObjectData = new JSONObject(jsonString);
                                    String msg = jsonObjectData.getString("msg");
                                    // A msg of OK in any letter case counts as success.
                                    if("OK".equalsIgnoreCase(msg)){
                                        APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                                        
                                        // The increment and text update are posted to the like
                                        // count view so they run on its UI thread; writing the
                                        // count into item keeps it when the row is bound again.
                                        viewHolder.likeNumTv.post(new Runnable() {
                                            
                                            @Override
                                            public void run() {
                                                item.likeCount = ++item.likeCount;
                                                viewHolder.likeNumTv.setText(item.likeCount + "");
                                            }
                                        });
                                    }else{
                                        // Only one code shows the already-liked toast and other
                                        // codes show nothing; a missing code field throws and ends
                                        // in the catch below.
                                        String code = jsonObjectData.getString("code");
                                        if(code.equalsIgnoreCase("31201")){
                                            APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure to parse the reply, including a missing msg
                                    // field, shows the same already-liked toast.
                                    APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                                }
                                break;
                            default:
                            break;
                        }
                    }
                });
            }
        });
        return convertView;
    }
    
    /**
     * 绑定补书列表 tag标签
     */
    private void bindReplenishTag(int position, ViewHolder holder) {
        // With count 3, row 0 gets the hottest tag, rows 1 and 2 have none, row 3 gets the newest
        // tag and later rows have none.
        if(count > 0){
            if (position == 0) {
                ViewHolder.getTagTv(holder).setText(APP.getString(R.string.booklist_detail_replenish_hotest));
                ViewHolder.getTagTv(holder).setVisibility(View.VISIBLE);
            }else if(position == count){
                ViewHolder.getTagTv(holder).setText(APP.getString(R.string.booklist_detail_replenish_newest));
                ViewHolder.getTagTv(holder).setVisibility(View.VISIBLE);
            }else{
                // Hidden explicitly because a recycled row may still show the tag it had for its
                // last position.
                ViewHolder.getTagTv(holder).setVisibility(View.GONE);
            }
        }else{
            if (position == 0) {
                ViewHolder.getTagTv(holder).setText(APP.getString(R.string.booklist_detail_replenish_newest));
                ViewHolder.getTagTv(holder).setVisibility(View.VISIBLE);
            }else{
                ViewHolder.getTagTv(holder).setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Holds the row's views and its current cover key; each static setter stores the value in the
     * holder and returns that same value.
     */
    public static class ViewHolder
    {
        public String bookId;
        public ImageView coverIv;
        public TextView bookNameTv;
        public TextView authorName;
        public TextView commentTv;
        public TextView fromNameTv;
        public TextView likeNumTv;
        public LinearLayout likeLayout;
        public LinearLayout centerLayout;
        public TextView tagTv;
        
        public static TextView getTagTv(ViewHolder holder) {
            return holder.tagTv;
        }
        public static TextView setTagTv(ViewHolder holder, TextView tagTv) {
            holder.tagTv = tagTv;
            return tagTv;
        }
        public static String getBookId(ViewHolder holder) {
            return holder.bookId;
        }
        public static String setBookId(ViewHolder holder, String bookId) {
            holder.bookId = bookId;
            return bookId;
        }
        public static TextView getAuthorName(ViewHolder holder) {
            return holder.authorName;
        }
        public static TextView setAuthorName(ViewHolder holder, TextView authorName) {
            holder.authorName = authorName;
            return authorName;
        }
        public static TextView getBookNameTv(ViewHolder holder) {
            return holder.bookNameTv;
        }
        public static TextView setBookNameTv(ViewHolder holder, TextView bookNameTv) {
            holder.bookNameTv = bookNameTv;
            return bookNameTv;
        }
    }
    
    /**
     * Static accessors used from the comment click listener in getView.
     */
    public static String getBookListId(BookListReplenishAdapter adapter) {
        return adapter.bookListId;
    }
    public static String getBookListName(BookListReplenishAdapter adapter) {
        return adapter.bookListName;
    }
    /**
     * Stores the size of the first group that bindReplenishTag reads; rows pick it up the next
     * time they are bound.
     */
    public void setCount(int size) {
        count = size;
    }
    
}
