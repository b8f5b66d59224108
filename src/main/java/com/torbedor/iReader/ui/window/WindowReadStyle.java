/*
 * Builds a reading-appearance popup with two horizontal rows: one tile per theme from themeMap and
 * one per style from styleMap. Entries whose path starts with "theme_user" are bound to that row's
 * more button instead of getting a tile. Callers must call setData and setSelectedPaths before
 * build, because build reads the maps and selected paths to create tiles, record
 * selectedThemeIndex and selectedStyleIndex, and then scroll each row to that index. A tap reads
 * the OrderedItem stored as the view's tag, updates highlighting across the row, and forwards the
 * item to styleListener with 1 for themes or 2 for styles.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.read.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import com.torbedor.iReader.ui.extension.view.listener.ConfigChangeListener;
import com.torbedor.iReader.read.Config.OrderedItem;
import com.torbedor.iReader.read.Config.DayThemeConfig;

/**
 * 阅读样式
 * 
 */
public class WindowReadStyle extends WindowBase {
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    /**
     * Set by setData; build walks these maps in their own iteration order, so that order fixes the
     * tile order and the positions stored in selectedThemeIndex and selectedStyleIndex.
     */
    public Map<String, OrderedItem> styleMap;
    public Map<String, OrderedItem> themeMap;

    public Map<String, OrderedItem> layoutItems;
    public LinearLayout themeContainer;
    public LinearLayout styleContainer;
    public TextView themeMoreButton;
    public TextView styleMoreButton;

    /**
     * Compared with OrderedItem.path in build to choose the entries highlighted at first; set by
     * setSelectedPaths and not changed by later taps.
     */
    public String selectedThemePath;
    public String selectedStylePath;
    public String selectedLayoutPath;

    /**
     * Child positions within themeContainer and styleContainer, used by the two scroll helpers; if
     * no entry matches, they keep their previous value, which is 0 on a fresh instance, so the
     * first child is scrolled to.
     */
    public int selectedThemeIndex;
    public int selectedStyleIndex;

    public ConfigChangeListener styleListener;

