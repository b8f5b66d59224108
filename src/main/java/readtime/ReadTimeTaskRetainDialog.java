/*
 * A full-screen popup on the text reader that shows how much reading time is left and the voucher
 * reward for a read-time task. The constructor inflates the binding, sets up the window and fills
 * the views from remainingSeconds and the task's amount, step and configured seconds. Showing it
 * sends a show event. Continuing or tapping outside dismisses it, sends a click event and
 * refreshes the reader. Closing sends a click event and dismisses it without refreshing the
 * reader.
 */
package readtime;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ReadTimeTaskRetainDialogBinding;
import com.torbedor.read.kt.opt.readtime.ReadTimeTask;
import com.torbedor.read.kt.statistic.model.ReadTimeTaskRetainDialogClick;
import com.torbedor.read.kt.statistic.model.ReadTimeTaskRetainDialogShow;

import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

import li.StatisticsTracker;

import org.jetbrains.annotations.NotNull;

public final class ReadTimeTaskRetainDialog extends BasePopupWindow
{
    @NotNull
    public final Activity_BookBrowser_TXT activity;
    /**
     * Seconds still to read. It sets both the mm:ss text and the progress fill, and it is fixed
     * for the life of the popup.
     */
    public final int remainingSeconds;
    @NotNull
    public final ReadTimeTask readTimeTask;
    /**
     * Starts empty. setBookId must be called before showAtLocation for the show and click events
     * to carry a book id.
     */
    @NotNull
    public String bookId;
    @NotNull
    public final ReadTimeTaskRetainDialogBinding binding;
    
    public ReadTimeTaskRetainDialog(@NotNull final Activity_BookBrowser_TXT activity, final int remainingSeconds, @NotNull final ReadTimeTask readTimeTask) {
        super();
        this.activity = activity;
        this.remainingSeconds = remainingSeconds;
        this.readTimeTask = readTimeTask;
        this.bookId = "";
        final ReadTimeTaskRetainDialogBinding inflate = ReadTimeTaskRetainDialogBinding.inflate(activity.getLayoutInflater());
        this.binding = inflate;
        // -1 is MATCH_PARENT, so the popup covers the whole parent, and the translucent background
        // acts as a scrim behind the dialog content.
        this.setWidth(-1);
        this.setHeight(-1);
        this.setContentView(this.binding.getRoot());
        this.setFocusable(true);
        // With focus and outside touches enabled, touches outside the popup and the back key can
        // dismiss it without going through the tracked click handlers.
        this.setOutsideTouchable(true);
        // Turning clipping off lets the window extend past the screen bounds, so the scrim can
        // also cover system-bar areas.
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        this.setupViews();
    }
    
