/*
 * Builds, places and drives the highlight popup shown over a text selection in the reader: four
 * color buttons, plus clear, note, copy, share/correct and dictionary buttons. The setters must
 * run before build, which reads dictListener, showClear and paintColor; setParams must run after
 * build, because it uses dictLayout, which build assigns. build inflates the menu invisible at the
 * initial margins, wires the buttons and adds it as root. setParams then waits for the dictionary
 * area's first layout, works out the final size and an above/below/middle placement, and reveals
 * the menu with an animation. Taps become MENU_ID codes passed to OnHighlightClickListener.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.guide.DictHighlightLinearLayout;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class WindowReadHighlight extends AbsWindow {
    /**
     * Stored as the dictionary button's tag in build.
     */
    public static final  int    DICT_BAIDU_FLAG   = 3;
    /**
     * Placement codes kept in position and handed to midLayout; applyPosition also uses them to
     * pick the open animation.
     */
    public static final  int    SHOW_WINDOW_POS_TOP = 0;
    public static final  int    SHOW_WINDOW_POS_BOTTOM = 1;
    public static final  int    SHOW_WINDOW_POS_MIDDLE = 2;

    /**
     * Final frame of the popup, written by setParams; height grows there by the dictionary area's
     * measured height.
     */
    public int               top;
    public int               left;
    public int               width;
    public int               height;
    public int             position;

    public View                        rootView;
    public View.OnClickListener dictListener;
    public ImageView orangeButton;
    public ImageView greenButton;
    public ImageView blueButton;
    public ImageView purpleButton;
    public ImageView clearButton;
    public TextView noteButton;
    public TextView copyButton;
    public TextView correctButton;
    public TextView shareButton;
    public TextView dictButton;
    /**
     * Must equal one of the four color constants below for its button to get the selected
     * background; any other value marks the orange button.
     */
    public int                         paintColor;
    public DictHighlightLinearLayout midLayout;
    public ScrollView                  scrollView;
    public LinearLayout                dictLayout;

    public OnHighlightClickListener clickListener;
    public Animation         animation;
    public TwoPointF   selection;
    /**
     * Read only in build, so setShowClear has no effect once build has run.
     */
    public boolean      showClear;
    /**
     * Used only for the layout params in build; setParams replaces them with the computed frame.
     */
    public int         initLeft;
    public int         initTop;
    public int         popupWidth;
    public int         popupHeight;


    /**
     * Maps the tapped view's id to a MENU_ID code, defaulting to MENU_ID_PAN for an unknown id. A
     * color tap also stores the matching constant in paintColor and refreshes the selection marks
     * before the listener is told.
     */
    public View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            int menuId = OnHighlightClickListener.MENU_ID_PAN;
            if (id == R.id.tex_read_highlight_orange) {
                menuId = OnHighlightClickListener.MENU_ID_COLOR_ORGANGE;
                paintColor = -36352;
                updateColors();
            } else if (id == R.id.tex_read_highlight_green) {
                menuId = OnHighlightClickListener.MENU_ID_COLOR_GREEN;
                paintColor = -11093194;
                updateColors();
            } else if (id == R.id.tex_read_highlight_blue) {
                menuId = OnHighlightClickListener.MENU_ID_COLOR_BLUE;
                paintColor = -12408335;
                updateColors();
            } else if (id == R.id.tex_read_highlight_purple) {
                menuId = OnHighlightClickListener.MENU_ID_COLOR_PURPLE;
                paintColor = -6004769;
                updateColors();
            } else if (id == R.id.img_read_highlight_clear) {
                menuId = OnHighlightClickListener.MENU_ID_CLEAR;
            } else if (id == R.id.tex_read_highlight_copy) {
                menuId = OnHighlightClickListener.MENU_ID_COPY;
            } else if (id == R.id.tex_read_highlight_share) {
                // When sharing is disabled, build relabels this button as "correct", so its tap
                // reports MENU_ID_CORRECT instead of MENU_ID_SHARE.
                if (APP.isSharingDisabled()) {
                    menuId = OnHighlightClickListener.MENU_ID_CORRECT;
                } else {
                    menuId = OnHighlightClickListener.MENU_ID_SHARE;
                }
            } else if (id == R.id.tex_read_highlight_correct) {
                menuId = OnHighlightClickListener.MENU_ID_CORRECT;
            } else if (id == R.id.tex_read_highlight_note) {
                menuId = OnHighlightClickListener.MENU_ID_NOTE;
            }
            // No null check, so setListener must be called before any wired button can be tapped.
            clickListener.onClick(menuId);
        }
    };

    /**
     * Delegates with note set to true.
     */
    public WindowReadHighlight(Context context, TwoPointF selection, int initLeft, int initTop, int popupWidth,
                               int popupHeight, int position, boolean showNodeMark) {
        this(context, selection, initLeft, initTop, popupWidth, popupHeight, position, showNodeMark, true);
    }

    /**
     * Only stores geometry and the selection; no views exist until build runs.
     */
    public WindowReadHighlight(Context context, TwoPointF selection, int initLeft, int initTop, int popupWidth,
                               int popupHeight, int position, boolean showNodeMark,
                               boolean note) {
        super(context);
        this.selection = selection;
        this.initLeft = initLeft;
        this.initTop = initTop;
        this.popupWidth = popupWidth;
        this.popupHeight = popupHeight;
        this.position = position;
    }

    @Override
    public void build(int left) {
        super.build(left);
        // A default animation that applyPosition may replace, depending on position.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
        animation.setDuration(300);
        disableAnimation();
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
        p.leftMargin = initLeft;
        p.topMargin = initTop;
        rootView = RelativeLayout.inflate(getContext(), R.layout.read_highlight_menu, null);
        // Kept hidden until setParams has computed the real frame, so the menu never shows at the
        // initial margins.
        rootView.setVisibility(View.INVISIBLE);
        rootView.setLayoutParams(p);
        orangeButton = (ImageView) rootView.findViewById(R.id.tex_read_highlight_orange);
        greenButton = (ImageView) rootView.findViewById(R.id.tex_read_highlight_green);
        blueButton = (ImageView) rootView.findViewById(R.id.tex_read_highlight_blue);
        purpleButton = (ImageView) rootView.findViewById(R.id.tex_read_highlight_purple);
        clearButton = (ImageView) rootView.findViewById(R.id.img_read_highlight_clear);
        noteButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_note);
        correctButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_correct);
        copyButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_copy);
        shareButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_share);
        dictButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_google);
        // The dictionary button is not wired to menuClickListener; it only reacts if
        // setDictListener was called before build.
        dictButton.setTag(DICT_BAIDU_FLAG);
        midLayout = (DictHighlightLinearLayout) rootView.findViewById(R.id.layout_read_hight_mid);
        midLayout.setTwoPointF(selection);
        scrollView = (ScrollView) rootView.findViewById(R.id.dict_scroll);
        dictLayout = (LinearLayout) rootView.findViewById(R.id.layout_dict);
        if (dictListener != null) {
            dictButton.setOnClickListener(dictListener);
        }
        // The clear button still gets menuClickListener below, but a disabled view does not fire
        // its click.
        if (showClear) {
            clearButton.setEnabled(true);
        } else {
            clearButton.setEnabled(false);
        }
        // Called before applyPosition and the click wiring, so the current paintColor is marked as
        // soon as the menu appears.
        updateColors();
        applyPosition();
        setContentDescriptions();
        orangeButton.setOnClickListener(menuClickListener);
        greenButton.setOnClickListener(menuClickListener);
        blueButton.setOnClickListener(menuClickListener);
        purpleButton.setOnClickListener(menuClickListener);
        clearButton.setOnClickListener(menuClickListener);
        copyButton.setOnClickListener(menuClickListener);
        correctButton.setOnClickListener(menuClickListener);
        noteButton.setOnClickListener(menuClickListener);
        shareButton.setOnClickListener(menuClickListener);
        // With sharing disabled, the correct button is hidden while keeping its space, and the
        // share button takes the correct icon and label; menuClickListener maps its tap to
        // MENU_ID_CORRECT.
        if (APP.isSharingDisabled()) {
            correctButton.setVisibility(View.INVISIBLE);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_opt_correct);
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's own bounds, so without this the icon
                // would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                shareButton.setCompoundDrawables(null, drawable, null, null);
            }
            shareButton.setText(APP.getString(R.string.label_correct));
        }
        addRoot(rootView);
    }

    @Override
    public boolean contains(float x, float y) {
        // Hit test against rootView's edges in its parent's coordinates; the floats are truncated
        // to int, and the right and bottom edges are excluded by Rect.contains.
        Rect r = new Rect(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
        if (r.contains((int) x, (int) y)) {
            return true;
        }
        return false;
    }

    @Override
    public void onEnterAnimation() {

    }

    @Override
    public void onCloseAnimation() {

    }

    /**
     * Only the false case writes anything, persisting "guideDict" as true; passing true does
     * nothing.
     */
    public void setDictGuide(boolean addOrRemove) {
        if (!addOrRemove) {
            SPHelperTemp.getInstance().setBoolean("guideDict", true);
        }
    }

    public void setDictListener(View.OnClickListener listener) {
        this.dictListener = listener;
    }

    public void setListener(OnHighlightClickListener listener) {
        this.clickListener = listener;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    /**
     * Stores a first frame, then defers the real placement until dictLayout has been laid out.
     * bookWidth and BookHeight bound the page, popupHeight is used as a vertical gap from the
     * selection, and edgeMargin keeps the menu off the page edge.
     */
    public void setParams(int left, final int top, int width, int height, final TwoPointF selection, final int bookWidth, final int BookHeight, int position, final int popupHeight, final int edgeMargin) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.position = position;
        dictLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the placement runs only on the first layout pass.
                dictLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                APP.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        int height1 = Util.dipToPixel(getContext(), 140);// 先获取真实高度，再设置固定高度
                        // For example, at density 2 the cap is 280 px: a 200 px dictionary area
                        // adds 200 to height, while a 500 px one fixes the scroll view at 280 px
                        // and adds only 280.
                        if (dictLayout.getHeight() > height1) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowReadHighlight.this.width, height1);
                            params.height = height1;
                            scrollView.setLayoutParams(params);
                            scrollView.invalidate();
                            WindowReadHighlight.this.height += height1;
                        } else {
                            WindowReadHighlight.this.height += dictLayout.getHeight();
                        }

                        // Too wide a frame is shrunk to bookWidth minus edgeMargin; otherwise the
                        // width is unchanged.
                        WindowReadHighlight.this.width = WindowReadHighlight.this.width > bookWidth ? bookWidth - edgeMargin:WindowReadHighlight.this.width;

                        // First tries above the selection, e.g. mPoint1.y 800, height 300,
                        // edgeMargin 20, popupHeight 40 gives 500 > 60, so top = 460 and the
                        // position is TOP.
                        float selectionY = selection.mPoint1.y - WindowReadHighlight.this.height;
                        if (selectionY > edgeMargin + popupHeight) {
                            WindowReadHighlight.this.top = (int) (selectionY - popupHeight);
                            WindowReadHighlight.this.position = SHOW_WINDOW_POS_TOP;
                        } else {
                            // Below the selection, top works out to mPoint2.y + popupHeight, used
                            // only if the bottom stays clear of BookHeight minus the margins.
                            selectionY = selection.mPoint2.y + WindowReadHighlight.this.height;
                            if (BookHeight - edgeMargin - popupHeight > selectionY) {
                                WindowReadHighlight.this.top = (int) (selectionY - WindowReadHighlight.this.height + popupHeight);
                                WindowReadHighlight.this.position = SHOW_WINDOW_POS_BOTTOM;
                            } else {
                                // If the menu fits neither above nor below, it is centered
                                // vertically on the page.
                                WindowReadHighlight.this.top = (BookHeight - WindowReadHighlight.this.height) / 2;
                                WindowReadHighlight.this.position = SHOW_WINDOW_POS_MIDDLE;
                            }
                        }

                        // Centers the menu on the selection's horizontal midpoint, then clamps it
                        // to 5dp from either side; e.g. x from 100 to 300 with width 600 gives
                        // left -100, which is raised to min.
                        float pos = selection.mPoint1.x + (selection.mPoint2.x - selection.mPoint1.x) / 2;
                        WindowReadHighlight.this.left = (int) (pos - WindowReadHighlight.this.width / 2);
                        int min = Util.dipToPixel(getContext(), 5);
                        int max = bookWidth - WindowReadHighlight.this.width - Util.dipToPixel(getContext(), 5);
                        if (WindowReadHighlight.this.left < min) {
                            WindowReadHighlight.this.left = min;
                        } else if (WindowReadHighlight.this.left > max) {
                            WindowReadHighlight.this.left = max;
                        }
                        // Gives midLayout the final left, then applyPosition picks the animation
                        // for the chosen position before it is started below.
                        midLayout.setParamsLeft(WindowReadHighlight.this.left);
                        applyPosition();
                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(WindowReadHighlight.this.width, WindowReadHighlight.this.height);
                        p.leftMargin = WindowReadHighlight.this.left;
                        p.topMargin = WindowReadHighlight.this.top;
                        // The menu is shown and animated only here, after the frame is final.
                        if (rootView != null) {
                            rootView.setLayoutParams(p);
                            rootView.setVisibility(View.VISIBLE);
                            rootView.startAnimation(animation);
                        }
                    }
                });
            }
        });
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    /**
     * Resets all four buttons to the blank background, then marks only the one matching
     * paintColor.
     */
    private void updateColors() {
        orangeButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        greenButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        blueButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        purpleButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        switch (paintColor) {
            case -12408335:
                blueButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -11093194:
                greenButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            default:
                // any other color marks the orange button
                orangeButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            // Case order does not matter to the switch; this value still selects purple even
            // though it comes after default.
            case -6004769:
                purpleButton.setBackgroundResource(R.drawable.img_color_white);
                break;
        }
    }

    private void setContentDescriptions() {
        Util.setContentDesc(midLayout, "highlight_menu_items");
        Util.setContentDesc(orangeButton, "highlight_color");
        Util.setContentDesc(greenButton, "highlight_color");
        Util.setContentDesc(blueButton, "highlight_color");
        Util.setContentDesc(purpleButton, "highlight_color");
        Util.setContentDesc(clearButton, "highlight_delete_button");
        Util.setContentDesc(noteButton, "note_button");
        Util.setContentDesc(shareButton, "share_button");
        Util.setContentDesc(dictButton, "plugin_button");
    }

    /**
     * TOP loads the bottom-open animation and BOTTOM the top-open one. MIDDLE keeps whatever
     * animation was loaded before.
     */
    private void applyPosition() {
        midLayout.setPosition(position);
        switch (position) {
            case SHOW_WINDOW_POS_TOP:
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_bottom);
                animation.setDuration(300);
                break;
            case SHOW_WINDOW_POS_BOTTOM:
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
                animation.setDuration(300);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the MENU_ID code chosen by menuClickListener, one per tap.
     */
    public interface OnHighlightClickListener {
        int MENU_ID_PAN = 0;
        int MENU_ID_COLOR_ORGANGE = 1;
        int MENU_ID_COLOR_GREEN = 2;
        int MENU_ID_COLOR_BLUE = 3;
        int MENU_ID_COLOR_PURPLE = 4;
        int MENU_ID_CLEAR = 5;
        int MENU_ID_NOTE = 6;
        int MENU_ID_COPY = 7;
        int MENU_ID_ERROR = 8;
        int MENU_ID_SHARE = 9;
        int MENU_ID_DICT = 10;
        int MENU_ID_CORRECT = 11;

        void onClick(int id);
    }
}
