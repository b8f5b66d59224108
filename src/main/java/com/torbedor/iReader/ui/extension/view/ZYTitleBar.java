/*
 * Builds a horizontal title bar in code. init places four children in order: a back icon at index
 * 0 that finishes the hosting Activity, a weighted left title, a hidden centred title, and a
 * right-hand LinearLayout that later receives icons, text buttons or custom views. The layout
 * params created in init are kept in fields and handed to views added afterwards, so both
 * constructors call init first. Many setters return this for chaining. The generic addRightImage
 * and addRightText return either the bar or the new view, depending on whether an id was given.
 * Within this class, only addRightView, setRightView and refreshRightView set the right layout's
 * visibility.
 */
package com.torbedor.iReader.ui.extension.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import app.host.HostBridgeFacade;

public class ZYTitleBar extends LinearLayout {
    public TextView titleView = null;
    public TextView centerTitleView = null;
    public ImageView leftIconView = null;
    public LinearLayout rightLayout = null;

    /**
     * Wrap-content params centred vertically; setRightView is their only user, and the same
     * instance goes to every view it adds.
     */
    public LinearLayout.LayoutParams defaultLayoutParams = null;

    /**
     * Square btnSize params shared by the back icon, setLeftView, addRightDotImage and any
     * addRightImage call without its own params; one instance serves them all, so editing its
     * fields later resizes every view holding it.
     */
    public LinearLayout.LayoutParams iconLayoutParams = null;
    /**
     * Wrap-width, btnSize-high params shared the same way by every addRightText call that passes
     * no params.
     */
    public LinearLayout.LayoutParams buttonLayoutParams = null;

