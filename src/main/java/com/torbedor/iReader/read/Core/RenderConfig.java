/*
 * Holds the reader's layout and display settings as public fields with defaults. Simple getters
 * and setters read and write them without checking or clamping. Several accessor pairs share one
 * field: paragraph spacing, text colour and font name each have two names, line height is kept in
 * marginWidth, and isUnderline reads the letterSpacing flag. Only three getters compute anything.
 * getFontSize and getFontSizeForIndex turn a level or an index into pixels through
 * Config_Read.FontSizeTable, and getScrollOffset returns zero while the offset is switched off.
 * Every field is public, so callers can also bypass the setters.
 */
package com.torbedor.iReader.read.Core;

import com.torbedor.iReader.read.Config.Config_Read;

import java.util.HashMap;

public class RenderConfig {

	public float paragraphSpacing = 0.5F;
	public int   bgColor;
	public String title;
	public String type;
	public String coverPath;
	public float letterSpacingValue = 0.2F;
	/**
	 * Stays -1 until setMode is called, and getMode returns it unchanged.
	 */
	public int mode = -1;
	/**
	 * Kept even while scrollOffsetEnabled is false, so getScrollOffset returns it again once the
	 * flag is turned back on.
	 */
	public float scrollOffset;
	public String language;
	public boolean bold;
	public int screenHeight;
	public boolean italic;
	public boolean scrollEnabled = true;
	public int lineSpacing;
	public int screenWidth;
	public int fontSizeIndex;
	public float paddingScale = 20.0F;
	public boolean nightMode = false;
	public boolean fullScreen;
	public int pageMargin;
	public boolean letterSpacing;
	public int chapterIndex;
	public boolean animate = true;
	/**
	 * The default of 6 is the level that getFontSize looks up until setFontSizeLevel changes it.
	 */
	public int fontSizeLevel = 6;
	public boolean verticalLayout = false;
	public boolean scrollOffsetEnabled = true;
	/**
	 * -16777216 is 0xFF000000 as a signed 32-bit int, and both setTextColor and setFontColor
	 * overwrite it.
	 */
	public int textColor = -16777216;
	/**
	 * Holds the line height: setLineHeight writes it and getLineHeight reads it, and no accessor
	 * uses it under its own name.
	 */
	public int marginWidth;
	public int marginRight;
	public int marginTop;
	public int textSize = 24;
	public String author;
	public String fontName;
	public int paddingLeft;
	public int paddingTop;
	public int paddingRight;
	public int paddingBottom;
	public int marginLeft;
	public int marginBottom;
	/**
	 * A float kept apart from the int lineSpacing, so setLineSpace and setLineSpacing do not
	 * affect each other.
	 */
	public float lineSpace;
	public float indentChar;
	public boolean enableIndent;
	public String fontEnFamily;
	public String fontThFamily;
	/** Font family of each other script, by font type. */
	public HashMap<Integer, String> fontOtherFamilies = new HashMap<Integer, String>();
	/**
	 * Starts equal to fontSizeLevel, but setDefaultFontSizeLevel changes only this field and
	 * leaves the current level as it is.
	 */
	public int defaultFontSizeLevel = 6;
	public float infoBarFontSize;
	public int infoBarHeight;
	public boolean showLastLine;
	public boolean showTopInfoBar;
	public boolean showBottomInfoBar;
	public boolean useBgImage;
	public String bgImagePath;
	public boolean realBookEnabled;
	public boolean isAnimate() {
		return animate;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setFontSizeLevel(int level) {
		fontSizeLevel = level;
	}

	public int getLineHeight() {
		return marginWidth;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public float getPaddingScale() {
		return paddingScale;
	}

	public int getPageMargin() {
		return pageMargin;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	public boolean isNightMode() {
		return nightMode;
	}

	public int getBgColor() {
		return bgColor;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	//MARK ：下面这个取得的文字的大小是具体的指
	public int getTextSize() {		
		return textSize;
	}
	
	//MARK ：根据字号等级取得字体的大小
	public int getFontSize() {
		// Derived from fontSizeLevel (default 6) through Config_Read.FontSizeTable.getPixelSize, whereas
		// getTextSize returns the stored value as is.
		return (Config_Read.FontSizeTable.getPixelSize(fontSizeLevel));
	}

	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	public String getAuthor() {
		return author;
	}

	/**
	 * For example, with scrollOffset 12.5 and the flag false this returns 0, and setting the flag
	 * true again makes it return 12.5.
	 */
	public float getScrollOffset() {
	
			if (scrollOffsetEnabled) {
				return scrollOffset;
			}
		
		
		return 0;
	}
	
	//MARK :粗体设置
	public boolean isBold() {
		return bold;
	}
	
	public void setBold(boolean bold) {
		this.bold = bold;
	}
  // MARK :字体大小设置
	public int getFontSizeIndex() {
		
		return fontSizeIndex ;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int newColor) {
		textColor = newColor;
	}
	
	
	public void setFontSizeIndex(int index) {
		fontSizeIndex = index;
	}

	public int getFontSizeLevel() {
		return fontSizeLevel;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * Uses the same table lookup as getFontSize but is keyed by the separate fontSizeIndex field,
	 * so setFontSizeLevel does not change this result and setFontSizeIndex does not change
	 * getFontSize.
	 */
	public int getFontSizeForIndex() {
		
		
		return (Config_Read.FontSizeTable.getPixelSize(fontSizeIndex));
	}
	
	//MARK:段落之间的间距
	public float getParagraphSpacing() {
		return paragraphSpacing;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	/**
	 * Reads the boolean letterSpacing field that setLetterSpacing writes, which is unrelated to
	 * the float returned by getLetterSpacing.
	 */
	public boolean isUnderline() {
		return letterSpacing;
	}
	
	//MARK:字体间的间距
	public float getLetterSpacing() {
		return letterSpacingValue;
	}

	public boolean isVerticalLayout() {
		return verticalLayout;
	}

	public void setScrollOffset(float offset) {
		scrollOffset = offset;
	}
	
/**MARK:段落之间的间距代码段*/
	public void setParagraphSpacing(float value) {
		paragraphSpacing = value;
	}

	public void setBgColor(int color) {
		bgColor = color;
	}
	
	public void setScreenHeight(int height) {
		screenHeight = height;
	}
	
	//MARK：取得字体的名称
	public String getFontName() {
		
		return fontName;
	}
	
	public void setNightMode(boolean flag) {
		nightMode = flag;
	}
	
	public void setScrollEnabled(boolean enable) {
		scrollEnabled = enable;
	}

	public int getMode() {
		return mode;
	}

	/**MARK: 设置字体名称的代码区域*/
	public void setFontName(String name) {
		fontName = name;
	}
	
	public void setLineSpacing(int lineSpace) {
		lineSpacing = lineSpace;
	}

	public void setMarginTop(int margin) {
		marginTop = margin;
	}

	public void setScreenWidth(int width) {
		screenWidth = width;
	}

	/**
	 * Stores the pixel value as given and does not update fontSizeLevel or fontSizeIndex, so
	 * getFontSize can disagree with getTextSize.
	 */
	public void setTextSize(int size) {
		textSize = size;
	}

	/**
	 * Sets the chapter index and the author together, and it is the only method here that writes
	 * author, which getAuthor then returns.
	 */
	public void setChapter(int chapterIndex , String byName) {
		this.chapterIndex = chapterIndex;
		author =  byName;
	}

	public void setCoverPath(String path) {
		coverPath = path;
	}

	public void setPageMargin(int margin) {
		pageMargin = margin;
	}

	public void setLineHeight(int lineHeight) {
		marginWidth = lineHeight;
	}

	public void setMarginRight(int margin) {
		marginRight = margin;
	}

	//MARK :字符间的间距
	public void setLetterSpacingValue(float value) {
		letterSpacingValue = value;
	}

	public void setVerticalLayout(boolean vertical) {
		verticalLayout = vertical;
	}

	public void setFullScreen(boolean isFull) {
		fullScreen = isFull;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public String getTitle() {
		return title;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Changes only the on/off flag, and the spacing amount stays whatever setLetterSpacingValue
	 * last stored (0.2 by default).
	 */
	public void setLetterSpacing(boolean enableSpacing) {
		letterSpacing = enableSpacing;
	}

	public void setScrollOffsetEnabled(boolean enable) {
		scrollOffsetEnabled = enable;
	}

	public void setPaddingScale(float scale) {
		paddingScale = scale;
	}

	public void setPaddingLeft(int padding) {
		paddingLeft = padding;
	}

	public void setPaddingTop(int padding) {
		paddingTop = padding;
	}

	public void setPaddingRight(int padding) {
		paddingRight = padding;
	}

	public void setPaddingBottom(int padding) {
		paddingBottom = padding;
	}

	public int getLeftPadding() {
		return paddingLeft;
	}

	public int getTopPadding() {
		return paddingTop;
	}

	public int getRightPadding() {
		return paddingRight;
	}

	public int getBottomPadding() {
		return paddingBottom;
	}

	public void setMarginLeft(int margin) {
		marginLeft = margin;
	}

	public void setMarginBottom(int margin) {
		marginBottom = margin;
	}

	public void setLineSpace(float space) {
		lineSpace = space;
	}

	public float getLineSpace() {
		return lineSpace;
	}

	/**
	 * The section space is the spacing between paragraphs.
	 */
	public void setSectSpace(float space) {
		paragraphSpacing = space;
	}

	public float getSectSpace() {
		return paragraphSpacing;
	}

	public void setIndentChar(float value) {
		indentChar = value;
	}

	public void setEnableIndent(boolean enable) {
		enableIndent = enable;
	}

	/**
	 * The font colour is the text colour.
	 */
	public void setFontColor(int color) {
		textColor = color;
	}

	public int getFontColor() {
		return textColor;
	}

	/**
	 * The main font family is kept as the font name.
	 */
	public void setFontFamily(String family) {
		fontName = family;
	}

	public String getFontFamily() {
		return fontName;
	}

	public void setFontEnFamily(String family) {
		fontEnFamily = family;
	}

	public void setFontThFamily(String family) {
		fontThFamily = family;
	}

	/**
	 * HashMap.put replaces any earlier family for the same font type and also accepts a null
	 * family, and this class never removes entries.
	 */
	public void setFontOtherFamily(int fontType, String family) {
		fontOtherFamilies.put(fontType, family);
	}

	public void setDefaultFontSizeLevel(int level) {
		defaultFontSizeLevel = level;
	}

	public void setInfoBarFontSize(float size) {
		infoBarFontSize = size;
	}

	public void setInfoBarHeight(int height) {
		infoBarHeight = height;
	}

	public void setShowLastLine(boolean show) {
		showLastLine = show;
	}

	public void setShowTopInfoBar(boolean show) {
		showTopInfoBar = show;
	}

	public void setShowBottomInfoBar(boolean show) {
		showBottomInfoBar = show;
	}

	/**
	 * useBgImage and bgImagePath are set independently, so enabling the image neither requires nor
	 * checks a path.
	 */
	public void setUseBgImage(boolean use) {
		useBgImage = use;
	}

	public boolean isUseBgImage() {
		return useBgImage;
	}

	public void setBgImagePath(String path) {
		bgImagePath = path;
	}

	public String getBgImagePath() {
		return bgImagePath;
	}

	public void setRealBookEnabled(boolean enable) {
		realBookEnabled = enable;
	}

	public boolean isRealBookEnabled() {
		return realBookEnabled;
	}
}
