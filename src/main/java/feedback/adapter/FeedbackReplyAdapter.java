/*
 * Lists a feedback conversation of user and customer-service text, user and customer-service
 * images and time stamps, choosing each layout from the bean's type field. The constructor and
 * showLoading leave only the inherited loadMoreBean in items, and setReplies replaces the whole
 * list with fetched replies. Images are shown from the local cache when possible. Otherwise a
 * default cover is shown while VolleyLoader fetches the image and UserPhotoListener or
 * ReplyPhotoListener applies the result. Each bound view gets a 0/1/2 first/middle/last tag read
 * by ReplySpacingDecoration, and image clicks go to ImageClickListener.
 */
package feedback.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import app.resources.ResourceIds;
import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;
import util.BitmapUtil;

import java.util.List;

/**
 * 意见反馈回复列表适配器
 */
public class FeedbackReplyAdapter extends BaseFooterAdapter<FeedbackReplyTypeBean, RecyclerHolder> {

    //用户发送的文字
    public static final int VIEW_TYPE_USER_TEXT = 0;
    //客服回复内容
    public static final int VIEW_TYPE_REPLY_TEXT = 1;
    //用户发送的图片
    public static final int VIEW_TYPE_USER_IMAGE = 2;
    /**
     * Private copies of the type codes 0 to 4; as compile-time constants they can serve as switch
     * labels, and types 3 and 4 have no public constant.
     */
    private final int userTextType = 0;
    private final int replyTextType = 1;
    private final int userImageType = 2;
    private final int replyImageType = 3;
    private final int timeType = 4;

    protected static class ReplyViewHolder extends RecyclerView.ViewHolder {

        public ReplyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Pixel size used for both cache lookups and image requests.
     */
    private int imageWidth, imageHeight;

    /**
     * One listener shared by all image messages; it reads the photo URL from the view's plain tag.
     */
    private View.OnClickListener imageClickListener;

    public FeedbackReplyAdapter(Activity activity) {
        super(activity);
        imageWidth = APP.getResources().getDimensionPixelOffset(ResourceIds.dimenIds.feedback_info_image_width);
        imageHeight = APP.getResources().getDimensionPixelOffset(ResourceIds.dimenIds.feedback_info_image_height);
        imageClickListener = new ImageClickListener(this);
        // Before any replies arrive, the load-more bean is the only item.
        items.add(loadMoreBean);
    }

    /**
     * Discards any shown replies, leaving the load-more bean with type 0 as the only item.
     */
    @Override
    public void showLoading() {
        items.clear();
        loadMoreBean.type = 0;
        items.add(loadMoreBean);
        notifyDataSetChanged();
    }

