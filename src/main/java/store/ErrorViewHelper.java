/*
 * Inflates the ViewStub on first use and then reuses the same root, text and icon views for two
 * looks: the default tip from setState(0) and the load-error text from showLoadError. errorShown
 * records which look is bound. showLoadError rebuilds the text and click handler only while
 * errorShown is false, and bindDefault sets it back to false, so the next error call rebuilds
 * them. Both show paths return quietly when the stub cannot be inflated.
 */
package store;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 统一封装列表状态视图的创建与切换。
 * <p>
 * 1.  基于 ViewStub 延迟加载，只有需要展示时再 inflate；
 * 2.  支持默认占位与加载失败两种展示；
 * 3.  提供外部可配置的图标、文案资源；
 * 4.  内部维护点击重试逻辑，让调用方只关注状态切换。
 */
public class ErrorViewHelper {

    public ViewStub viewStub;
    /**
     * 展开后的缓存视图，只初始化一次
     */
    public View errorView;

    public TextView errorText;

    public ImageView errorIcon;
    /**
     * 加载失败时点击提示文字触发的重试监听器
     */
    public View.OnClickListener retryListener;
    public Boolean errorShown = false;

    @DrawableRes
    public int iconRes;

    @StringRes
    public int messageRes;

    public ErrorViewHelper(ViewStub viewStub,
                           View.OnClickListener retryListener) {
        this.viewStub = viewStub;
        this.retryListener = retryListener;
    }

    public static ErrorViewHelper create(ViewStub viewStub,
                                         View.OnClickListener retryListener) {
        return new ErrorViewHelper(viewStub, retryListener);
    }

    /**
     * 在需要使用时才 inflate ViewStub，并缓存 root/TextView 等控件，
     * 便于后续直接 show/hide 或文案覆写而无需再次查找。
     */
    private void inflateIfNeeded() {
        // Skips inflation once a view exists, when there is no stub, or when the stub has no
        // parent, which is the case after a ViewStub has inflated and replaced itself.
        if (errorView != null || viewStub == null || viewStub.getParent() == null) {
            return;
        }
        errorView = viewStub.inflate();
        // Both views must exist in the stub's layout, because bindDefault and showLoadError use
        // them without null checks.
        errorText = errorView.findViewById(R.id.net_error_tv);
        errorIcon = errorView.findViewById(R.id.net_error_iv);
    }

    /**
     * 设置默认态使用的图标与文案，在展示默认态前调用即可生效。
     */
    public void setContent(@DrawableRes int iconRes, @StringRes int messageRes) {
        // Takes effect on the next setState(0); a 0 for either resource selects the fallback in
        // bindDefault.
        this.iconRes = iconRes;
        this.messageRes = messageRes;
    }

    /**
     * 统一状态切换入口：0-展示默认提示；其他值-隐藏状态视图。
     */
    public void setState(int state) {
        // Only state 0 shows the tip. Any other value just hides the view if it has been inflated,
        // and never inflates it.
        switch (state) {
            case 0: {
                // 默认占位：尝试 inflate 后显示默认文案与图标
                inflateIfNeeded();
                if (errorView == null) {
                    return;
                }

                bindDefault();
                errorView.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                // 其他状态直接隐藏当前占位视图
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * 默认态：未配置文案时使用通用文案，未配置图标时隐藏图标。
     */
    private void bindDefault() {
        // bindDefault overwrites errorText with the default message, so clearing the flag makes a
        // later showLoadError rebuild the error text.
        errorShown = false;
        errorView.setVisibility(View.VISIBLE);

        if (iconRes != 0) {
            errorIcon.setVisibility(View.VISIBLE);
            errorIcon.setImageResource(iconRes);
        } else {
            errorIcon.setVisibility(View.GONE);
        }

        if (messageRes == 0) {
            errorText.setText(R.string.list_no_content_tip);
        } else {
            errorText.setText(messageRes);
        }
    }


    public void showLoadError() {
        inflateIfNeeded();
        if (errorView == null) {
            return;
        }

        // The error text and its click handler are still in place from the earlier call, so only
        // visibility is restored.
        if (errorShown) {
            errorView.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.VISIBLE);
            return;
        }

        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(null);
        String lineText = APP.getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder spb = new SpannableStringBuilder(lineText);
        // Colors the text after the first full-width comma U+FF0C. Without one, indexOf returns -1
        // and the span starts at 0, coloring the whole string; with "A，B" the span covers only
        // "B".
        int startIndex = lineText.indexOf('\uFF0C');
        ForegroundColorSpan frontColorSpan = new ForegroundColorSpan(APP.getResources().getColor(R.color.md_text_color));
        spb.setSpan(frontColorSpan, startIndex + 1, lineText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        errorText.setText(spb);
        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击提示文字：隐藏异常视图并重试
                getView(ErrorViewHelper.this).setVisibility(View.GONE);
                if (getRetryListener(ErrorViewHelper.this) != null) {
                    getRetryListener(ErrorViewHelper.this).onClick(v);
                }
            }
        });
        // Set after binding, so later calls take the short path above.
        errorShown = true;
        errorView.setVisibility(View.VISIBLE);
        errorIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏状态视图。
     */
    public void hide() {
        // Does not reset errorShown, so a showLoadError after hide reuses the error text that is
        // already bound.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors that the anonymous click listener in showLoadError uses to read the outer
     * fields.
     */
    public static View getView(ErrorViewHelper errorViewHelper) {
        return errorViewHelper.errorView;
    }

    public static View.OnClickListener getRetryListener(ErrorViewHelper errorViewHelper) {
        return errorViewHelper.retryListener;
    }
}
