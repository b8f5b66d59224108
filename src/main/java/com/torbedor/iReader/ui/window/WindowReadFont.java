/*
 * Builds and drives the reading-settings popup: a font-size seek bar, a brightness slider with a
 * system-brightness toggle, simplified/traditional and horizontal/vertical layout switches, and
 * rows of theme and style swatches. Callers supply data through setMaps, setCurrent, setFontData,
 * setBrightState and the listener setters, and build reads those fields while inflating
 * pop_font_setting, so they must be set before build runs. User input leaves by three routes: font
 * size, language and layout go to the StateCallback, brightness goes to ListenerBright, and theme
 * or style taps go to ListenerStyleItem with SELECT_THEME or SELECT_STYLE. Selection lives in the
 * views themselves: each row container carries its ThemeSummary as a tag, and the select methods
 * re-mark the rows from those tags.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_Aliquots_Seek;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.extension.view.TextViewAutoSize;
import com.torbedor.read.R;

import app.reader.callback.StateCallback;
import fk.BookReader;
import app.region.LanguageUtil;
import com.torbedor.iReader.View.box.listener.BoxChangeListener;
import style.ListenerStyleItem;
import theme.ReadTheme;
import theme.ThemeSummary;
import util.StringUtil;

import java.util.Iterator;
import java.util.Map;

public class WindowReadFont extends WindowBase
{
    /**
     * Passed as the second argument of onStyleItemSelected so the receiver can tell a tap in the
     * theme row from one in the style row, which sends SELECT_STYLE.
     */
    public static final int SELECT_THEME    = 0x1;

    public static final int SELECT_STYLE    = 0x2;

    /**
     * True while brightness follows the system; tapping the icon left of the slider flips it, and
     * the new value goes out through ListenerBright.onSwitchSys.
     */
    public boolean          sysBright;

    public int              brightDefault   = 1;             // 默认亮度

    public int              brightMin;                       // 最小亮度

    public int              brightMax;                       // 最大亮度

    /**
     * Slider value within brightMin..brightMax, both set by setBrightState; it keeps -1 if
     * setBrightState is never called, and user drags overwrite it.
     */
    public int              brightCurrent   = -1;            // 当前亮度

    public Slider           brightSlider;

    public LinearLayout     themeLayout;                     // 主题布局
    public LinearLayout     styleLayout;                     // 样式布局

    public ImageView        themeMoreView;                   // 主题更多
    public ImageView        styleMoreView;                   // 样式更多

    public String           currentStyle;                    // 用户当前选择的样式
    public String           currentTheme;                    // 用户当前选择的主题
    public String           defaultStyle;                    // 供用户选择的默认风格

    /**
     * Default reading font size in pixels, computed in build; it is the 100% reference of the
     * percentage label, so build sets it before the first updateFontSizeText call divides by it.
     */
    public float            fontSizePx;

    /**
     * Only the values of these maps are used. Entries whose path starts with theme_user go to the
     * more buttons instead of the rows.
     */
    public Map<String, ThemeSummary> themeMap;

    public Map<String, ThemeSummary> styleMap;
    public Map<String, ThemeSummary> layoutMap;

    public AlphaAnimation   fadeInAnimation;

    public ListenerBright   brightListener;

    public ListenerStyleItem styleListener;

    /**
     * Position of the current theme among themeLayout's children, read by scrollThemeIntoView; it
     * stays 0 when no theme matches.
     */
    public int              selectedThemeIndex;

    /**
     * Position of the current style among styleLayout's children, read by scrollStyleIntoView;
     * selectStyleItem does not update it.
     */
    public int              selectedStyleIndex;

    public ImageView        brightLeftIcon;
    public TextView         languageButton, layoutButton;

    public TextViewAutoSize fontSizeText;

    /**
     * First and last frames of the seek bar body, looked up lazily in updateFontSizeText.
     */
    public FrameLayout      frameB, frameA;

    /**
     * Current seek position; setFontData seeds it, and onValueChanged compares the new value with
     * it to tell an increase from a decrease.
     */
    public int              fontSizeIndex;

    public StateCallback    fontBook;

    public Line_Aliquots_Seek fontSizeSeek;
    
    public boolean languageOn = false;//是否是简体显示
    
	 //0：不可用，1：关闭，2：开启
    public int layoutMode = 1;
    /**
     * build derives languageOn from this value: 1 starts the simplified/traditional switch in its
     * on state.
     */
    public int initialLayoutMode;

    /**
     * onValueChanging only refreshes the percentage label while dragging; onValueChanged also
     * stores the index and forwards it to the StateCallback.
     */
    public BoxChangeListener fontSizeListener = new BoxChangeListener()
    {

        @Override
        public void onValueChanging(int groupIndex, int position, int value)
        {
            updateFontSizeText(value);
        }

        @Override
        public void onValueChanged(int groupIndex, int position, int value)
        {
        	// Analytics fire only for a book with a positive id, and must run before fontSizeIndex
        	// is overwritten because the direction comes from comparing new and old values; an
        	// unchanged value sends nothing.
        	if(reader != null && reader.getBookItem() != null && reader.getBookItem().mBookID > 0 ){
        		if(value > fontSizeIndex){
	            	BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_up", null);
	            }else if(value < fontSizeIndex){
	            	BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_down", null);
	            }
        	}
        	fontSizeIndex = value ;   		
        	updateFontSizeText(fontSizeIndex);
            if (fontBook != null){
                fontBook.changeFontSize(fontSizeIndex);
			}
            
            
        }
    };

    public Slider.OnPositionChangeListener brightChangeListener = new Slider.OnPositionChangeListener()
    {

        @Override
        public void onPositionChanged(Slider carlSlider, boolean fromUser, float oldPos,
                float newPos, int oldValue, int newValue)
        {
            // Only user drags update brightCurrent and reach ListenerBright.
            if (!fromUser)
                return;
            brightCurrent = newValue;
            if (brightListener != null)
            {
                brightListener.onChangeBright(brightCurrent);
            }
        }
    };

    public View.OnClickListener sysBrightClickListener = new View.OnClickListener()
    {

        public void onClick(View v)
        {
            sysBright = !sysBright;
            // brightListener is called without a null check, so setListenerBright must run before
            // the icon can be tapped.
            brightListener.onSwitchSys(sysBright);
            updateSysBright(sysBright);
        }
    };
    /**
     * Shared by the language button and the layout button, which are told apart by view id.
     */
    public View.OnClickListener languageClickListener = new View.OnClickListener()
    {

        public void onClick(View v)
        {
        	if(v.getId() == R.id.read_style_language){
	            if (fontBook != null)
	            {
	                // The flag flips before the callback runs, but colours and background change
	                // only if changeLanguage returns true; a false return leaves the flag flipped
	                // with the old look.
	                if(languageOn){
	                	languageOn = false; 
	                	if(fontBook.changeLanguage(languageOn)){
		                	languageButton.setTextColor(Color.parseColor("#999999"));
		                	languageButton.setBackgroundResource(R.drawable.read_style_language_bg1);
	                	}
	            	}else{
	            		languageOn = true;
	            		if(fontBook.changeLanguage(languageOn)){
		                	languageButton.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
		                	languageButton.setBackgroundResource(R.drawable.read_style_language_bg2);
	            		}
	            	}
	            }
        	}else if(v.getId() == R.id.read_style_h_v_layout){
        	    
        	    // layoutMode 0 means the switch is unavailable and taps do nothing; otherwise 1
        	    // becomes 2 (on) and 2 becomes 1 (off).
        	    if (fontBook != null && layoutMode != 0)
	            {
	                if(layoutMode==1){
	                    layoutMode = 2;
		                // As with language, styling, content description and the analytics event
		                // follow only a true return from changeLayout, while layoutMode is already
		                // updated either way.
		                if(fontBook.changeLayout(true)){
		                    layoutButton.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
		                    layoutButton.setBackgroundResource(R.drawable.read_style_language_bg2);
		                    Util.setContentDesc(layoutButton, "open");
		                    if(reader != null && reader.getBookItem() != null && reader.getBookItem().mBookID > 0)
		                    	BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_on", null);
		                }
	                }else{
	                    layoutMode = 1;
		                if(fontBook.changeLayout(false)){
		                    layoutButton.setTextColor(Color.parseColor("#999999"));
		                    layoutButton.setBackgroundResource(R.drawable.read_style_language_bg1);
		                    Util.setContentDesc(layoutButton, "close");
		                    if(reader != null && reader.getBookItem() != null && reader.getBookItem().mBookID > 0)
		                    	BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_off", null);
		                }
	                }
	                
	            }
        	}
        }
    };

    public View.OnClickListener themeClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // Every clickable theme view, both row containers and the more button, carries its
            // ThemeSummary as the tag; the row is re-marked before the listener hears of the
            // choice.
            ThemeSummary summary = (ThemeSummary) v.getTag();
            // 已经被选中的要更新新的路径
            selectThemeItem(summary);
            if (styleListener != null)
            {
                styleListener.onStyleItemSelected(summary, SELECT_THEME);
            }
        }
    };

    public View.OnClickListener styleClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {

            // Same flow as the theme listener, but re-marks the style row and reports
            // SELECT_STYLE.
            ThemeSummary summary = (ThemeSummary) v.getTag();
            selectStyleItem(summary);
            if (styleListener != null)
            {
                styleListener.onStyleItemSelected(summary, SELECT_STYLE);
            }

        }
    };
    /**
     * Read only to decide whether analytics events are sent: they need a book item with mBookID
     * above zero.
     */
    public BookReader reader;

    /**
     * Only this constructor sets the reader and both layout values; the XML constructors leave
     * reader null, so no analytics fire, and layoutMode at 1.
     */
    public WindowReadFont(Context context, BookReader reader, int initialLayoutMode,int layoutMode)
    {
        super(context);
        this.reader = reader;
        this.initialLayoutMode = initialLayoutMode;
        this.layoutMode = layoutMode;
    }

	public WindowReadFont(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WindowReadFont(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the size as a percentage of fontSizePx. With fontSize 30 and fontSizePx 24, 30 * 100
     * is 3000, divided by 24.0 gives 125.0, truncated to 125, so the label reads 125%.
     */
    private void updateFontSizeText(int fontSize)
    {
        try
        {
            if (fontSizeSeek != null)
            {
                // The seek bar body is expected to hold three children: the left frame, a middle
                // group whose first child is the label, and the right frame; they are cached on
                // first use.
                if (frameB == null || frameA == null || fontSizeText == null)
                {
                    LinearLayout body = fontSizeSeek.getBody();
                    if (body != null && body.getChildCount() == 3)
                    {
                        frameB = (FrameLayout) body.getChildAt(0);
                        frameA = (FrameLayout) body.getChildAt(2);
                        fontSizeText = (TextViewAutoSize) ((ViewGroup) body.getChildAt(1))
                                .getChildAt(0);
                    }
                }

                // While both end frames are pressed at once the label keeps its current text.
                if (frameB.isPressed() && frameA.isPressed())
                    return;
                int size = (int) (fontSize * 100 / fontSizePx);
                String str = size + "%";
                fontSizeText.setAutoSizeText(str, 22);

            }
        } catch (Exception e)
        {
            // Any failure here, such as a failed cast or absent view, is printed and the label
            // keeps its previous text.
            e.printStackTrace();
        }

    }

    /**
     * Must run after the setters, since it reads the maps, current paths, font index and
     * brightness fields; it ends by scrolling the selected theme and style into view.
     */
    @Override
     public void build(int startAnimationIndex)
    {

        super.build(startAnimationIndex);

        enableAnimation();
        

        final ViewGroup ll = (ViewGroup) mInflater.inflate(R.layout.pop_font_setting, null);
        
        int aliquot;
        int start;
        
        // PAD gets wider steps and a larger start offset than PHONE; any other device type uses
        // the phone values.
        switch (DeviceInfor.deviceType)
		{
        case PHONE:
    		aliquot = Util.inToPixel(APP.getAppContext(), 0.08f);
    		start = Util.inToPixel(APP.getAppContext(), 0.30f);
			break;
        case PAD:
    		aliquot = Util.inToPixel(APP.getAppContext(), 0.15f);
    		start = Util.inToPixel(APP.getAppContext(), 0.4f);
			break;
        default:
    		aliquot = Util.inToPixel(APP.getAppContext(), 0.08f);
    		start = Util.inToPixel(APP.getAppContext(), 0.30f);
			break;
		}


        fontSizePx = Util.inToPixel(APP.getAppContext(), ConfigMgr.getInstance().getReadConfig().mDefaultFontSize);
        fontSizeSeek = (Line_Aliquots_Seek) ll.findViewById(R.id.font_size_id);

        // The step limit is the step width minus 5 pixels: a 12 px step gives 7, a 9 px step gives
        // 4, and only a step of 5 px or less is replaced by 5.
        int limit = aliquot - 5;
        if (limit <= 0)
        {
            limit = 5;
        }
        
        fontSizeSeek.initAliquots(IMenu.initAliquotFont(), start, limit,
                fontSizeIndex);
        // The label is filled once before the listener is attached, so the starting index shows
        // without going through onValueChanged.
        updateFontSizeText(fontSizeIndex);
        // 添加对选择框的监听
        fontSizeSeek.setListenerAliquot_Seek(fontSizeListener);

        // languageOn comes from initialLayoutMode, while layoutMode drives the other button.
        languageOn = (1 == initialLayoutMode);
        languageButton = (TextView) ll.findViewById(R.id.read_style_language);
        languageButton.setOnClickListener(languageClickListener);
        if(languageOn){
        	languageButton.setBackgroundResource(R.drawable.read_style_language_bg2);
    		languageButton.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
        }else{
        	languageButton.setBackgroundResource(R.drawable.read_style_language_bg1);
    		languageButton.setTextColor(Color.parseColor("#999999"));
        }
        
        layoutButton = (TextView) ll.findViewById(R.id.read_style_h_v_layout);
        layoutButton.setOnClickListener(languageClickListener);
        // Three looks for the layout button: 0 unavailable, 1 off with grey text, anything else on
        // with the selector colour; only off and on set a content description.
        if(layoutMode == 0){
            layoutButton.setBackgroundResource(R.drawable.read_style_language_bg3);
            layoutButton.setTextColor(Color.parseColor("#2a2a2a"));
        }else if(layoutMode==1){
            layoutButton.setBackgroundResource(R.drawable.read_style_language_bg1);
            layoutButton.setTextColor(Color.parseColor("#999999"));
            Util.setContentDesc(layoutButton, "close");
        }else{
            layoutButton.setBackgroundResource(R.drawable.read_style_language_bg2);
            layoutButton.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
            Util.setContentDesc(layoutButton, "open");
        }
        
        // 只有中文环境下显示简繁和排版切换
        if(!"zh-cn".equals(LanguageUtil.getLanguage()) && !"zh-tw".equals(LanguageUtil.getLanguage())) {
        	languageButton.setVisibility(View.GONE);
            layoutButton.setVisibility(View.GONE);
        }

        themeLayout = (LinearLayout) ll.findViewById(R.id.read_Theme);
        styleLayout = (LinearLayout) ll.findViewById(R.id.read_Style);

        themeMoreView = (ImageView) ll.findViewById(R.id.read_Theme_more);
        styleMoreView = (ImageView) ll.findViewById(R.id.read_style_more);
        // 滑条相关的布局和参数
        brightSlider = (Slider) ll.findViewById(R.id.read_bright_adjust_group_id);

        brightLeftIcon = (ImageView) ll.findViewById(R.id.bright_left_icon);

        // The initial slider state comes from the reading config's auto-brightness flag, not from
        // sysBright; updateSysBright later applies the same two looks.
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness)
        {
            brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            brightSlider.setEnabled(false);
        } else
        {
            brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
            brightSlider.setEnabled(true);
        }
        // The range comes from setBrightState, so it must have been called for the slider to show
        // meaningful bounds.
        brightSlider.setValueRange(brightMin, brightMax);

        brightSlider.setValue(brightCurrent, false);
        brightSlider.setOnPositionChangeListener(brightChangeListener);

        brightLeftIcon.setOnClickListener(sysBrightClickListener);

        // 主题和样式布局的参数

        themeLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Shared params for every container in both rows: 10 dp on each side, centred vertically.
        llLayoutParams.leftMargin = llLayoutParams.rightMargin = Util.dipToPixel(getContext(), 10);

        if (themeMap != null)
        {
            Context context = getContext();
            Iterator iter = themeMap.entrySet().iterator();
            int index = 0;
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry) iter.next();
                ThemeSummary summary = (ThemeSummary) entry.getValue();
                LOG.I("LOG", "summary:" + summary.name + " " + summary.path);
                // Compared with currentTheme from setCurrent to mark the current swatch.
                boolean isSelected = (summary.path.equals(currentTheme));

                // Entries with an empty path are neither added nor counted.
                if (TextUtils.isEmpty(summary.path))
                    continue;

                // 用户自定义主题放在“更多”按钮上
                if (summary.path.startsWith("theme_user"))
                {
                    // Only one theme_user entry can sit on the more button; a later one replaces
                    // the tag and selection of an earlier one, and none of them is counted in
                    // index.
                    themeMoreView.setTag(summary);
                    themeMoreView.setSelected(isSelected);
                    themeMoreView.setBackgroundResource(isSelected ? R.drawable.menu_read_style_bg2
                            : R.drawable.menu_read_style_bg1);
                    themeMoreView.setOnClickListener(themeClickListener);
                    continue;
                }
                ImageViewStyle ics = new ImageViewStyle(context);

                Drawable fillBackgroudD = null;

                ReadTheme theme = ReadTheme.fromPath(summary.path);

                // The swatch background is chosen in order: a cached bitmap for summary.key;
                // otherwise, for a theme without a background image, its bgColor; for one with an
                // image, the bitmap for bgImageUrl, falling back to bgColor when that is not
                // available.
                Bitmap summaryBitmap = StringUtil.isNullString(summary.key) ? null
                        : VolleyLoader.getInstance().get(APP.getAppContext(), summary.key);

                if ( summaryBitmap == null)
                {
                    if (!theme.hasBgImage)
                        fillBackgroudD = new ColorDrawable(theme.bgColor);
                    else
                    {
                        summaryBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), theme.bgImageUrl);
                        if (summaryBitmap != null)
                        {
                            fillBackgroudD = null;
                        } else
                        {
                            fillBackgroudD = new ColorDrawable(theme.bgColor);
                        }
                    }
                }
                // A bitmap from either lookup replaces any colour drawable.
                if (summaryBitmap != null)
                    fillBackgroudD = new BitmapDrawable(summaryBitmap);
                ics.setDrawable(fillBackgroudD);
                ics.setStyleSelected(isSelected);
                // index counts only containers actually added to themeLayout, so
                // selectedThemeIndex matches the child position scrollThemeIntoView uses.
                if (isSelected)
                    selectedThemeIndex = index;
                index++;
                theme = ReadTheme.fromPath(summary.path);
                // Selection colours: the accent from the app theme plus the theme's own primary
                // and secondary colours.
                ics.setColors(APP.mITheme.loadColor(R.color.color_font_Subject_Selector), theme.primaryColor, theme.secondaryColor);

                LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(
                        Util.dipToPixel(getContext(), 50), Util.dipToPixel(getContext(), 50));

                flParams.gravity = Gravity.CENTER;
                LinearLayout flContainer = new LinearLayout(context);

                flContainer.addView(ics, flParams);
                // The container, not the image, holds the tag and click handler; selectThemeItem
                // reads the tag and the container's child 0.
                flContainer.setTag(summary);
                flContainer.setOnClickListener(themeClickListener);

                themeLayout.addView(flContainer, llLayoutParams);
            }
        }

        if (styleMap != null)
        {
            // 根据map 创建样式列表
            Iterator iter = styleMap.entrySet().iterator();
            int index = 0;
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry) iter.next();
                ThemeSummary summary = (ThemeSummary) entry.getValue();
                // Here isSelected is true for every style that is not the current one; below, the
                // current style's icon is disabled and its index recorded, the same marking
                // selectStyleItem applies.
                boolean isSelected = !(summary.path.equals(currentStyle));
                LinearLayout.LayoutParams llItemLayoutParams = new LinearLayout.LayoutParams(
                        Util.dipToPixel(getContext(), 45), Util.dipToPixel(getContext(), 45));

                llItemLayoutParams.gravity = Gravity.CENTER;

                // A missing name falls back to the def string, and the name then picks one of four
                // icons.
                String summaryName = APP.getNameOrDefault(summary.name, APP.getString(R.string.def));

                if (summary.path.startsWith("theme_user"))
                {
                    styleMoreView.setTag(summary);
                    styleMoreView.setSelected(!isSelected);
                    styleMoreView
                            .setBackgroundResource(!isSelected ? R.drawable.menu_read_style_bg2
                                    : R.drawable.menu_read_style_bg1);
                    styleMoreView.setOnClickListener(styleClickListener);

                    continue;
                }

                ImageViewStyle ics = null;
                // A name outside the four known ones gets a container with no icon, which still
                // takes clicks and is still counted.
                if (summaryName.equals(APP.getString(R.string.publish)))
                {
                    ics = new ImageViewStyle(getContext());
                    ics.setImageResource(R.drawable.read_style_jingpin_selector);
                } else if (summaryName.equals(APP.getString(R.string.web)))
                {
                    ics = new ImageViewStyle(getContext());
                    ics.setImageResource(R.drawable.read_style_wangwen_selector);
                } else if (summaryName.equals(APP.getString(R.string.fresh)))
                {
                    ics = new ImageViewStyle(getContext());
                    ics.setImageResource(R.drawable.read_style_qingshuang_selector);

                } else if (summaryName.equals(APP.getString(R.string.def)))
                {
                    ics = new ImageViewStyle(getContext());
                    ics.setImageResource(R.drawable.read_style_def_selector);
                }
                Context context = getContext();
                LinearLayout flContainer = new LinearLayout(context);
                if (ics != null)
                {
                    flContainer.addView(ics, llItemLayoutParams);
                    ics.setEnabled(isSelected);
                }

                // Every non-theme_user entry gets a container, so index matches styleLayout's
                // child positions.
                if (!isSelected)
                {
                    selectedStyleIndex = index;
                }
                index++;
                flContainer.setOnClickListener(styleClickListener);
                flContainer.setTag(summary);
                LOG.I("LOG", "mStyleMap summary:" + summary.name + " " + summary.path
                        + "  " + summaryName);
                styleLayout.addView(flContainer, llLayoutParams);

            }

        }
        
        // layoutMap is only logged here but is read without a null check, so setMaps must supply
        // it; findLayoutByPath relies on it too.
        Iterator iter = layoutMap.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry entry = (Map.Entry) iter.next();
            LOG.I("LOG", "mLayoutMap:" + ((ThemeSummary) entry.getValue()).name + " " + ((ThemeSummary) entry.getValue()).path+" "+(String)entry.getKey());
       }
        addButtom(ll);
        // Both scroll calls need themeLayout and styleLayout to sit directly inside
        // HorizontalScrollViews in the inflated layout.
        this.scrollThemeIntoView();
        this.scrollStyleIntoView();
    }

    /**
     * Needed before the brightness icon is tapped: slider drags check for null, the icon click
     * does not.
     */
    public void setListenerBright(ListenerBright listener)
    {
        brightListener = listener;
    }

    @Override
    public void onCloseAnimation()
    {
        super.onCloseAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(200);
    }

    @Override
    public void onEnterAnimation()
    {
        super.onEnterAnimation();
        // Kept in fadeInAnimation: a 200 ms fade from transparent to opaque that holds its end
        // state.
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(200);
    }

    public void setListenerStyleItem(ListenerStyleItem listener)
    {
        styleListener = listener;
    }

    /**
     * Supplies the starting seek position and the callback that receives font size, language and
     * layout changes; call before build.
     */
    public void setFontData(int fontIndex, StateCallback fontBook)
    {
        fontSizeIndex = fontIndex;
        this.fontBook = fontBook;
    }

    /**
     * build walks these maps in their own iteration order, which therefore decides the order of
     * the rows.
     */
    public void setMaps(Map<String, ThemeSummary> themeMap, Map<String, ThemeSummary> styleMap, Map<String, ThemeSummary> layoutMap)
    {
        this.styleMap = styleMap;
        this.themeMap = themeMap;
        this.layoutMap = layoutMap;
    }
    /**
     * Scans layoutMap and returns the first summary whose path equals the argument, or null when
     * none does; path must not be null.
     */
    public ThemeSummary findLayoutByPath(String path){
        Iterator iter = layoutMap.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry entry = (Map.Entry) iter.next();
            ThemeSummary summary = (ThemeSummary) entry.getValue();
            if( path.equals(summary.path) )
                return summary;
       }
        return null;
    }

    /**
     * Parameter order differs from field order: theme, default style, current style. build reads
     * only currentTheme and currentStyle.
     */
    public void setCurrent(String currentTheme, String defaultStyle, String currentStyle)
    {
        this.currentStyle = currentStyle;
        this.defaultStyle = defaultStyle;
        this.currentTheme = currentTheme;
    }

    /**
     * Disables the icon of the style whose path matches and enables the rest, then lights the more
     * button when the tapped style is a theme_user one.
     */
    private void selectStyleItem(ThemeSummary summary)
    {
        if (summary == null)
            return;
        int count = styleLayout == null ? 0 : styleLayout.getChildCount();

        for (int i = 0; i < count; i++)
        {
            LinearLayout childView = (LinearLayout) styleLayout.getChildAt(i);
            ThemeSummary summary2 = (ThemeSummary) childView.getTag();
            View tempView = childView.getChildAt(0);
            // Only the style whose path matches the tapped one is disabled, which marks it as
            // current. Every child must have a tag; a container without an icon is skipped.
            if (tempView != null) {
                tempView.setEnabled( !summary.path.equals(summary2.path) );
                tempView.postInvalidate();
            }
        }
        styleMoreView.setSelected(summary.path.startsWith("theme_user"));
        styleMoreView.setBackgroundResource(summary.path.startsWith("theme_user") ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
    }

    /**
     * Marks only the row entry whose path equals the tapped one and records its position; a
     * theme_user choice matches no row, so all are unmarked and the more button is lit. Each child
     * must be a LinearLayout whose first child is an ImageViewStyle, as build creates them.
     */
    private void selectThemeItem(ThemeSummary summary)
    {
        if (summary == null)
            return;
        int count = themeLayout == null ? 0 : themeLayout.getChildCount();

        for (int i = 0; i < count; i++)
        {
            LinearLayout childView = (LinearLayout) themeLayout.getChildAt(i);
            ThemeSummary summary2 = (ThemeSummary) childView.getTag();
            ImageViewStyle tempView = (ImageViewStyle) childView.getChildAt(0);
            boolean isSelected = (summary.path.equals(summary2.path));
            tempView.setStyleSelected(isSelected);
            if (isSelected)
                selectedThemeIndex = i;
            tempView.postInvalidate();
        }
        themeMoreView.setSelected(summary.path.startsWith("theme_user"));
        themeMoreView.setBackgroundResource(summary.path.startsWith("theme_user") ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);

    }

    /**
     * Only stores the values, which build applies to the slider, so call it before build. Note the
     * order: max comes before min.
     */
    public void setBrightState(int max, int min, int current, int defaultValue, boolean sysbright)
    {
        brightMax = max;
        brightCurrent = current;
        brightDefault = defaultValue;
        brightMin = min;
        sysBright = sysbright;
    }

    /**
     * Runs after each tap on the brightness icon. Turning system brightness on disables the slider
     * and shows a tip only the first time, remembered under is_sys_bright_tip; turning it off
     * re-enables the slider.
     */
    public void updateSysBright(boolean b)
    {
        if (b)
        {
            brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            brightSlider.setEnabled(false);
            if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false))
            {
                APP.showToast(R.string.change_sys_bright_tip);
                SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
            }
        } else
        {
            brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
            brightSlider.setEnabled(true);
        }
    }

    /**
     * Asks the parent HorizontalScrollView to bring the selected container into view; the cast
     * fails if the parent is any other view.
     */
    public void scrollThemeIntoView()
    {
        LinearLayout childView = (LinearLayout) themeLayout.getChildAt(selectedThemeIndex);
        HorizontalScrollView scrollview = ((HorizontalScrollView) themeLayout.getParent());
        scrollview.requestChildFocus(themeLayout, childView);
    }

    /**
     * Same as scrollThemeIntoView, for the style row and selectedStyleIndex.
     */
    public void scrollStyleIntoView()
    {
        LinearLayout childView = (LinearLayout) styleLayout.getChildAt(selectedStyleIndex);
        HorizontalScrollView scrollview = ((HorizontalScrollView) styleLayout.getParent());
        scrollview.requestChildFocus(styleLayout, childView);
    }

}