    public ZYTitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public ZYTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates with a null parent, so any layout params on the XML root are dropped and the caller
     * must supply them (init uses iconLayoutParams). The finish listener is set only when the
     * context is an Activity; in any other context a click does nothing until
     * setIconOnClickListener gives the icon a listener.
     */
    private ImageView createBackButton() {
        ImageView backView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md, null);
        backView.setVisibility(View.VISIBLE);
        backView.setId(R.id.title_iv_back);
        backView.setImageResource(R.drawable.icon_back);
        if (getContext() != null && getContext() instanceof Activity) {
            backView.setOnClickListener(v -> ((Activity) getContext()).finish());
        }
        return backView;
    }


    /**
     * Reads textColor, so init must fill that field first. If building the TextView with the
     * view's context throws, the host application context is used instead. A single line with
     * middle ellipsis keeps both ends of a long title, and 4dp of left padding separates it from
     * the back icon.
     */
    private TextView createLeftTitleView() {
        TextView textView = null;
        try {
            textView = new TextView(getContext());
        } catch (Exception e) {
            textView = new TextView(HostBridgeFacade.getAppContext());
            e.printStackTrace();
        }
        textView.setTextColor(textColor);
        textView.setTextSize(17f);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setBackground(null);
        textView.setPadding(Util.dipToPixel(getContext(), 4), 0, 0, 0);
        textView.setSingleLine();
        return textView;
    }

    /**
     * Uses the same fallback and colour as the left title, but centres the text horizontally and
     * adds 4dp of left and bottom padding.
     */
    private TextView createCenterTitleView() {
        TextView textView = null;
        try {
            textView = new TextView(getContext());
        } catch (Exception e) {
            textView = new TextView(HostBridgeFacade.getAppContext());
            e.printStackTrace();
        }
        textView.setTextColor(textColor);
        textView.setTextSize(17f);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setBackground(null);
        textView.setPadding(Util.dipToPixel(getContext(), 4), 0, 0, Util.dipToPixel(getContext(), 4));
        textView.setSingleLine();
        return textView;
    }

    /**
     * Grows both the height and the top padding by IMenu.MENU_HEAD_HEI, so the content keeps its
     * old height below the status bar. It must run after the view has layout params, because
     * getLayoutParams() is used directly. Each call adds the offset again, so calling it twice
     * doubles the shift. It does nothing below KitKat.
     */
    public void applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = params.height + IMenu.MENU_HEAD_HEI;
            setPadding(getPaddingLeft(), getPaddingTop() + IMenu.MENU_HEAD_HEI, getPaddingRight(), getPaddingBottom());
            setLayoutParams(params);
        }
    }

    public void adjustForStatusBar() {
        applyStatusBarPadding();
    }

    /**
     * Left and right padding of every text button made by createButton, read from a dimension in
     * init.
     */
    public int sidePadding;
    /**
     * Both margins are set to 0 in init and copied into the shared params there by applyMargins;
     * changing them later does not touch params already built.
     */
    public int verticalMargin;
    public int horizontalMargin;
    /**
     * Holds the styleable colour when the attributes carry one, else font_black_222; it is read
     * only when the two title views are created, so later changes need setTitleTextColor or
     * setCenterTextColor.
     */
    public int textColor;

    /**
     * Order matters: textColor is read before the title views are built, the margin fields are
     * zeroed before applyMargins copies them, and the shared params exist before the back icon is
     * added. The children end up as back icon, left title (weight 1), centre title (weight 1,
     * GONE) and right layout (weight 0). Whichever title is visible takes the space the icon and
     * right views leave.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        textColor = typedArray.hasValue(R.styleable.plugin_attr_plugin_color_Subject) ? typedArray.getColor(R.styleable.plugin_attr_plugin_color_Subject,
                getContext().getResources().getColor(R.color.font_black_222))
                : getResources().getColor(R.color.font_black_222);
        // The TypedArray is recycled only after hasValue and getColor have read it; it must not be
        // used afterwards.
        typedArray.recycle();
        setOrientation(LinearLayout.HORIZONTAL);
        defaultLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        defaultLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        sidePadding = getResources().getDimensionPixelSize(R.dimen.title_common_textview_left_right);
        // The cast truncates the dimension, e.g. 10.7px becomes 10; the same value pads all four
        // sides, and applyStatusBarPadding later adds to the top.
        int paddingSize = (int) getResources().getDimension(R.dimen.top_padding);
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        int btnSize = getContext().getResources().getDimensionPixelSize(R.dimen.default_public_top_right_size);
        verticalMargin = horizontalMargin = 0;
        iconLayoutParams = new LinearLayout.LayoutParams(btnSize, btnSize);
        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        applyMargins(iconLayoutParams);

        buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, btnSize);
        buttonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        applyMargins(buttonLayoutParams);

        //左侧默认图标
        leftIconView = createBackButton();
        // Index 0 keeps the icon first; setLeftView reuses that slot.
        addView(this.leftIconView, 0, iconLayoutParams);
        //left
        titleView = createLeftTitleView();

        // Weight 1 with wrap width lets the title grow into all leftover width, which pushes the
        // right layout to the end.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams1.gravity = Gravity.CENTER_VERTICAL;
        addView(titleView, layoutParams1);

        //center
        centerTitleView = createCenterTitleView();
        centerTitleView.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        // A right margin equal to the back icon's width balances the icon on the left, so with an
        // empty right layout the text sits near the bar's middle.
        layoutParams2.rightMargin = btnSize;
        addView(centerTitleView, layoutParams2);

        //右边布局默认对齐右侧，权重0
        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        rightLayout.setPadding(0, 0, 0, 0);
        rightLayout.setHorizontalGravity(Gravity.END);
        // Weight 0 keeps the right layout at its content width at the far end.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(rightLayout, layoutParams);
    }

    /**
     * viewId -1 leaves the id unset. Exceptions from setting the id or image are printed, and the
     * view is returned anyway; the null parent drops root layout params, as in createBackButton.
     */
    private ImageView createIconView(int viewId, int resId) {
        ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md, null);
        try {
            if (viewId != -1) {
                imageView.setId(viewId);
            }
            imageView.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageView;
    }

    /**
     * Null or empty text leaves the button blank. The size is already in pixels, so
     * COMPLEX_UNIT_PX keeps it from being scaled again, and the colour is always font_black_222
     * whatever textColor holds. Exceptions while styling are printed, and the partly styled button
     * is returned.
     */
    private Button createButton(int viewId, String text) {
        Button button = new Button(getContext());
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        try {
            button.setBackground(null);
            button.setGravity(Gravity.CENTER);
            if (viewId != -1) {
                button.setId(viewId);
            }
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.top_text_size));
            button.setTextColor(getResources().getColor(R.color.font_black_222));
            button.setPadding(sidePadding, 0, sidePadding, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return button;
    }

    /**
     * Copies the current margin fields into both sides of each axis; only init calls it.
     */
    private void applyMargins(ViewGroup.MarginLayoutParams params) {
        params.rightMargin = params.leftMargin = horizontalMargin;
        params.bottomMargin = params.topMargin = verticalMargin;
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getmCenterTitleTextView() {
        return centerTitleView;
    }

    /**
     * 隐藏左边ICON
     */
    public ZYTitleBar hideLeftIcon() {
        // GONE takes the icon out of layout without detaching it, so setLeftIcon or setIcon can
        // show it again.
        leftIconView.setVisibility(View.GONE);
        return this;
    }

    /***
     * 去掉左边ICON
     */
    public ZYTitleBar removeLeftIcon() {
        // Detaches the icon, but leftIconView still refers to it, so setLeftIcon and setIcon
        // afterwards change a view that is no longer in the bar.
        removeView(leftIconView);
        return this;
    }

    /**
     * 设万左边ICON
     *
     * @param iconint
     * @param backgroundResId
     */
    public ZYTitleBar setLeftIcon(int iconint, int backgroundResId) {
        // Sets both background and image, and makes the icon visible again after hideLeftIcon.
        leftIconView.setVisibility(View.VISIBLE);
        leftIconView.setBackgroundResource(backgroundResId);
        leftIconView.setImageResource(iconint);
        return this;
    }

    /**
     * 设置左边Icon 的背景
     *
     * @param d
     */
    public void setIcon(Drawable d) {
        // Changes only the background; the image set earlier, the back arrow by default, stays
        // drawn over it.
        leftIconView.setVisibility(View.VISIBLE);
        leftIconView.setBackground(d);
    }

    /**
     * 设置左边icon的背景
     *
     * @param rid
     */
    public void setIcon(int rid) {
        leftIconView.setVisibility(View.VISIBLE);
        leftIconView.setBackgroundResource(rid);
    }

    public void setIconOnClickListener(View.OnClickListener onClickListener) {
        // Replaces the finish listener set by createBackButton.
        leftIconView.setOnClickListener(onClickListener);
    }

    /**
     * 设置左边自定义View
     *
     * @param leftView
     */
    public void setLeftView(View leftView) {
        // Nothing happens when either argument is null. The new view takes index 0 with the shared
        // square iconLayoutParams, and leftIconView keeps pointing at the removed icon.
        if (leftIconView != null && leftView != null) {
            removeView(leftIconView);
            addView(leftView, 0, iconLayoutParams);
        }
    }

    /**
     * 添加右边图标
     *
     * @param tag
     * @param rid
     * @return
     */
    public ZYTitleBar addRightImage(int tag, int rid) {
        // Needs a real id: the four-argument form returns the bar only when tag isn't -1, and
        // otherwise returns the ImageView, which this cast rejects.
        return (ZYTitleBar) addRightImage(tag, rid, null, null);
    }

    /**
     * 新增右侧支持角标的view
     *
     * @param tag
     * @param rid
     * @param cl
     * @return
     */
    public DotImageView addRightDotImage(int tag, int rid, View.OnClickListener cl) {
        // Unlike addRightImage, it always returns the new view whatever the id. The layout's root
        // must be a DotImageView. A failure setting the id or image is printed, and the view is
        // still added with the click listener.
        DotImageView imageView = (DotImageView) LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md_dot, null);
        try {
            if (tag != -1) {
                imageView.setId(tag);
            }
            imageView.setImageResource(rid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setOnClickListener(cl);
        rightLayout.addView(imageView, iconLayoutParams);
        return imageView;
    }

    /**
     * 添加右边图标
     *
     * @param tag
     * @param rid
     * @param lp
     * @return
     */
    public ZYTitleBar addRightImage(int tag, int rid, LinearLayout.LayoutParams lp) {
        return (ZYTitleBar) addRightImage(tag, rid, null, lp);
    }

    /**
     * 添加右边图标
     *
     * @param tag
     * @param rid
     * @param cl
     * @return
     */
    public ZYTitleBar addRightImage(int tag, int rid, View.OnClickListener cl) {
        return (ZYTitleBar) addRightImage(tag, rid, cl, null);
    }


    /**
     * 添加右边图标
     *
     * @param rid
     * @param cl
     * @return
     */
    public ImageView addRightImage(int rid, View.OnClickListener cl) {
        // Passes -1, so the generic form returns the created ImageView rather than the bar.
        return (ImageView) addRightImage(-1, rid, cl, null);
    }

    /**
     * 添加右边图标
     *
     * @param tag
     * @param rid
     * @param cl
     * @param lp
     * @return
     */
    public <T> T addRightImage(int tag, int rid, View.OnClickListener cl, LinearLayout.LayoutParams lp) {
        // The caller's assignment fixes T. A tag other than -1 yields this for chaining, and -1
        // yields the new ImageView, e.g. addRightImage(-1, icon, l, null) assigned to an
        // ImageView. The cast is unchecked, so a mismatch only shows as a ClassCastException where
        // the caller uses the result. Visibility of the right layout is left alone;
        // refreshRightView sets it.
        ImageView imageView = createIconView(tag, rid);
        imageView.setOnClickListener(cl);
        if (lp != null) {
            rightLayout.addView(imageView, lp);
        } else {
            rightLayout.addView(imageView, iconLayoutParams);
        }
        if (tag != -1) {
            return (T) this;
        }
        return (T) imageView;
    }

    /**
     * 添加右边文字
     *
     * @param tag
     * @return
     */
    public ZYTitleBar addRightText(int tag) {
        // Adds a blank button, since createButton skips empty text.
        return addRightText(tag, "");
    }

    /**
     * 添加右边文字
     *
     * @param text1
     * @param cl
     * @return
     */
    public TextView addRightText(String text1, View.OnClickListener cl) {
        // Tag -1 makes the generic form return the Button, which is a TextView.
        return (TextView) addRightText(-1, text1, cl, null);
    }

    /**
     * 新增右侧动态文字
     *
     * @param tag
     * @param textResId
     * @param cl
     * @return
     */
    public ZYTitleBar addRightText(int tag, int textResId, View.OnClickListener cl) {
        // Resolves the string resource first, then follows the same return rule as the generic
        // form, so the tag must not be -1.
        return (ZYTitleBar) addRightText(tag, getResources().getString(textResId), cl, null);
    }

    /**
     * 添加右边文字
     *
     * @param tag
     * @param text
     * @return
     */
    public ZYTitleBar addRightText(int tag, String text) {
        return (ZYTitleBar) addRightText(tag, text, null, null);
    }

    /**
     * @param text
     * @return
     */
    public ZYTitleBar addRightText(int tag, String text, View.OnClickListener cl) {
        return (ZYTitleBar) addRightText(tag, text, cl, null);
    }

    /**
     * 添加右边文字
     *
     * @param tag
     * @param text
     * @param lp
     * @return
     */
    public ZYTitleBar addRightText(int tag, String text, LinearLayout.LayoutParams lp) {
        return (ZYTitleBar) addRightText(tag, text, null, lp);
    }

    /**
     * 添加右边文字
     *
     * @param tag
     * @param text
     * @param cl
     * @param lp
     * @return
     */
    public <T> T addRightText(int tag, String text, View.OnClickListener cl, LinearLayout.LayoutParams lp) {
        // Same return rule as the image version: a tag other than -1 gives the bar, and -1 gives
        // the Button. Without lp, the shared buttonLayoutParams is used.
        Button button = createButton(tag, text);
        button.setOnClickListener(cl);
        if (lp != null) {
            rightLayout.addView(button, lp);
        } else {
            rightLayout.addView(button, buttonLayoutParams);
        }
        if (tag != -1) {
            return (T) this;
        }
        return (T) button;
    }

    /**
     * 添加右边自定义View
     *
     * @param width
     * @param height
     * @param leftMargin
     * @param rightMargin
     * @param v
     */
    public void addRightView(int width, int height, int leftMargin, int rightMargin, View v) {
        // Any height of 0 or less becomes FILL_PARENT, so passing WRAP_CONTENT (-2) also ends up
        // as -1 and fills the height; width is used as given. Unlike the addRight* methods, this
        // shows the right layout.
        if (height <= 0) {
            height = LinearLayout.LayoutParams.FILL_PARENT;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;

        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.addView(v, lp);

    }


    public ZYTitleBar setTitleText(int textResId) {
        // Sets only the left title, which stays hidden after showCenterTitle.
        titleView.setText(textResId);
        return this;
    }

    public ZYTitleBar setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * The names the callers use for setTitleText(int).
     */
    public ZYTitleBar setTitle(int textResId) {
        return setTitleText(textResId);
    }

    public ZYTitleBar setTitleTextRes(int textResId) {
        return setTitleText(textResId);
    }

    public void setTitleTextColor(int color) {
        // Affects only the left title; setCenterTextColor covers the centre one.
        titleView.setTextColor(color);
    }

    /**
     * 展示中间标题
     *
     * @param title
     * @param color
     * @return
     */
    public ZYTitleBar showCenterTitle(int title, int color) {
        // Hiding the left title lets the centre title's weight take its space; nothing in this
        // class makes titleView visible again.
        titleView.setVisibility(View.GONE);
        centerTitleView.setVisibility(View.VISIBLE);
        centerTitleView.setText(title);
        centerTitleView.setTextColor(color);
        return this;
    }

    public void setCenterTextColor(int color) {
        centerTitleView.setTextColor(color);
        // 重绘
        centerTitleView.invalidate();
    }

    /**
     * 设置中间标题字号并加粗
     *
     * @param size
     */
    public void setCenterTitleTextSize(float size) {
        // setTextSize(float) takes sp. The fake-bold flag is set on the view's paint and stays on
        // for later text.
        centerTitleView.setTextSize(size);
        centerTitleView.getPaint().setFakeBoldText(true);//加粗
        centerTitleView.invalidate();
    }

    /**
     * 展示中间标题
     *
     * @param title
     * @return
     */
    public ZYTitleBar showCenterTitle(int title) {
        titleView.setVisibility(View.GONE);
        centerTitleView.setVisibility(View.VISIBLE);
        centerTitleView.setText(title);
        return this;
    }

    /**
     * 展示中间标题
     *
     * @param title
     * @return
     */
    public ZYTitleBar showCenterTitle(String title) {
        titleView.setVisibility(View.GONE);
        centerTitleView.setVisibility(View.VISIBLE);
        centerTitleView.setText(title);
        return this;
    }

    /**
     * 清空右侧布局并加入一个自定义的View
     */
    public void setRightView(View view) {
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.removeAllViews();
        // Every view placed here shares the single defaultLayoutParams instance.
        rightLayout.addView(view, defaultLayoutParams);
    }

    public <T extends View> T findView(int viewId) {
        // The caller's assignment infers the return type. The search covers the whole bar,
        // including the right layout's children.
        return findViewById(viewId);
    }

    /**
     * Shows the right layout once views stand in it (addRightView and setRightView show it when they
     * add one; the addRight* text and image methods don't).
     */
    public void refreshRightView() {
        rightLayout.setVisibility(rightLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
