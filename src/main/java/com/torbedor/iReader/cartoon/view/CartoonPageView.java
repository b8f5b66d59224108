/*
 * Shows one comic page in a pager item and switches it between three states: loading
 * (startLoading), shown (setImageBitmap with a usable bitmap) and retry (showRetry, also reached
 * from a null or recycled bitmap). isLoading records the loading state, and updateLoadingState
 * turns it into a running progress bar only while the view is visible. The Observer callback
 * reruns that check when a Boolean visibility flag arrives. Tapping the retry icon re-enters
 * loading and asks the ReloadListener to reload either the whole chapter or just the page, chosen
 * from the chapter object kept in the view's tag.
 */
package com.torbedor.iReader.cartoon.view;

import aa.BookOpener;
import com.torbedor.iReader.cartoon.CartoonBookInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import java.util.Observable;
import java.util.Observer;

public class CartoonPageView extends RelativeLayout implements Observer {
    public ZoomImageView pageImage;    //漫画
    public LinearLayout loadingLayout;//loadingView父布局
    public MaterialProgressBar progressBar; //加载进度
	public ImageView loadingView;  //加载异常显示时按钮
	public ReloadListener reloadListener;//加载错误后点击刷新监听
	public TextView positionView;      //索引（第几页）
	public Paint paint;
	public boolean isPageVisible = true;
	public int chapterId;      //章节id
	public boolean isLoading;  //是否在加载

    public CartoonPageView(Context context) {
        super(context);
        initView(context);
    }


    public CartoonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Fills the top and bottom padding bands with the black paint before the children draw
        // over the rest; with paddingTop 40 the top band is the rect 0..width × 0..40.
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        if (top > 0) {
            canvas.drawRect(0, 0, getWidth(), top, paint);
        }
        if (bottom > 0) {
            canvas.drawRect(0, getHeight() - bottom, getWidth(), getHeight(), paint);
        }
        super.dispatchDraw(canvas);
    }

    public int getChapterId() {
        return chapterId;
    }

    public Bitmap getPageBitmap() {
        return pageImage.getBitmap();
    }

    public void setGestureEnable(boolean enable) {
        pageImage.setGestureEnable(enable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Any result ends loading; a null or recycled bitmap cannot be drawn, so it falls back to
        // the retry state.
        isLoading = false;
        if (bitmap == null || bitmap.isRecycled()) {
            showRetry();
            return;
        }
        loadingView.setImageBitmap(null);
        progressBar.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        pageImage.setImageBitmap(bitmap);
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    @Override
    public void update(Observable observable, Object data) {
        if(data != null){
            // data must be a Boolean or this cast throws ClassCastException; null is ignored.
            isPageVisible = (Boolean) data;
            updateLoadingState();
        }
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        View.inflate(context, R.layout.cartoon_viewpager_item, this);
        loadingLayout = (LinearLayout) findViewById(R.id.cartoon_page_loading_layout);
        positionView = (TextView) findViewById(R.id.cartoon_viewpager_item_position_tv);
		loadingView = (ImageView) findViewById(R.id.cartoon_loading_view);
		pageImage = (ZoomImageView) findViewById(R.id.cartoon_viewpager_item_iv);
		progressBar = (MaterialProgressBar) findViewById(R.id.cartoon_progress);
        loadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the chapter object that the binding code stored in this view's tag under
                // R.id.tag_key.
                CartoonBookInfo.CartoonChapter bookItem = (CartoonBookInfo.CartoonChapter) CartoonPageView.this.getTag(R.id.tag_key);
                if (reloadListener != null) {
                	// Loading starts before the callback so the progress bar replaces the retry
                	// icon at once; with no listener set, the tap does nothing.
                	startLoading();
                    if (BookOpener.isSentinelPage(bookItem)) {
						//重新加载当前章节
						reloadListener.onReloadChapter(chapterId);
					} else {
						//重新加载当前页
						reloadListener.onReloadPage(bookItem);
					}
                }
            }
        });
    }

    private void updateLoadingState() {
        if (isLoading && (getVisibility() == VISIBLE)) {
            // The isShown check keeps an already visible progress bar from being restarted;
            // startProgress is posted to the view's message queue, so it runs after the visibility
            // change has been handled.
            if (!progressBar.isShown()) {
                progressBar.setVisibility(VISIBLE);
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.startProgress();
                    }
                });
            }
            loadingView.setVisibility(GONE);
        }
    }

    public void showRetry() {
    	isLoading = false;
		// The retry state shows the page background colour in place of the image and makes the
		// icon tappable again.
		pageImage.setImageResource(R.color.cartoon_page_bg);
		loadingView.setClickable(true);
		loadingView.setImageResource(R.drawable.cartoon_refresh_selector);
		loadingView.setVisibility(VISIBLE);
		loadingLayout.setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
	}

	public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
        // The page label stays hidden until bindPage sets its text.
        positionView.setVisibility(INVISIBLE);
        startLoading();
    }

	public void bindPage(CartoonBookInfo.CartoonChapter chapter) {
		if (chapter == null) {
			return;
		}
		// Building a String matters here: TextView.setText(int) would treat the chapter id as a
		// string resource id.
		positionView.setText("" + chapter.chapterId);
		positionView.setVisibility(VISIBLE);
        startLoading();
	}

    /**
     * 进入加载中状态
     */
    public void startLoading() {
        isLoading = true;
        // Clearing the bitmap before setting the colour resource drops the old page image; the
        // retry icon stays unclickable until showRetry.
        pageImage.setImageBitmap(null);
        pageImage.setImageResource(R.color.cartoon_page_bg);
        loadingView.setClickable(false);
        loadingLayout.setVisibility(VISIBLE);
        updateLoadingState();
    }

	public interface ReloadListener {
		void onReloadChapter(int chapterId);
		void onReloadPage(CartoonBookInfo.CartoonChapter bookItem);
	}
}
