/*
 * Shows a reading-progress popup whose slider moves by page when the layout is paged, or by a
 * position scaled to 0..10000 when it is not. setReadData must run before build: build reads
 * maxValue, chapterCount, currentIndex and stepValue, and then calls updateView, which uses
 * layoutCore. While the slider is dragged, seekListener refreshes the page or percent label and
 * the chapter name from layoutCore. When it is released, seekListener stores the new index and
 * passes it to changeSeekListener. The click and step-button listeners must also be set before
 * build, because build attaches whatever the fields hold at that moment.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import java.text.DecimalFormat;

import app.region.DecimalFormatUtil;

import listeners.SeekChangeListener;

import listener.ChangeSeekListener;

public class WindowReadProgress extends WindowBase {

    /**
     * Non-paged positions are scaled so that a fraction of 1.0 becomes 10000, which gives two
     * decimals of percent, e.g. 0.1234 becomes 1234 and is shown as "12.34%".
     */
    public final int percentMax = 10000; // 最大区间
    public int chapterCount; // 章节总数
    /**
     * Holds the last page index (page count minus one) when paged, otherwise percentMax.
     */
    public int maxValue;
    public int stepValue = 1; // 滑动的跨度
    /**
     * Stays -1 until setReadData or updateView reads the position from layoutCore.
     */
    public int currentIndex = -1;

    public boolean paged;
    public LayoutCore layoutCore;

    /**
     * Mirrors layoutCore.isDividePageFinished(); while it is false, dragging does not rewrite the
     * page label.
     */
    public boolean divideFinished = true;
    public String chapterName; // 记录当前章节名称

    public DecimalFormat percentFormat;

    public Line_SeekBar lineSeekBar;
    public SeekBar seekBar;

    public TextView nextChapterView;
    public TextView preChapterView;
    public TextView pageIndexView;

    public TextView chapterNameView; // 章节名称显示,根据繁简转换

    public ImageView resetButton;

    // jump画面button点击监听
    public OnClickListener clickListener;
    // seekbar点击监听
    public ListenerSeekBtnClick seekBtnClickListener;

    // 当前位置有所改变的时候可以通知
    public ChangeSeekListener changeSeekListener;

    public void setListenerChangeSeek(ChangeSeekListener L) {
        changeSeekListener = L;
    }

    public void setListenerSeekBtnClick(ListenerSeekBtnClick listenerSeekBtnClick) {

        seekBtnClickListener = listenerSeekBtnClick;
    }

    public WindowReadProgress(Context context) {

        super(context);
    }

    public WindowReadProgress(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public WindowReadProgress(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public void build(int aniId) {
        super.build(aniId);
        enableAnimation();
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_jump2, null);
        lineSeekBar = (Line_SeekBar) view.findViewById(R.id.read_jump_group_id);
        Aliquot leftAliquot = new Aliquot(0, R.drawable.icon_schedule_triangle_pressed, 1);
        Aliquot rightAliquot = new Aliquot(0, R.drawable.icon_schedule_triangle_normal, 0);
        // The left and right step buttons move the slider by -stepValue and +stepValue.
        leftAliquot.mAliquotValue = -stepValue;
        rightAliquot.mAliquotValue = stepValue;
        seekBar = (SeekBar) view.findViewById(R.id.disable_skbProgress);
        // 带有左右按钮的
        lineSeekBar.setRange(maxValue, chapterCount, currentIndex, leftAliquot, rightAliquot, true);
        // The plain SeekBar has a transparent thumb and is disabled, so it only displays
        // pagination progress in updateView.
        seekBar.setThumb(new ColorDrawable(0));
        seekBar.setEnabled(false);
        lineSeekBar.setListenerSeek(seekListener);
        lineSeekBar.setListenerBtnSeek(seekBtnClickListener);
        resetButton = (ImageView) view.findViewById(R.id.read_jump_reset);
        resetButton.setOnClickListener(clickListener);

        nextChapterView = (TextView) view.findViewById(R.id.read_next_Chap);
        preChapterView = (TextView) view.findViewById(R.id.read_pre_Chap);
        pageIndexView = (TextView) view.findViewById(R.id.read_chap_currJump);
        chapterNameView = (TextView) view.findViewById(R.id.read_chap_Name);
        nextChapterView.setOnClickListener(clickListener);
        preChapterView.setOnClickListener(clickListener);

        // The single clickListener tells these views apart by their tags.
        preChapterView.setTag("Pre");
        nextChapterView.setTag("Next");
        resetButton.setTag("Reset");

        // Fills the initial state; 0 is passed as the pagination progress.
        updateView(0);
        addButtom(view);
    }

    // 点击上一章下一章回调函数
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public SeekChangeListener seekListener = new SeekChangeListener() {
        @Override
        public void onSeekChanging(View view, int iProgressIsMax, int iProgressMax) {
            // Ignores negative positions and a zero maximum, which also keeps updatePageIndex from
            // dividing by zero in percent mode.
            if (iProgressIsMax >= 0 && iProgressMax > 0) {
                if (divideFinished) {
                    updatePageIndex(iProgressIsMax, iProgressMax);
                }
                String curChapter;
                if (paged) {
                    // 页数在变化的时候修改章节名称
                    curChapter = layoutCore.getChapterNameByPageIndex(iProgressIsMax);
                } else {
                    // Turns the scaled slider value back into a fraction, e.g. 2500 becomes 0.25.
                    float percent = iProgressIsMax / (float) percentMax;
                    curChapter = layoutCore.getChapterNameByPercent(percent);
                }

                if (curChapter != null) {
                    assignChapterName(curChapter);
                    // 修改繁简转换
                    setChapName(curChapter);
                } else {
                    setChapName("");
                }
            }
        }

        @Override
        public void onSeekChanged(View view, int v, int checked) {
            // Stores the released position before notifying the listener, so the listener can read
            // currentIndex.
            currentIndex = v;
            if (changeSeekListener != null) {
                changeSeekListener.onSeekChanged(view, currentIndex);
            }

            // The name comes from layoutCore's current chapter, not from the slider value v.
            String curName = layoutCore.getChapterNameCur();
            if (curName != null) {
                assignChapterName(curName);
                setChapName(curName);
            } else {
                setChapName("");
            }

        }

    };

    private void assignChapterName(String name) {
        chapterName = name;
    }

    private void setChapName(String title) {
        if (chapterNameView != null) {
            // 修改繁简转换
            boolean fanqie = !TextUtils.isEmpty(title) && ConfigMgr.getInstance().getReadConfig().mLanguage;
            if (fanqie) {
                title = core.convertStrFanJian(title, 1);
            }
            chapterNameView.setText(title);
        }
    }

    // 设置此时布队的解析情况,目录总数,页数,当前页码
    public void setReadData(LayoutCore layoutCore, boolean isPage, int chapterCount, int stepValue) {
        // percentFormat is created only here, so the percent branch of updatePageIndex depends on
        // this method having run.
        percentFormat = DecimalFormatUtil.create("0.00");
        this.layoutCore = layoutCore;
        paged = isPage;
        if (isPage) {
            // For example, 300 pages give maxValue 299 and page indices 0..299.
            maxValue = layoutCore.getBookPageCount() - 1;
            currentIndex = this.layoutCore.getPageIndexCur();
        } else {
            maxValue = percentMax;
            // The fraction is truncated after scaling, e.g. 0.45678 becomes 4567.
            currentIndex = (int) (layoutCore.getPositionPercent() * percentMax);
        }
        divideFinished = this.layoutCore.isDividePageFinished();

        this.stepValue = stepValue;
        this.chapterCount = chapterCount;
    }

    // 更新Progress数据及显示
    public void updateView(int pageNum) {
        // Re-reads the same values as setReadData, so the view follows any change in position or
        // pagination.
        if (paged) {
            maxValue = layoutCore.getBookPageCount() - 1;
            currentIndex = layoutCore.getPageIndexCur();
        } else {
            maxValue = percentMax;
            currentIndex = (int) (layoutCore.getPositionPercent() * percentMax);
        }
        divideFinished = layoutCore.isDividePageFinished();
        // Only paged mode waits for pagination; percent mode shows the slider regardless.
        if (!divideFinished && paged) {
            // 分页尚未完成
            lineSeekBar.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
            pageIndexView.setVisibility(View.VISIBLE);
            pageIndexView.setText(APP.getString(R.string.being_paged));
            // A maximum of 99 means pageNum is treated as progress from 0 to 99.
            seekBar.setMax(99);
            seekBar.setProgress(pageNum);
        } else {
            lineSeekBar.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.GONE);
            // For a temporary chapter, the slider, label and name are hidden with INVISIBLE, so
            // they keep their layout space.
            if (layoutCore.isTempChapterCur()) {
                lineSeekBar.setVisibility(View.INVISIBLE);
                pageIndexView.setVisibility(View.INVISIBLE);
                chapterNameView.setVisibility(View.INVISIBLE);
            } else {
                updatePageIndex(currentIndex, maxValue);
                lineSeekBar.setRange(maxValue, chapterCount, currentIndex);
                chapterName = layoutCore.getChapterNameCur();
                setChapName(chapterName);
                lineSeekBar.setVisibility(View.VISIBLE);
                chapterNameView.setVisibility(View.VISIBLE);

                // maxValue is -1 when a paged book reports zero pages, and then the label is
                // hidden.
                if (maxValue >= 0) {
                    pageIndexView.setVisibility(View.VISIBLE);
                } else {
                    pageIndexView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void updatePageIndex(int iProgressIsMax, int iProgressMax) {
        if (pageIndexView != null) {
            if (paged) {
                // Shows the page one-based, e.g. index 4 with a maximum of 299 gives "5/300".
                pageIndexView.setText((iProgressIsMax + 1) + "/" + (iProgressMax + 1));
            } else {
                // Scales the position to 0..10000 for any maximum, floors it, and then dividing by
                // 100 gives the percent, e.g. 1234 of 10000 gives "12.34%".
                double a = Math.floor(iProgressIsMax * (float) percentMax / iProgressMax);
                String value = percentFormat.format(a / 100.0);
                pageIndexView.setText(value + "%");
            }
        }
    }
}