    private final void setupViews() {
        // Taps on the scrim go to the root's dismiss handler. dialogRoot gets an empty listener
        // that consumes taps on the content, so they never reach the root.
        this.binding.getRoot().setOnClickListener(view -> onDismissClick(this, view));
        this.binding.dialogRoot.setOnClickListener(ReadTimeTaskRetainDialog::onIgnoredClick);
        this.binding.continueReadBtn.setOnClickListener(view -> onContinueClick(this, view));
        this.binding.closeId.setOnClickListener(view -> onCancelClick(this, view));
        final String string = APP.getString(R.string.read_time_task_read);
        // Splits the seconds into minutes and seconds. For example, 125 gives n = 2 and n2 = 5,
        // formatted as "02:05".
        final int n = this.remainingSeconds / 60;
        final int n2 = this.remainingSeconds % 60;
        final StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        final String format = String.format("%02d:%02d", Arrays.copyOf(new Object[] { n, n2 }, 2));
        final String timeText = string + " " + format + " ";
        // The highlight starts at the label's length. The label stays plain, and the " 02:05 "
        // part, including the space before it, is bold, coloured and 14dp.
        this.binding.readCountDownId.setText(this.buildHighlightText(timeText, string.length(), 14));
        final String rewardText = APP.getString(R.string.to_get_ivouchers) + " " + this.readTimeTask.getAmount() + " " + APP.getString(R.string.read_time_task_iouvcher);
        // The highlight starts after the "to get" prefix, so the amount and the unit text are
        // shown at 18dp.
        this.binding.getVouchersId.setText(this.buildHighlightText(rewardText, APP.getString(R.string.to_get_ivouchers).length(), 18));
        // Progress is the fraction of the configured time already read. With 600 configured
        // seconds and 150 remaining, it is 450 / 600 = 0.75. Because the divisor is a float, a
        // config of 0 gives NaN or infinity instead of an exception.
        this.binding.progressBar.setProgress((this.readTimeTask.getReadTimeConfigSec() - this.remainingSeconds) / (float)this.readTimeTask.getReadTimeConfigSec());
        this.binding.progressBar.setColorProgress(APP.getResColor(R.color.color_D8FF9F1A));
        this.binding.progressBar.setColorBg(APP.getResColor(R.color.color_40FF9F1A));
        // On LOLLIPOP and older, steps 1 to 3 use the readtime_task_step_start_* drawables, and
        // newer versions use the ic_ variants. Step 4 or any other step value uses
        // readtime_task_step_start_4 on every version.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            final int n3 = this.readTimeTask.getStep();
            int i = R.drawable.readtime_task_step_start_4;
            if (n3 != 1) {
                if (n3 != 2) {
                    if (n3 == 3) {
                        i = R.drawable.readtime_task_step_start_3;
                    }
                }
                else {
                    i = R.drawable.readtime_task_step_start_2;
                }
            }
            else {
                i = R.drawable.readtime_task_step_start_1;
            }
            this.binding.readTaskIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, i));
        }
        else {
            final int n4 = this.readTimeTask.getStep();
            int j = R.drawable.readtime_task_step_start_4;
            if (n4 != 1) {
                if (n4 != 2) {
                    if (n4 == 3) {
                        j = R.drawable.ic_readtime_task_step_start_3;
                    }
                }
                else {
                    j = R.drawable.ic_readtime_task_step_start_2;
                }
            }
            else {
                j = R.drawable.ic_readtime_task_step_start_1;
            }
            this.binding.readTaskIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, j));
        }
    }
    
    @NotNull
    public final String getBookId() {
        return this.bookId;
    }
    
    public final void setBookId(@NotNull final String bookId) {
        this.bookId = bookId;
    }
    
    @NotNull
    public final ReadTimeTaskRetainDialogBinding getBinding() {
        return this.binding;
    }
    
    @Override
    public void showAtLocation(@NotNull final View view, final int n, final int n2, final int n3) {
        super.showAtLocation(view, n, n2, n3);
        final int n4 = this.remainingSeconds / 60;
        final int n5 = this.remainingSeconds % 60;
        final StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        final String format = String.format("%02d:%02d", Arrays.copyOf(new Object[] { n4, n5 }, 2));
        final StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
        final String format2 = String.format("\u518d\u9605\u8bfb%s\uff0c\u53ef\u83b7\u5f97%d", Arrays.copyOf(new Object[] { format, this.readTimeTask.getAmount() }, 2));
        StatisticsTracker.track(new ReadTimeTaskRetainDialogShow(format2, String.valueOf(this.activity.getTrackingId()), this.bookId));
    }
    
    /**
     * Applies three spans from start to the end of the text: size in dip (the true flag), bold
     * (style 1) and a red-toned colour. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
     */
    private final SpannableStringBuilder buildHighlightText(final String str, final int start, final int n) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(n, true), start, str.length(), 18);
        spannableStringBuilder.setSpan(new StyleSpan(1), start, str.length(), 18);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(APP.getResColor(R.color.color_FF5050)), start, str.length(), 18);
        return spannableStringBuilder;
    }
    
    // Consumes clicks on the content so they do not reach the root's dismiss listener
    public static final void onIgnoredClick(final View view) {
    }
    
    /**
     * Dismisses first, then tracks a positive click with an empty message, then asks the reader to
     * refresh its content.
     */
    public static final void onContinueClick(final ReadTimeTaskRetainDialog readTimeTaskRetainDialog, final View view) {
        readTimeTaskRetainDialog.dismiss();
        StatisticsTracker.track(new ReadTimeTaskRetainDialogClick(true, "", String.valueOf(readTimeTaskRetainDialog.activity.getTrackingId()), readTimeTaskRetainDialog.bookId));
        readTimeTaskRetainDialog.activity.refreshStory();
    }
    
    /**
     * In this click message, %d receives remainingSeconds as a raw number rather than the mm:ss
     * text used in the show event. This path does not call refreshStory.
     */
    public static final void onCancelClick(final ReadTimeTaskRetainDialog readTimeTaskRetainDialog, final View view) {
        final StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        final String format = String.format("\u518d\u9605\u8bfb%d\uff0c\u53ef\u83b7\u5f97%d", Arrays.copyOf(new Object[] { readTimeTaskRetainDialog.remainingSeconds, readTimeTaskRetainDialog.readTimeTask.getAmount() }, 2));
        StatisticsTracker.track(new ReadTimeTaskRetainDialogClick(false, format, String.valueOf(readTimeTaskRetainDialog.activity.getTrackingId()), readTimeTaskRetainDialog.bookId));
        readTimeTaskRetainDialog.dismiss();
    }
    
    /**
     * Follows the same steps as onContinueClick, so a tap on the scrim is reported as a positive
     * "continue" click.
     */
    public static final void onDismissClick(final ReadTimeTaskRetainDialog readTimeTaskRetainDialog, final View view) {
        readTimeTaskRetainDialog.dismiss();
        StatisticsTracker.track(new ReadTimeTaskRetainDialogClick(true, "", String.valueOf(readTimeTaskRetainDialog.activity.getTrackingId()), readTimeTaskRetainDialog.bookId));
        readTimeTaskRetainDialog.activity.refreshStory();
    }
}
