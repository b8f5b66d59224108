/*
 * Feeds a RecyclerView with the messages of one feedback conversation. Each
 * FeedbackReplyTypeBean's type selects one of five layouts through getItemType: user text, reply
 * text, user image, reply image or timestamp. Both onCreateItemViewHolder and onBindItemViewHolder
 * depend on that mapping. Images come from the bitmap cache at a fixed thumbnail size or are
 * downloaded. Tapping one opens ActivityZoomImage with the thumbnail's screen bounds. Binding also
 * tags each row as first, middle or last, and FeedbackInfoItemDecoration reads that tag to space
 * the rows.
 */
package com.torbedor.iReader.feedback.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.feedback.ActivityZoomImage;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import util.BitmapUtil;

public class FeedbackInfoAdapter extends BaseRVLoadMoreAdapter<FeedbackReplyTypeBean> {

    public static final int TYPE_USER_TEXT = 0;     // 用户填写的反馈信息

    public static final int TYPE_REPLY_TEXT = 1;    // 客服回复的信息

    public static final int TYPE_USER_IMAGE = 2;    // 用户上传的截图

    /**
     * These are the instance view-type codes used by the switch statements below; values 0 to 2
     * match the static constants above.
     */
    public final int typeUserText = 0;     // 用户填写的反馈信息

    public final int typeReplyText = 1;    // 客服回复的信息

    public final int typeUserImage = 2;    // 用户上传的截图

    public final int typeReplyImage = 3;   // 客服回复图片

    public final int typeTime = 4;         // 回复时间点

    /**
     * The thumbnail size in pixels comes from dimension resources. It is used for both cache
     * lookups and download requests, so cached and fetched bitmaps are asked for at the same size.
     */
    public int imageWidth;

    public int imageHeight;