    /**
     * Shared by every theme tile and the theme more button; the tag set in build identifies the
     * tapped theme, and type code 1 marks it as a theme change for the listener.
     */
    public OnClickListener themeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderedItem summary = (OrderedItem) v.getTag();
            updateThemeSelection(summary);
            if (styleListener != null) {
                styleListener.onConfigChanged(summary, 1);
            }
        }
    };

    /**
     * Same pattern as the theme listener, but for style tiles and the style more button, reporting
     * type code 2.
     */
    public OnClickListener styleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderedItem summary = (OrderedItem) v.getTag();
            updateStyleSelection(summary);
            if (styleListener != null) {
                styleListener.onConfigChanged(summary, 2);
            }
        }
    };

    public WindowReadStyle(Context context) {
        super(context);
    }

    public WindowReadStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int orientation) {
        super.build(orientation);
        enableAnimation();
        // Inflated with a null parent, so its views are looked up here before the whole tree is
        // passed to addButtom at the end of build.
        ViewGroup pop_read_style = (ViewGroup) mInflater.inflate(
                R.layout.pop_read_style, null);
        themeContainer = (LinearLayout) pop_read_style.findViewById(R.id.read_Theme);
        styleContainer = (LinearLayout) pop_read_style.findViewById(R.id.read_Style);
        themeMoreButton = (TextView) pop_read_style.findViewById(R.id.read_Theme_more);
        styleMoreButton = (TextView) pop_read_style.findViewById(R.id.read_style_more);
        themeContainer.setOrientation(LinearLayout.HORIZONTAL);
        // One LayoutParams object, with 10dp left and right margins and vertical centring, is
        // reused for every wrapper added to both rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        Context context = getContext();

        int defaultMarginRight = Util.dipToPixel(context, 10);
        params.rightMargin = params.leftMargin = defaultMarginRight;

        Iterator<Map.Entry<String, OrderedItem>> iter = null;
        // 主题
        if (themeMap != null) {
            // i counts only tiles actually added, so skipped entries and more-button entries do
            // not shift selectedThemeIndex away from the real child position.
            int i = 0;
            iter = themeMap.entrySet().iterator();
            for (; iter.hasNext();) {
                Map.Entry<String, OrderedItem> entry = iter.next();
                OrderedItem summary = entry.getValue();
                LOG.I("LOG", "summary:" + summary.name + " " + summary.path);
                boolean isSelected = summary.path.equals(selectedThemePath);
                // Entries with an empty path get no tile and do not advance i.
                if (TextUtils.isEmpty(summary.path)) {
                    continue;
                }

                // A user-defined theme is not drawn as a tile but attached to themeMoreButton; if
                // several such entries exist, the last one iterated keeps the tag.
                if (summary.path.startsWith("theme_user")) {
                    themeMoreButton.setTag(summary);
                    themeMoreButton.setSelected(isSelected);
                    themeMoreButton.setOnClickListener(themeClickListener);
                } else {
                    ImageViewStyle imageView = new ImageViewStyle(context);
                    DayThemeConfig themeConfig = DayThemeConfig.load(summary.path);
                    // Drawable lookup order: the cached bitmap under summary.key, then the cached
                    // bitmap under themeConfig.bgImagePath if the theme has an image, then a plain
                    // bgColor fill. A bitmap found at either step wins.
                    Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), summary.key);
                    Drawable drawable = null;
                    if (bitmap == null) {
                        if (!themeConfig.useBgImage) {
                            drawable = new ColorDrawable(themeConfig.bgColor);
                        } else {
                            bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), themeConfig.bgImagePath);
                            if (bitmap == null) {
                                drawable = new ColorDrawable(themeConfig.bgColor);
                            }
                        }
                    }

                    if (bitmap != null) {
                        drawable = new BitmapDrawable(bitmap);
                    }

                    imageView.setDrawable(drawable);

                    imageView.setHighlighted(isSelected);

                    if (isSelected) {
                        selectedThemeIndex = i;
                    }
                    i++;
                    // The config is loaded again here to supply the theme name and font colour
                    // that initPaints draws on the tile.
                    DayThemeConfig summaryTheme = DayThemeConfig.load(summary.path);

                    imageView.initPaints(
                            APP.mITheme.loadColor(R.color.color_font_Subject_Selector),
                            summaryTheme.themeName, summaryTheme.fontColor);

                    // 根据dpi计算imageview实际显示的bitmapd的宽高(bitmapd本身可能会有一定的宽度)
                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(Util
                            .dipToPixel(getContext(), 50), Util.dipToPixel(getContext(), 50));
                    l.gravity = Gravity.CENTER;
                    // Each image view is wrapped in its own LinearLayout that carries the tag and
                    // click listener; updateThemeSelection relies on this shape, reading the tag
                    // from the wrapper and the ImageViewStyle as child 0.
                    LinearLayout view = new LinearLayout(context);
                    view.addView(imageView, l);
                    view.setTag(summary);
                    view.setOnClickListener(themeClickListener);
                    themeContainer.addView(view, params);
                }
            }
        }

        // 样式
        if (styleMap != null) {
            Iterator<Map.Entry<String, OrderedItem>> iterStyle = null;
            int ix = 0;
            iterStyle = styleMap.entrySet().iterator();
            for (; iterStyle.hasNext();) {
                Map.Entry<String, OrderedItem> entryStyle = iterStyle.next();
                OrderedItem summaryStyle = entryStyle.getValue();

                // isSelected here is true when the entry is not the chosen style, and that value
                // goes to setEnabled, so the chosen style's icon is the disabled one and the
                // others are enabled, the same convention updateStyleSelection keeps.
                boolean isSelected = !summaryStyle.path.equals(selectedStylePath);

                LinearLayout.LayoutParams pstyle = new LinearLayout.LayoutParams(Util.dipToPixel(
                        getContext(), 45), Util.dipToPixel(getContext(), 45));
                pstyle.gravity = Gravity.CENTER;
                // The resolved name, with R.string.def passed as the fallback, is compared with
                // four strings to pick the icon; a name matching none leaves imageViewStyle null,
                // yet an empty wrapper is still added and counted.
                String styleName = APP.getStringOrDefault(summaryStyle.name,
                        APP.getString(R.string.def));

                ImageViewStyle imageViewStyle = null;

                // As with themes, a user-defined style goes to styleMoreButton;
                // setSelected(!isSelected) is true only when it is the chosen style, and continue
                // skips both the wrapper and the index increment.
                if (summaryStyle.path.startsWith("theme_user")) {
                    styleMoreButton.setTag(summaryStyle);
                    styleMoreButton.setSelected(!isSelected);
                    styleMoreButton.setOnClickListener(styleClickListener);
                    continue;
                } else {
                    if (styleName.equals(APP.getString(R.string.publish))) {
                        imageViewStyle = new ImageViewStyle(getContext());
                        imageViewStyle
                                .setImageResource(R.drawable.read_style_jingpin_selector);
                    } else if (styleName.equals(APP.getString(R.string.web))) {
                        imageViewStyle = new ImageViewStyle(getContext());
                        imageViewStyle.setImageResource(R.drawable.read_style_wangwen_selector);
                    } else if (styleName.equals(APP.getString(R.string.fresh))) {
                        imageViewStyle = new ImageViewStyle(getContext());
                        imageViewStyle.setImageResource(R.drawable.read_style_qingshuang_selector);
                    } else if (styleName.equals(APP.getString(R.string.def))) {
                        imageViewStyle = new ImageViewStyle(getContext());
                        imageViewStyle.setImageResource(R.drawable.read_style_def_selector);
                    }

                }
                LinearLayout llStyle = new LinearLayout(context);
                if (imageViewStyle != null) {
                    llStyle.addView(imageViewStyle, pstyle);
                    imageViewStyle.setEnabled(isSelected);
                }

                // ix advances for every wrapper added, including those without an icon, so it
                // matches the child position in styleContainer.
                if (!isSelected) {
                    selectedStyleIndex = ix;
                }
                ix++;
                llStyle.setOnClickListener(styleClickListener);
                llStyle.setTag(summaryStyle);
                LOG.I("LOG", "mStyleMap summary:" + summaryStyle.name + " "
                        + summaryStyle.path + "  " + styleName);
                styleContainer.addView(llStyle, params);
            }
        }

        // 布局
        for (Iterator<Entry<String, OrderedItem>> it = layoutItems.entrySet().iterator(); it.hasNext();) {
            Entry<String, OrderedItem> entry = it.next();
            LOG.I("LOG", "mLayoutMap:" + entry.getValue().name + " "
                    + entry.getValue().path + " " + entry.getKey());
        }
        addButtom(pop_read_style);

        // Each scroll helper assumes the row's direct parent in the inflated layout is a
        // HorizontalScrollView.
        scrollToSelectedTheme();
        scrollToSelectedStyle();
    }

    public void setListenerStyleItem(ConfigChangeListener listener) {
        this.styleListener = listener;
    }

    /**
     * Re-highlights theme tiles by comparing paths, so any OrderedItem with a matching path works,
     * not just the same instance; tapping the more button clears every tile highlight, since its
     * path matches no tile, and selects the button instead.
     */
    void updateThemeSelection(OrderedItem summary) {
        if (summary == null) {
            return;
        }
        // Before build, themeContainer is null and the loop is skipped.
        int count = themeContainer == null ? 0 : themeContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout container = ((LinearLayout) themeContainer.getChildAt(i));
            OrderedItem v = (OrderedItem) container.getTag();
            ImageViewStyle iv = (ImageViewStyle) container.getChildAt(0);
            boolean isSelected = summary.path.equals(v.path);
            iv.setHighlighted(isSelected);
            if (isSelected) {
                selectedThemeIndex = i;
            }

            iv.postInvalidate();
        }
        boolean isSelected = summary.path.startsWith("theme_user");
        themeMoreButton.setSelected(isSelected);
    }

    public void setData(Map<String, OrderedItem> themeMap, Map<String, OrderedItem> styleMap,
            Map<String, OrderedItem> layOutStyle) {
        this.styleMap = styleMap;
        this.themeMap = themeMap;
        this.layoutItems = layOutStyle;
    }

    /**
     * Linear search by path that returns the first match or null; layoutPath must be non-null
     * because equals is called on it.
     */
    public OrderedItem findLayoutByPath(String layoutPath) {
        OrderedItem result = null;
        Iterator<Entry<String, OrderedItem>> it;
        for (it = layoutItems.entrySet().iterator(); it.hasNext();) {
            Entry<String, OrderedItem> entry = it.next();
            OrderedItem summary = entry.getValue();
            if (layoutPath.equals(summary.path)) {
                result = summary;
                break;
            }
        }
        return result;
    }

    /**
     * Only stores the paths; call it before build, since build reads them once.
     */
    public void setSelectedPaths(String theme, String layout, String style) {
        selectedStylePath = style;
        selectedLayoutPath = layout;
        selectedThemePath = theme;
    }

    public void scrollToSelectedTheme() {
        final HorizontalScrollView horizontalScrollViewTheme = (HorizontalScrollView) themeContainer
                .getParent();
        // getChildAt returns null when the index is past the last child, for example index 0 in an
        // empty row.
        View checkedView = themeContainer.getChildAt(selectedThemeIndex);
        horizontalScrollViewTheme.requestChildFocus(themeContainer, checkedView);
    }

    public void scrollToSelectedStyle() {
        final HorizontalScrollView horizontalScrollViewStyle = (HorizontalScrollView) styleContainer
                .getParent();
        View checkedViewStyle = styleContainer.getChildAt(selectedStyleIndex);
        horizontalScrollViewStyle.requestChildFocus(styleContainer, checkedViewStyle);
    }

    /**
     * Enables every style icon except the one whose path equals summary.path, matching the
     * inverted state set in build, and skips wrappers with no icon child; unlike
     * updateThemeSelection, it leaves selectedStyleIndex unchanged.
     */
    void updateStyleSelection(OrderedItem summary) {
        if (summary == null) {
            return;
        }
        int count = styleContainer == null ? 0 : styleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout container = ((LinearLayout) styleContainer.getChildAt(i));
            OrderedItem v = (OrderedItem) container.getTag();
            View iv = container.getChildAt(0);
            if (iv != null) {
                iv.setEnabled(!summary.path.equals(v.path));
                iv.postInvalidate();
            }
        }

        styleMoreButton.setSelected(summary.path.startsWith("theme_user"));
    }
}
