/*
 * Shows the pictures a user attaches to a feedback as a RecyclerView list that keeps one
 * add-picture placeholder bean at its end, except after removeAddPlaceholder. addPicture inserts
 * before the last entry, and removePicture deletes by reference and re-appends the placeholder
 * when a photo ends up last. clearPictures resets the list to the placeholder alone. Each bind
 * tags the image views with their bean and the item view with a 0/1/2 first/middle/last code that
 * PhotoSpacingDecoration reads. Clicks on either image go through one shared PhotoClickListener to
 * the PhotoActionListener given to setActionListener.
 */
package feedback.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;

import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈意见的图片列表
 */
public class FeedbackPhotoAdapter extends RecyclerView.Adapter {
    /**
     * 添加图片图标
     */
    public static final int TYPE_ADD = 0;
    /**
     * 已添加的图片
     */
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * 每个项的宽和高
     */
    private int imageWidth, imageHeight;
    private Context context;
    private List<FeedbackPictureBean> pictures;
    /**
     * One placeholder instance is reused by every reset and re-append, so reference comparison
     * finds it.
     */
    private FeedbackPictureBean addButtonBean;
    /**
     * Shared by the picture and the delete icon; PhotoClickListener tells them apart by view id.
     */
    private View.OnClickListener clickListener = new PhotoClickListener(this);
    PhotoActionListener actionListener;

    /**
     * Holds no view references, so bindPhoto looks the image views up by id on every bind.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {

        PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * getItemViewType is not overridden, so placeholder and photo share one layout and bindPhoto
     * decides how each looks.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    /**
     * The list starts with only the placeholder, so a new adapter reports one item.
     */
    public FeedbackPhotoAdapter(Context context) {
        this.context = context;
        imageWidth = context.getResources().getDimensionPixelOffset(ResourceIds.dimenIds.feedback_upload_photo_list_item_width);
        imageHeight = context.getResources().getDimensionPixelOffset(ResourceIds.dimenIds.feedback_upload_photo_list_item_height);
        pictures = new ArrayList<>();
        addButtonBean = new FeedbackPictureBean();
        addButtonBean.feedbackType = TYPE_ADD;
        pictures.add(addButtonBean);
    }

    public PhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
        // Falls back to the application context once release() has cleared the stored one.
        Context context = this.context == null ? APP.getAppContext() : this.context;
        View view = View.inflate(context, ResourceIds.layoutIds.feedback_add_picture_item_layout, null);
        // The view is inflated without a parent, so the fixed item size must be set here as
        // RecyclerView layout params.
        view.setLayoutParams(new RecyclerView.LayoutParams(imageWidth, imageHeight));
        return new PhotoViewHolder(view);
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {
        ImageView feedbackPhotoIv = (ImageView) holder.itemView.findViewById(ResourceIds.viewIds.feedback_photo_iv);
        ImageView photoDeleteIv = (ImageView) holder.itemView.findViewById(ResourceIds.viewIds.feedback_photo_delete_iv);
        FeedbackPictureBean photo = pictures.get(position);
        if (photo.feedbackType == TYPE_ADD) {
            feedbackPhotoIv.setBackgroundResource(ResourceIds.drawableIds.feedback_import_photo_icon_bg);
            feedbackPhotoIv.setImageResource(ResourceIds.drawableIds.feedback_photo_add_icon);
            feedbackPhotoIv.setScaleType(ImageView.ScaleType.CENTER);
            photoDeleteIv.setVisibility(View.GONE);
        } else {
            // The bitmap comes from the bean's local image path, not its upload URL.
            Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), photo.getImagePath(), imageWidth, imageWidth);
            if (bitmap != null && !bitmap.isRecycled()) {
                feedbackPhotoIv.setImageBitmap(bitmap);
            }
            // Clears the add-icon background that a recycled holder may still carry from a
            // placeholder bind.
            feedbackPhotoIv.setBackgroundDrawable(null);
            feedbackPhotoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoDeleteIv.setVisibility(View.VISIBLE);
            // The delete icon carries the bean so onPhotoDelete can tell which picture to remove.
            photoDeleteIv.setTag(photo);
            photoDeleteIv.setOnClickListener(clickListener);
        }
        feedbackPhotoIv.setTag(photo);

        // Code 0 marks the first item, 2 the last and 1 the rest; with three items the codes are
        // 0, 1, 2, and a lone item gets 0 because the first test wins.
        if (position == 0) {
            holder.itemView.setTag(ResourceIds.viewIds.store_home_page_position, 0);
        } else if (position == getItemCount() - 1) {
            holder.itemView.setTag(ResourceIds.viewIds.store_home_page_position, 2);
        } else {
            holder.itemView.setTag(ResourceIds.viewIds.store_home_page_position, 1);
        }
        feedbackPhotoIv.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    /**
     * Counts only TYPE_PHOTO beans; the placeholder and any other type are skipped.
     */
    public int countUploadedPhotos() {
        int count = 0;
        for (int i = 0; i < pictures.size(); i++) {
            FeedbackPictureBean bean = pictures.get(i);
            if(bean.feedbackType == FeedbackPhotoAdapter.TYPE_PHOTO){
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * Returns upload URLs in list order, skipping TYPE_PHOTO beans whose URL is null or empty.
     */
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        for (FeedbackPictureBean picture : pictures) {
            if (picture.feedbackType == TYPE_PHOTO && !TextUtils.isEmpty(picture.getImageUrl())) {
                urls.add(picture.getImageUrl());
            }
        }
        return urls;
    }

    public void addPicture(FeedbackPictureBean picture) {
        // Inserts before the last entry: with [A, add] the position is 1, giving [A, B, add]; on
        // an empty list the index would be -1 and the call would throw.
        int position = pictures.size() - 1;
        pictures.add(position, picture);
        notifyItemInserted(position);
    }

    public void removePicture(FeedbackPictureBean removedPhoto) {
        // Matches by reference, not equals, and removes only the first match.
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i) == removedPhoto) {
                pictures.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Restores the placeholder when a photo ends up last, for example after
        // removeAddPlaceholder had taken it away.
        if (pictures.size() > 0) {
            FeedbackPictureBean last = pictures.get(pictures.size() - 1);
            if (last.feedbackType != TYPE_ADD) {
                //列表末尾需要保留添加图片的按钮
                pictures.add(addButtonBean);
                notifyItemInserted(pictures.size() - 1);
            }
        }
    }

    /**
     * Drops every picture, keeps only the placeholder and redraws the whole list.
     */
    public void clearPictures(){
        pictures.clear();
        pictures.add(addButtonBean);
        notifyDataSetChanged();
    }

    /**
     * Removes the last entry only if it is the placeholder; an empty list makes the index -1 and
     * throws.
     */
    public void removeAddPlaceholder() {
        int index = pictures.size() - 1;
        if (pictures.get(index).feedbackType == TYPE_ADD) {
            pictures.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void setActionListener(PhotoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Each callback gets the clicked ImageView, whose tag is its FeedbackPictureBean.
     */
    public interface PhotoActionListener {

        void onPhotoClick(View view);

        void onPhotoDelete(View view);
    }

    /**
     * Holders bound after this call get a null click listener, and createPhotoHolder then uses the
     * application context.
     */
    public void release(){
        context = null;
        actionListener = null;
        clickListener = null;
    }
}