    public FeedbackInfoAdapter(Activity activity) {
        super(activity);
        imageWidth = APP.getResources().getDimensionPixelOffset(R.dimen.feedback_info_image_width);
        imageHeight = APP.getResources().getDimensionPixelOffset(R.dimen.feedback_info_image_height);
        // The list starts with only the load-more entry from the base class. setItems replaces it,
        // and clearItems puts it back.
        mItems.add(mLoadMoreBean);
    }

    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // The code falls back to the application context when the adapter has no activity, so
        // inflation still works.
        Context context = getActivity() == null ? APP.getAppContext() : getActivity();
        View contentView = null;
        switch (viewType) {
            case typeUserText:
                contentView = View.inflate(context, R.layout.feedback_info_left_item_layout, null);
                TextView userContent = (TextView) contentView.findViewById(R.id.feedback_user_item_content);
                // LinkMovementMethod makes links inside the HTML content tappable.
                userContent.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case typeReplyText:
                contentView = View.inflate(context, R.layout.feedback_info_right_item_layout, null);
                TextView replyContent = (TextView) contentView.findViewById(R.id.feedback_reply_item_content);
                replyContent.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case typeUserImage:
                contentView = View.inflate(context, R.layout.feedback_info_left_image_layout, null);
                break;
            case typeReplyImage:
                contentView = View.inflate(context, R.layout.feedback_info_right_image_layout, null);
                break;
            case typeTime:
                contentView = View.inflate(context, R.layout.feedback_info_time_layout, null);
                break;
            // Unknown view types fall back to the user text layout.
            default:
                contentView = View.inflate(context, R.layout.feedback_info_left_item_layout, null);
                break;
        }
        // Inflating with a null parent leaves the view without layout params, so full width and
        // wrap-content height are set here.
        contentView.setLayoutParams(params);
        return BaseRVHolder.create(getActivity(), contentView);
    }

    public void setItems(List<FeedbackReplyTypeBean> items) {
        // This sets the load-more entry's status to 2 and replaces the whole list with the given
        // items. The load-more entry is not re-added, so it stays in the list only if items
        // contains it.
        mLoadMoreBean.mLoadStatus = 2;
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemType(int position) {
        // Types 1 to 4 map one to one onto view types; for example, type 3 gives typeReplyImage.
        // Type 0, which createLoadMoreBean uses, and any other value fall back to user text.
        int viewType = typeUserText; // 默认对应用户文本信息类型
        FeedbackReplyTypeBean bean = mItems.get(position);
        switch (bean.type) {
            case 1:
                viewType = typeReplyText;
                break;
            case 2:
                viewType = typeUserImage;
                break;
            case 3:
                viewType = typeReplyImage;
                break;
            case 4:
                viewType = typeTime;
                break;
        }
        return viewType;
    }

    @Override
    public void clearItems() {
        mItems.clear();
        // The load-more entry is reset to type 0 and becomes the only row, so the list shows one
        // item after clearing.
        mLoadMoreBean.type = 0;
        mItems.add(mLoadMoreBean);
        notifyDataSetChanged();
    }

    public void loadMore() {
        startLoading();
    }

    @Override
    public FeedbackReplyTypeBean createLoadMoreBean() {
        FeedbackReplyTypeBean bean = new FeedbackReplyTypeBean();
        bean.type = 0;
        return bean;
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        final FeedbackReplyTypeBean bean = mItems.get(position);
        int currentItem = getItemType(position);
        switch (currentItem) {
            case typeUserText:
                TextView userContent = (TextView) holder.itemView.findViewById(R.id.feedback_user_item_content);
                userContent.setText(bean.getHtmlSpanContent());
                SlideAccountView currentAccount = (SlideAccountView) holder.itemView.findViewById(R.id.feedback_user_avatar);
                currentAccount.invalidateHeadPic();
                break;
            case typeReplyText:
                TextView replyContent = (TextView) holder.itemView.findViewById(R.id.feedback_reply_item_content);
                replyContent.setText(bean.getHtmlSpanContent());
                break;
            case typeUserImage:
                final ImageView photoView = (ImageView) holder.itemView.findViewById(R.id.feedback_user_photo_iv);
                SlideAccountView account = (SlideAccountView) holder.itemView.findViewById(R.id.feedback_user_avatar);
                account.invalidateHeadPic();
                // The local cache path is derived from the photo URL, so each URL maps to one
                // file. imageClickListener derives the same path for the zoom page.
                String userDownLoadImagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.photoUrl);
                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(userDownLoadImagePath, imageWidth, imageHeight);
                if (!BitmapUtil.isInvalid(bitmap)) {
                    // The URL is stored under a dedicated tag key, so a late download can tell
                    // whether this recycled view still shows the same row.
                    photoView.setTag(R.id.store_volley_image_tag, bean.photoUrl);
                    photoView.setImageBitmap(bitmap);
                } else {
                    photoView.setTag(R.id.store_volley_image_tag, bean.photoUrl);
                    photoView.setImageResource(R.drawable.store_item_book_default_cover);
                    // On a cache miss, a placeholder cover is shown and the image is requested at
                    // thumbnail size. Download errors are ignored, and the placeholder stays.
                    VolleyLoader.getInstance().get(bean.photoUrl, userDownLoadImagePath, new ImageListener() {
                        @Override
                        public void onErrorResponse(ErrorVolley error) {

                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            String tagUrl = (String) photoView.getTag(R.id.store_volley_image_tag);
                            // The bitmap is applied only while the view's keyed tag still equals
                            // the request URL. If the holder was rebound to another row in the
                            // meantime, the stale result is dropped.
                            if (!BitmapUtil.isInvalid(response.bitmap) && tagUrl.equals(response.getRequestUrl())) {
                                photoView.setImageBitmap(response.bitmap);
                            }
                        }
                    }, imageWidth, imageHeight);
                }
                // The plain tag, separate from the keyed tag, holds the URL that
                // imageClickListener reads when the image is tapped.
                photoView.setTag(bean.photoUrl);
                photoView.setOnClickListener(imageClickListener);
                break;
            case typeReplyImage:
                // This uses the same caching, placeholder and stale-result check as the user image
                // case, but there is no avatar to refresh.
                final ImageView replyIv = (ImageView) holder.itemView.findViewById(R.id.feedback_ireader_photo_iv);
                String replyDownLoadImagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.photoUrl);
                Bitmap replyBitmap = VolleyLoader.getInstance().getCachedBitmap(replyDownLoadImagePath, imageWidth, imageHeight);
                if (!BitmapUtil.isInvalid(replyBitmap)) {
                    replyIv.setTag(R.id.store_volley_image_tag, bean.photoUrl);
                    replyIv.setImageBitmap(replyBitmap);
                } else {
                    replyIv.setTag(R.id.store_volley_image_tag, bean.photoUrl);
                    replyIv.setImageResource(R.drawable.store_item_book_default_cover);
                    VolleyLoader.getInstance().get(bean.photoUrl, replyDownLoadImagePath, new ImageListener() {
                        @Override
                        public void onErrorResponse(ErrorVolley error) {

                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            String tagUrl = (String) replyIv.getTag(R.id.store_volley_image_tag);
                            if (!BitmapUtil.isInvalid(response.bitmap) && tagUrl.equals(response.getRequestUrl())) {
                                replyIv.setImageBitmap(response.bitmap);
                            }
                        }
                    }, imageWidth, imageHeight);
                }
                replyIv.setTag(bean.photoUrl);
                replyIv.setOnClickListener(imageClickListener);
                break;
            case typeTime:
                TextView timeTv = (TextView) holder.itemView.findViewById(R.id.feedback_reply_time_tv);
                timeTv.setText(bean.createTime);
                break;
        }
        // 将位置标记（首项、末项、中间项）写入控件的Tag中
        if (position == 0) {
            holder.itemView.setTag(R.id.store_home_page_position, 0);
        } else if (position == (getItemCount() - 1)) {
            holder.itemView.setTag(R.id.store_home_page_position, 2);
        } else {
            holder.itemView.setTag(R.id.store_home_page_position, 1);
        }
    }

    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This is the URL set with setTag during binding. The cache path is derived from it
            // exactly as in binding, so the zoom page looks in the same place for the cached
            // bitmap.
            String path = (String) v.getTag();
            String downLoadImagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(path);
            Intent intent = new Intent(getActivity(), ActivityZoomImage.class);
            int[] location = new int[2];
            // The tapped thumbnail's screen position and measured size give ActivityZoomImage the
            // start frame of its zoom-in animation.
            v.getLocationOnScreen(location);
            intent.putExtra(ActivityZoomImage.IMAGE_URL_EXTRA, path);
            intent.putExtra(ActivityZoomImage.IMAGE_PATH_EXTRA, downLoadImagePath);
            intent.putExtra(ActivityZoomImage.VIEW_IMAGE_X_EXTRA, location[0]);
            intent.putExtra(ActivityZoomImage.VIEW_IMAGE_Y_EXTRA, location[1]);
            intent.putExtra(ActivityZoomImage.VIEW_WIDTH_EXTRA, v.getMeasuredWidth());
            intent.putExtra(ActivityZoomImage.VIEW_HEIGHT_EXTRA, v.getMeasuredHeight());
            startActivityWithLog(getActivity(), intent);
            // The system transition is disabled because the zoom page animates out from the
            // thumbnail itself.
            Util.overridePendingTransition(getActivity(), 0, 0);
        }
    };

    // 记录调用日志后启动页面
    public static void startActivityWithLog(Activity activity, Intent intent) {
        // A fixed debug line is logged on every call, even when intent is null and nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
