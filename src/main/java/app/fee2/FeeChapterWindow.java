/*
 * Builds and runs the bottom sheet that offers batch chapter purchases. showBatchOptions clears
 * any earlier sheet from the activity's decor view, inflates a new one, sends a signed options
 * request and shows a loading state. BatchOptionsCallback then posts ApplyBatchOptionsTask, which
 * calls fillBatchOptions to lay out up to six tappable options. A tap reaches
 * BatchOptionClickListener, which hides the sheet and opens the order flow held in
 * orderController. chapterWindowView is the shared state: it is set here and cleared by
 * RemoveWindowTask once the hide animation ends.
 */
package app.fee2;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.FeeBatchOption;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import app.bookstore.util.TrackUtil;
import app.http.HttpRequest2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeeChapterWindow {
    /**
     * The inflated sheet, tagged mCurrWindow; null before the first show and again after
     * RemoveWindowTask removes it.
     */
    View chapterWindowView;
    /**
     * Root of the activity window that the sheet is added to and removed from.
     */
    ViewGroup decorView;
    Activity activity;
    private FeeShowAnimView animContainer;

    // 动画
    private Animation showAnimation;
    private Animation hideAnimation;

    private View windowBackground;// 批量购买浮层底部背景

    /**
     * A null activity returns before anything is set, so showBatchOptions later stops early
     * because activity is still null.
     */
    public FeeChapterWindow(Activity activity0) {
        if (activity0 == null) {
            return;
        }
        activity = activity0;
        decorView = (ViewGroup) activity.getWindow().getDecorView();

        // The fade-in lasts 250 ms and the fade-out 150 ms; both animation objects are reused for
        // every show and hide.
        int i = 250;
        showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(i);
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(150);
    }

    /**
     * Rebinds to a new activity and its decor view; a null argument keeps the old pair.
     */
    public void setActivity(Activity activity0) {
        if (activity0 == null) {
            return;
        }
        activity = activity0;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * Returns true when it starts hiding this sheet, otherwise the order controller's dismiss
     * result. It returns false when neither applies, for example when no sheet is attached and a
     * coupon is selected.
     */
    public boolean hide() {
        if (chapterWindowView != null && chapterWindowView.getParent() != null && windowBackground != null) {// 批量下载折叠弹窗
            // The actual removal happens when the animation ends, in DraviNoHideListener, not
            // here.
            animContainer.hide(new DraviNoHideListener(this));
            windowBackground.startAnimation(hideAnimation);
            return true;
        } else if (orderController != null && !orderController.couponSelected) {
            return orderController.dismiss();
        }
        return false;
    }

    /**
     * Acts only while the sheet is attached; the hide itself is deferred to a DismissWindowTask.
     */
    public void dismissSafely() {
        if (chapterWindowView != null && chapterWindowView.getParent() != null) {
            APP.postRunnable(new DismissWindowTask(this));
        }
    }

    /**
     * Chinese locales show the discount as tenths of the full price, and other locales as percent
     * off. For example, 0.8 gives 8.0 plus the suffix under zh and 20.0 plus the suffix elsewhere.
     */
    public static String formatDiscount(float discount) {
        String discountSuffix = APP.getString(R.string.fee_discount);
        String languageCode = LanguageUtil.getCurrentLocaleCode();
        return languageCode.startsWith("zh") ? discount * 10 + discountSuffix : (100 - discount * 100) + discountSuffix;
    }

    /**
     * Created lazily by BatchOptionClickListener and kept for later clicks; hide also consults it
     * when no sheet is shown.
     */
    public DraviNo orderController;
    /**
     * Request context saved by showBatchOptions and read when an option is tapped; chapterIndex
     * stores the count argument passed in.
     */
    int chapterIndex;
    String bookId;
    String chapterId;
    String chapterTitle;
    int bookType;

    /**
     * @param bookId       书的id
     * @param chapterIndex 批量下载的章节
     * @param chapterId    章节id
     * @param chapterTitle 章节标题
     * @param bookType     书类型
     */
    public void showWindow(String bookId, int chapterIndex, String chapterId, String chapterTitle, int bookType) {
        showBatchOptions(bookId, chapterIndex, chapterId, chapterTitle, bookType, null);
    }

    /**
     * The fields are stored before the activity check, so they are kept even when nothing gets
     * shown.
     */
    public void showBatchOptions(String bookId, int orderChapterCount, String chapterId, String chapterTitle, int bookType, final String track) {
        chapterIndex = orderChapterCount;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.bookType = bookType;
        if (activity == null) {
            return;
        }

        // 移除已添加的批量购买弹窗
        if (decorView != null) {
            int childCount = decorView.getChildCount();
            if (childCount > 0) {
                // Walks down from the top child and removes tagged sheets until it meets an
                // untagged child. The extra bound against the live child count stops the index
                // from running past the end. When the last child goes, i stays at 0 and that bound
                // ends the loop.
                for (int i = childCount - 1; i >= 0 && i < decorView.getChildCount()
                        && "mCurrWindow".equals(decorView.getChildAt(i).getTag()); ) {// 防止异步移除window导致数组越界
                    decorView.removeViewAt(i);// 移除某一层的界面
                    if (decorView.getChildCount() > 0) {
                        i--;
                    }
                }
            }
        }

        chapterWindowView = View.inflate(activity, R.layout.fee_window_chapter_more, null);
        // The tag lets the next showBatchOptions call find and remove this sheet.
        chapterWindowView.setTag("mCurrWindow");
        animContainer = (FeeShowAnimView) chapterWindowView.findViewById(R.id.fee_container);// 动画容器
        final View contentView = chapterWindowView.findViewById(R.id.batch_fee_container);// 内容容器
        final View loadingView = chapterWindowView.findViewById(R.id.loading_progress);
        windowBackground = chapterWindowView.findViewById(R.id.window_bg);
        windowBackground.setOnClickListener(new WindowBackgroundClickListener(this));

        // 加载批量价格数据
        OnHttpsEventListener listener = new BatchOptionsCallback(this, contentView, loadingView);

        HttpRequest2 request = new HttpRequest2(listener);
        String url = "https://api.books.example/download/batch_options?book_id=" + this.bookId;
        // One timestamp string goes into both the signed parameters and the timestamp header, so
        // the two carry the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("book_id", this.bookId);
        // Track is URL-encoded for the query string but enters the signed parameters in raw form.
        if (!TextUtils.isEmpty(track)) {
            url = TrackUtil.appendTrack(url, URLEncoder.encode(track));
            params.put("track", track);
        }
        params.put("timestamp", timestamp);

        String paramStr = Util.getSortedParamStr(params);
        // The signature covers book_id, timestamp and, when given, track.
        String mHeaderSign = Security.hash(paramStr);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-ZY-Sign", mHeaderSign);
        headerMap.put("X-ZY-Client", URL.buildUserQuery());
        headerMap.put("X-ZY-Timestamp", timestamp);

        // The request goes out before the sheet is added; BatchOptionsCallback checks
        // chapterWindowView before touching it.
        request.getAsync(url, headerMap);
        decorView.addView(chapterWindowView);
        // Content stays invisible behind the loading view until ShowContentTask or
        // ApplyBatchOptionsTask swaps them.
        contentView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);

        windowBackground.startAnimation(showAnimation);
        animContainer.show();
    }

    /**
     * Renders at most six options into the given sheet. Options 1 and 2 use the two fixed slots,
     * options 3 and 4 share a newly inflated row, and options 5 and 6 share a second one. For
     * example, four options fill the two fixed slots plus one added row.
     */
    void fillBatchOptions(ArrayList<FeeBatchOption> data, View window) {
        if (activity == null || window == null) {
            return;
        }
        int valueId;
        int discountId;
        int clickId;

        View.OnClickListener listener = new BatchOptionClickListener(this);

        // Book type 2 uses the cartoon chapter word; any other type uses the text one.
        String chapterWord = APP.getString(bookType == 2 ? R.string.chapter_cartoon : R.string.chapter_txt);

        LinearLayout container = (LinearLayout) window.findViewById(R.id.batch_fee_container);
        // Keeps the first child and drops rows added by an earlier fill, so refilling does not
        // duplicate rows.
        if (container.getChildCount() > 1) {
            container.removeViews(1, container.getChildCount() - 1);
        }

        View lastLine = null;// 上一个新建的行，为了设置底部分割线

        for (int i = 0; i < data.size() && i < 6; i++) {
            View currentLine;// 当前选项所在的布局
            if (i == 0) {
                currentLine = window;
                valueId = R.id.value_1;
                discountId = R.id.discount_1;
                clickId = R.id.click_container_1;
            } else if (i == 1) {
                currentLine = window;
                valueId = R.id.value_2;
                discountId = R.id.discount_2;
                clickId = R.id.click_container_2;
            } else if (i == 2 || i == 4) {// 创建行
                if (i == 2) {
                    ((BottomLineLinearLayout) container.findViewById(R.id.batch_fee_item_line_container)).setLineEnable(true);
                } else if (lastLine != null) {
                    ((BottomLineLinearLayout) lastLine).setLineEnable(true);
                }
                currentLine = View.inflate(activity, R.layout.fee_chapter_batch_item, null);
                container.addView(currentLine);
                lastLine = currentLine;
                valueId = R.id.value_item_1;
                discountId = R.id.discount_item_1;
                clickId = R.id.click_container_item_1;
            } else if (i == 3 || i == 5) {
                // The second option of a row reuses the row created for the option just before it.
                currentLine = lastLine;
                valueId = R.id.value_item_2;
                discountId = R.id.discount_item_2;
                clickId = R.id.click_container_item_2;
            } else {
                currentLine = window;
                valueId = 0;
                discountId = 0;
                clickId = 0;
            }
            FeeBatchOption feeBatchOption = data.get(i);
            TextView valueView = (TextView) currentLine.findViewById(valueId);
            TextView disCountView = (TextView) currentLine.findViewById(discountId);
            View clickContainer = currentLine.findViewById(clickId);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            // The last option, whatever its count, gets the whole-rest label instead of a number.
            if (i + 1 == data.size()) {
                valueView.setText(R.string.fee_next_all);
            } else {
                valueView.setText(String.format(APP.getString(R.string.fee_next), feeBatchOption.mValue, chapterWord));
            }
            int currentPos = i + 1;
            // A discount of exactly 1 shows no badge; any other value shows the formatted
            // discount.
            if (feeBatchOption.mDiscount != 1) {
                disCountView.setVisibility(View.VISIBLE);
                disCountView.setTextColor(Color.WHITE);
                disCountView.setBackgroundResource(R.drawable.batch_fee_window_dis_bg_small);// 设置资源
                disCountView.setText(formatDiscount(feeBatchOption.mDiscount));
            }
            // The count and the 1-based slot position are the two tags BatchOptionClickListener
            // reads to open the order and choose its analytics names.
            clickContainer.setTag(feeBatchOption.mValue);
            clickContainer.setTag(R.id.batch_fee_level, currentPos);
            clickContainer.setOnClickListener(listener);
            clickContainer.setVisibility(View.VISIBLE);
        }

        // Starts page tracking that RemoveWindowTask ends under the same page name.
        BEvent.umOnPageStart("store_bookdetails_chapters_box");
    }
}
