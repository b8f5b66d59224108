/*
 * A loading and error panel whose parts are looked up by id once inflation finishes. Callers
 * switch between states with the show and hide methods, which only toggle visibility and swap the
 * image and text. Because the fields are set in onFinishInflate, those methods work only on an
 * instance inflated from a layout that contains all four ids.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cloud3.ui.LoadingDrawable;
import com.torbedor.read.R;

public class MdLoadingAnimLayout extends LinearLayout {

    private View loadingLayout;
    private TextView loadingText;
    private ImageView loadingImage;
    private View loadingProgress;

    public MdLoadingAnimLayout(Context context) {
        super(context);

    }

    public MdLoadingAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MdLoadingAnimLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups run after the children exist. Until then every field is null, and any show
        // or hide call would fail.
        loadingLayout = findViewById(R.id.md_layout_loading_anim);
        loadingImage = (ImageView) findViewById(R.id.md_loading_anim_image);
        loadingText = (TextView) findViewById(R.id.md_loading_anim_txt);
        loadingProgress = findViewById(R.id.md_loading_progress);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // The text and image are hidden so that a leftover error state is not shown beside the
        // progress view.
        loadingLayout.setVisibility(VISIBLE);
        loadingText.setVisibility(GONE);
        loadingImage.setVisibility(GONE);
        loadingProgress.setVisibility(VISIBLE);
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        Drawable drawable = loadingImage.getDrawable();
        // Only an image of type LoadingDrawable is cleared before hiding. Any other image, such as
        // an error picture, is kept.
        if (drawable != null && drawable instanceof LoadingDrawable) {
            loadingImage.setImageBitmap(null);
        }
        loadingLayout.setVisibility(GONE);
    }

    /**
     * 显示联网失败
     */
    public void showOnlineError() {
        loadingProgress.setVisibility(GONE);
        loadingImage.setVisibility(VISIBLE);
        // The size is reset to wrap content so that the error picture shows at its own size,
        // whatever size the layout params held before.
        loadingImage.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        loadingImage.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        loadingImage.setImageResource(R.drawable.online_error);
        loadingText.setText(R.string.pull_to_refresh_pull_label);
        loadingText.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
    }

    /**
     * 显示章节加载失败
     */
    public void showChapterError() {
        // Unlike showOnlineError, this leaves the text's visibility and content as an earlier call
        // set them.
        loadingProgress.setVisibility(GONE);
        loadingImage.setVisibility(VISIBLE);
        loadingImage.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        loadingImage.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        loadingImage.setImageResource(R.drawable.cartoon_chapter_error);
        loadingLayout.setVisibility(VISIBLE);
    }
}