    /**
     * Replaces every item, the load-more bean included, with the given replies after setting its
     * load status to 2; the given list's references are copied into items.
     */
    public void setReplies(List<FeedbackReplyTypeBean> replyTypeBeans) {
        loadMoreBean.mLoadStatus = 2;
        items.clear();
        items.addAll(replyTypeBeans);
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated without a parent, so full-width, wrap-height params are set
        // explicitly for every type.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        View view = null;
        // Inflation falls back to the application context when no activity is available.
        Context context = getActivity2() == null ? APP.getAppContext() : getActivity2();
        switch (viewType) {
            case userTextType:
                view = View.inflate(context, ResourceIds.layoutIds.feedback_info_left_item_layout, null);
                TextView contentText = (TextView) view.findViewById(ResourceIds.viewIds.feedback_user_item_content);
                // Makes links in the HTML span content clickable; this is done once per created
                // view, not on every bind.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case replyTextType:
                view = View.inflate(context, ResourceIds.layoutIds.feedback_info_right_item_layout, null);
                TextView replyContentText = (TextView) view.findViewById(ResourceIds.viewIds.feedback_reply_item_content);
                replyContentText.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case userImageType:
                view = View.inflate(context, ResourceIds.layoutIds.feedback_info_left_image_layout, null);
                break;
            case replyImageType:
                view = View.inflate(context, ResourceIds.layoutIds.feedback_info_right_image_layout, null);
                break;
            case timeType:
                view = View.inflate(context, ResourceIds.layoutIds.feedback_info_time_layout, null);
                break;
            // Unknown types get the user text layout, matching the fallback in getItemType.
            default:
                view = View.inflate(context, ResourceIds.layoutIds.feedback_info_left_item_layout, null);
                break;
        }
        view.setLayoutParams(lp);
        return RecyclerHolder.create(getActivity2(), view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        FeedbackReplyTypeBean replyTypeBean = items.get(position);
        switch (getItemType(position)) {
            case userTextType:
                TextView userReplyTv = (TextView) holder.itemView.findViewById(ResourceIds.viewIds.feedback_user_item_content);
                userReplyTv.setText(replyTypeBean.getHtmlSpanContent());
                SlideAccountView headPic = (SlideAccountView) holder.itemView.findViewById(ResourceIds.viewIds.feedback_user_avatar);
                headPic.invalidateHeadPic();
                break;
            case replyTextType:
                TextView replyContentTv = (TextView) holder.itemView.findViewById(ResourceIds.viewIds.feedback_reply_item_content);
                replyContentTv.setText(replyTypeBean.getHtmlSpanContent());
                break;
            case userImageType:
                ImageView userPhotoIv = (ImageView) holder.itemView.findViewById(ResourceIds.viewIds.feedback_user_photo_iv);
                SlideAccountView userAvatar = (SlideAccountView) holder.itemView.findViewById(ResourceIds.viewIds.feedback_user_avatar);
                userAvatar.invalidateHeadPic();
                // The cache key is a local file path that FileDownloadConfig derives from the
                // photo URL.
                String userImagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(replyTypeBean.photoUrl);
                Bitmap userCachedBitmap = VolleyLoader.getInstance().getCachedBitmap(userImagePath, imageWidth, imageHeight);
                // The keyed tag is set on both paths so that a load started by an earlier bind of
                // this recycled view is ignored when it finishes.
                if (!BitmapUtil.isBitmapRecycled(userCachedBitmap)) {
                    userPhotoIv.setTag(ResourceIds.viewIds.store_volley_image_tag, replyTypeBean.photoUrl);
                    userPhotoIv.setImageBitmap(userCachedBitmap);
                } else {
                    //缓存中没有时先显示默认图再异步加载
                    userPhotoIv.setTag(ResourceIds.viewIds.store_volley_image_tag, replyTypeBean.photoUrl);
                    userPhotoIv.setImageResource(ResourceIds.drawableIds.store_item_book_default_cover);
                    VolleyLoader.getInstance().get(replyTypeBean.photoUrl, userImagePath, new UserPhotoListener(this, userPhotoIv), imageWidth, imageHeight);
                }
                //设置图片点击监听
                userPhotoIv.setTag(replyTypeBean.photoUrl);
                // ImageClickListener reads the URL from the plain tag set just above, which is
                // separate from the keyed tag the load listener checks.
                userPhotoIv.setOnClickListener(imageClickListener);
                break;
            case replyImageType:
                // Follows the same cache-then-load flow as the user image, without an avatar and
                // with ReplyPhotoListener.
                ImageView replyPhotoIv = (ImageView) holder.itemView.findViewById(ResourceIds.viewIds.feedback_ireader_photo_iv);
                String replyImagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(replyTypeBean.photoUrl);
                Bitmap replyCachedBitmap = VolleyLoader.getInstance().getCachedBitmap(replyImagePath, imageWidth, imageHeight);
                if (!BitmapUtil.isBitmapRecycled(replyCachedBitmap)) {
                    replyPhotoIv.setTag(ResourceIds.viewIds.store_volley_image_tag, replyTypeBean.photoUrl);
                    replyPhotoIv.setImageBitmap(replyCachedBitmap);
                } else {
                    //缓存中没有时先显示默认图再异步加载
                    replyPhotoIv.setTag(ResourceIds.viewIds.store_volley_image_tag, replyTypeBean.photoUrl);
                    replyPhotoIv.setImageResource(ResourceIds.drawableIds.store_item_book_default_cover);
                    VolleyLoader.getInstance().get(replyTypeBean.photoUrl, replyImagePath, new ReplyPhotoListener(this, replyPhotoIv), imageWidth, imageHeight);
                }
                //设置图片点击监听
                replyPhotoIv.setTag(replyTypeBean.photoUrl);
                replyPhotoIv.setOnClickListener(imageClickListener);
                break;
            case timeType:
                TextView timeTv = (TextView) holder.itemView.findViewById(ResourceIds.viewIds.feedback_reply_time_tv);
                timeTv.setText(replyTypeBean.createTime);
                break;
        }

        // Same 0/1/2 code as the photo adapter; ReplySpacingDecoration adds bottom space only for
        // 2, so a lone item tagged 0 gets none.
        if (position == 0) {
            holder.itemView.setTag(ResourceIds.viewIds.store_home_page_position, 0);
        } else if (position == getItemCount() - 1) {
            holder.itemView.setTag(ResourceIds.viewIds.store_home_page_position, 2);
        } else {
            holder.itemView.setTag(ResourceIds.viewIds.store_home_page_position, 1);
        }
    }

    @Override
    protected int getItemType(int position) {
        switch (items.get(position).type) {
            case userTextType:
                return userTextType;
            case replyTextType:
                return replyTextType;
            case userImageType:
                return userImageType;
            case replyImageType:
                return replyImageType;
            case timeType:
                return timeType;
            default:
                return userTextType;
        }
    }

    protected FeedbackReplyTypeBean createPlaceholderBean() {
        FeedbackReplyTypeBean bean = new FeedbackReplyTypeBean();
        bean.type = 0;
        return bean;
    }

    /**
     * Returns a type-0 FeedbackReplyTypeBean as the LoadMoreBean.
     */
    @Override
    protected LoadMoreBean createLoadMoreBean() {
        return createPlaceholderBean();
    }

    /**
     * Only calls the inherited detachActivity; it neither changes items nor notifies the list.
     */
    public void reload() {
        detachActivity();
    }
}
