/*
 * Holds the page layout settings used for rendering: page size and margins, default and current
 * font, line and paragraph spacing, image borders, layout flags, text indent and book language.
 * The constructor sets defaults of a 320 by 480 page with 20 on every edge and a font size of 13.
 * The setters then overwrite groups of fields together.
 */
package com.torbedor.iReader.JNI.engine;

public class RenderLayoutParam {

    public String defaultFontName;    
    public String defaultEngFontName;
    public float pageWidth = 320;
    public float pageHeight = 480;
    public float pageEdgeTop;
    public float pageEdgeRight;
    public float pageEdgeBottom;
    public float pageEdgeLeft;
    public float defaultFontSize;
    public float defaultFontWidth;
    public float defaultFontHeight;
    
    public float curtFontSize;
    
    public float lineSpacePercent;
    public float pagraphSpacePercent;
    public float innerBlockLineSpacePercent;
    public float innerBlockPagraphSpacePercent;
    
    // 标志字段
    public boolean isAdModeOpen = false;
    
    
    public float activeImageBorderTop;
    public float activeImageBorderRight;
    public float activeImageBorderBottom;
    public float activeImageBorderLeft;
    
    public boolean isVerticalLayout;
    public boolean isMainTextUseCurtFont;
    public boolean isForceContainLayout;
    public float textIndent;
    

    
    /**
     * Holds one of the DATA_TEXT_LANG_ codes and defaults to DATA_TEXT_LANG_NO.
     */
    public int bookLang;
    public static final int DATA_TEXT_LANG_NO = 0;
    public static final int DATA_TEXT_LANG_ZH = 1;
    public static final int DATA_TEXT_LANG_EN = 2;
    public static final int DATA_TEXT_LANG_TH = 3;

    /**
     * Edge indices follow the same top, right, bottom, left order as the edge fields.
     */
    public static final int LAYOUT_TOP = 0;
    public static final int LAYOUT_RIGHT = 1;
    public static final int LAYOUT_BOTTOM = 2;
    public static final int LAYOUT_LEFT = 3;
    
    public RenderLayoutParam() {
        pageWidth = 320;
        pageHeight = 480;
        pageEdgeTop = 20;
        pageEdgeRight = 20;
        pageEdgeBottom = 20;
        pageEdgeLeft = 20;
        defaultFontSize = 13;
        defaultFontWidth = 0;
        defaultFontHeight = 0;
        curtFontSize = 13;
        lineSpacePercent = 0;
        // Paragraph spacing defaults to 1 and inner-block paragraph spacing to 0.5, while both
        // line spacings start at 0.
        pagraphSpacePercent = 1;
        innerBlockLineSpacePercent = 0;
        innerBlockPagraphSpacePercent = 0.5f;
        
        isVerticalLayout = false;
        isMainTextUseCurtFont = false;
        isForceContainLayout = false;

        activeImageBorderTop = 0;
        activeImageBorderRight = 0;
        activeImageBorderBottom = 0;
        activeImageBorderLeft = 0;
        
        textIndent = 2;
        bookLang = DATA_TEXT_LANG_NO;

        isAdModeOpen = false;
        
    }
    
    public void setDefaultFont(String enFont, String zhFont, float h, float w, float s) {
        this.defaultFontName = enFont;
        this.defaultEngFontName = zhFont;
        this.defaultFontSize = h;
        this.defaultFontWidth = w;
        this.defaultFontHeight = s;
    }
    
    /**
     * Arguments come as top, left, bottom, right, unlike the field order, so setImgBorder(1, 2, 3,
     * 4) gives a left border of 2 and a right border of 4.
     */
    public void setImgBorder(float top, float left, float bottom, float right) {
        this.activeImageBorderTop = top;
        this.activeImageBorderRight = right;
        this.activeImageBorderBottom = bottom;
        this.activeImageBorderLeft = left;
    }
    
    /**
     * Uses the same top, left, bottom, right argument order, so setPageEdge(10, 5, 10, 5) sets
     * both side edges to 5 and the top and bottom edges to 10.
     */
    public void setPageEdge(float top, float left, float bottom, float right) {
        this.pageEdgeTop = top;
        this.pageEdgeRight = right;
        this.pageEdgeBottom = bottom;
        this.pageEdgeLeft = left;
    }
    
    public void setPageSize(float w, float h) {
        this.pageWidth = w;
        this.pageHeight = h;
    }
    
    
    
}
