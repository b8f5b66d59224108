/*
 * Backs a horizontal strip of feedback photos in which an add-button entry (feedbackType 0) sits
 * at the end of the list until the fragment removes it at the cap. Pictures are inserted in front
 * of that entry and deleted by reference. They are counted, or collected as URLs, only when their
 * feedbackType is 1. onBindViewHolder draws each row as the add button or as a thumbnail, tags
 * views with their bean for the click listener, and tags the row as first, middle or last for
 * FeedbackPhotoItemDecoration. Taps go through one shared listener to a PhotoActionListener, split
 * by whether the delete icon was tapped.
 */
package com.torbedor.iReader.feedback.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPhotoAdapter extends RecyclerView.Adapter<FeedbackPhotoAdapter.PhotoViewHolder> {
    /**
     * Position categories are stored in each row's tag under store_home_page_position and read by
     * FeedbackPhotoItemDecoration to decide spacing.
     */
    public static final int                  POSITION_FIRST    = 0;
    public static final int                  POSITION_MIDDLE   = 1;
    public static final int                  POSITION_LAST     = 2;
    public              Context              context           = null;
    public              PhotoActionListener  listener          = null;
    public              List<FeedbackPictureBean> pictureList   = null;
    /**
     * This single add-button bean is reused by the constructor, removeItem and resetToAddOnly, so
     * each of them restores the same object.
     */
    public              FeedbackPictureBean  addBean           = null;
    public              int                  itemWidth         = 0;
    public              int                  itemHeight        = 0;
    /**
     * Shared by every thumbnail and delete icon; the delete icon is told apart by its view id and
     * any other view counts as a plain tap. Events are dropped while no listener is set.
     */
    public              View.OnClickListener clickListener     = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                if (v.getId() == R.id.feedback_photo_delete_iv) {
                    listener.onDelete(v);
                } else {
                    listener.onClick(v);
                }
            }
        }
    };

    public FeedbackPhotoAdapter(Context context) {
        super();
        this.context = context;
        itemWidth = context.getResources()
                           .getDimensionPixelOffset(R.dimen.feedback_upload_photo_list_item_width);
        itemHeight = context.getResources()
                            .getDimensionPixelOffset(R.dimen.feedback_upload_photo_list_item_height);
        pictureList = new ArrayList<>();
        // The list starts with only the add button, so a fresh adapter shows one row.
        addBean = new FeedbackPictureBean();
        addBean.feedbackType = 0;
        pictureList.add(addBean);
    }

    /**
     * 添加图片
     *
     * @param pictureBean
     */
    public void addPicture(FeedbackPictureBean pictureBean) {
        // Inserts just before the last entry: with [add], the picture lands at 0 and the button
        // moves to 1. This relies on the button still being at the end.
        int index = pictureList.size() - 1;
        pictureList.add(index, pictureBean);
        notifyItemInserted(index);
    }

    /**
     * 删除列表末尾的添加图片按钮
     */
    public void removeAddItem() {
        int addPosition = pictureList.size() - 1;
        // Removes the last entry only when it is the add button, so a second call changes nothing.
        if (pictureList.get(addPosition).feedbackType == 0) {
            pictureList.remove(addPosition);
            notifyItemRemoved(addPosition);
        }
    }

    /**
     * 删除指定图片
     *
     * @param pictureBean
     */
    public void removeItem(FeedbackPictureBean pictureBean) {
        for (int i = 0; i < pictureList.size(); i++) {
            // Matches by identity (==), so a different bean with the same fields is not removed;
            // only the first match goes.
            if (pictureList.get(i) == pictureBean) {
                pictureList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // 如果当前图片列表尾部不是添加按钮，则增加添加按钮
        if (pictureList.size() > 0 && pictureList.get(pictureList.size() - 1)
                .feedbackType != 0) {
            // For example, with six pictures and no button, deleting one leaves five and puts the
            // button back at index 5.
            pictureList.add(addBean);
            notifyItemInserted(pictureList.size() - 1);
        }
    }

    /**
     * 重置为默认状态，仅有添加图片按钮
     */
    public void resetToAddOnly() {
        pictureList.clear();
        pictureList.add(addBean);
        // A full refresh, because every row may change at once.
        notifyDataSetChanged();
    }

    /**
     * 获取已上传成功的图片路径
     */
    public List<String> getUploadedUrls() {
        List<String> uploadedUrls = new ArrayList<>();
        for (FeedbackPictureBean item : pictureList) {
            // Entries that still lack a URL are left out, so only server addresses come back.
            if (item.feedbackType == 1 && !TextUtils.isEmpty(
                    item.getImageUrl())) {
                uploadedUrls.add(item.getImageUrl());
            }
        }
        return uploadedUrls;
    }

    @Override
    public int getItemCount() {
        return pictureList.size();
    }

    /**
     * Drops outside references; onCreateViewHolder then falls back to the application context, and
     * rows bound afterwards get a null click listener.
     */
    public void release() {
        context = null;
        listener = null;
        clickListener = null;
    }

    /**
     * 获取已上传成功的图片数量，不包含添加按钮
     */
    public int countUploaded() {
        int count = 0;
        for (int i = 0; i < pictureList.size(); i++) {
            // The add button (type 0) is not counted, so the result is the number of photos.
            if (pictureList.get(i).feedbackType == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        ImageView iv = holder.itemView.findViewById(R.id.feedback_photo_iv);
        ImageView deleteIv = holder.itemView.findViewById(R.id.feedback_photo_delete_iv);
        FeedbackPictureBean bean = pictureList.get(position);
        // Add-button row: a fixed icon centred on its background, with the delete icon hidden.
        if (bean.feedbackType == 0) {
            iv.setBackgroundResource(R.drawable.feedback_import_photo_icon_bg);
            iv.setImageResource(R.drawable.feedback_photo_add_icon);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            deleteIv.setVisibility(View.GONE);
        } else {
            // Decodes at itemWidth in both directions; a null or recycled bitmap is skipped and no
            // image is set by this call.
            Bitmap bitmap = VolleyLoader.getInstance()
                                        .get(APP.getAppContext(), bean.getImagePath(), itemWidth, itemWidth);
            if (bitmap != null && !bitmap.isRecycled()) {
                iv.setImageBitmap(bitmap);
            }
            iv.setBackgroundDrawable(null);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            deleteIv.setVisibility(View.VISIBLE);
            // The delete icon carries the bean so that onDelete can tell which picture to remove.
            deleteIv.setTag(bean);
            deleteIv.setOnClickListener(clickListener);
        }
        iv.setTag(bean);

        // The row tag is recomputed on every bind because positions shift after inserts and
        // deletes. A one-item list gets POSITION_FIRST, since that check comes first.
        if (position == POSITION_FIRST) {
            holder.itemView.setTag(R.id.store_home_page_position, POSITION_FIRST);
        } else if (position == getItemCount() - 1) {
            holder.itemView.setTag(R.id.store_home_page_position, POSITION_LAST);
        } else {
            holder.itemView.setTag(R.id.store_home_page_position, POSITION_MIDDLE);
        }
        iv.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        // After release() the context is null, so inflation falls back to the application context.
        if (context != null) {
            itemView = View.inflate(context, R.layout.feedback_add_picture_item_layout, null);
        } else {
            itemView = View.inflate(APP.getAppContext(), R.layout.feedback_add_picture_item_layout,
                                    null);
        }
        // Every row gets the same fixed size from the dimension resources, whatever the parent's
        // size.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        itemView.setLayoutParams(params);
        return new PhotoViewHolder(itemView);
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface PhotoActionListener{
        void onDelete(View view);

        void onClick(View view);
    }
}
