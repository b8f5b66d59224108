/*
 * Defines the string values that name store layout styles and JSON item keys, plus the fields that
 * every store item carries: name, id, style, owning rank, position, bar, popular-count flag and
 * index. Parsers such as BookEntity.build fill these public fields. Rendering code compares mStyle
 * against the constants here. STYLE_LIST gathers many of the style values into one array. All
 * comparisons are on string values, so a constant's name and its value can differ.
 */
package com.torbedor.iReader.nativeBookStore.model;

/**
 * Only mPrePageInfo is inherited. Everything else here is public fields and constants.
 */
public class BaseStoreItemBean extends BasePageInfoBean {
    /**
     * 菜单样式1（一行四个，包含图标、标题)
     */
    public static final String STYLE_MENU = "menu";
    /**
     * 菜单样式2 (BookEntity和BaseEntity的style)
     */
    public static final String STYLE_BAR = "STYLE_BAR";
    /**
     * KR推荐描述
     */
    public static final String STYLE_KR_DESC = "STYLE_KR_DESC";

    public static final String SECTION_STYLE_SINGLE = "SECTION_STYLE_SINGLE";

    /**
     * 书店自定义标题栏图文
     */

    public static final String STYPE_TITLE_BAR_IMAGE = "STYPE_TITLE_BAR_IMAGE";

    /**
     * 书店浮窗广告 单个小图广告
     */
    public static final String AD_STYLE_SMALL_IMAGE = "AD_STYLE_SMALL_IMAGE";

    /**
     * 书店浮窗广告 单个顶部广告
     */
    public static final String AD_STYLE_TOP_IMAGE = "AD_STYLE_TOP_IMAGE";

    /**
     * 书店浮窗广告 单个大图广告
     */
    public static final String AD_STYLE_BIG_IMAGE = "AD_STYLE_BIG_IMG";

    /**
     * KR第二版标题文字
     */
    public static final String SECTION_STYLE_TEXT = "SECTION_STYLE_TEXT";

    /**
     * 超级福利
     */
    public static final String VIP_STYLE = "STYPE_VIP";

    /**
     * 管理员配置类型评论
     */
    public static final String STYLE_COMMENT = "comment";

    /**
     * Lowercase comment display styles. Like STYLE_COMMENT and STYLE_MENU, none of them appear in
     * STYLE_LIST.
     */
    public static final String STYLE_COMMENT_BOTTOM = "comment_bottom";
    public static final String STYLE_COMMENT_ITEM = "comment_item";
    public static final String STYLE_COMMENT_REPLY_ITEM = "comment_item_reply";
    public static final String STYLE_COMMENT_MORE_REPLY_ITEM = "comment_item_more_reply";

    /**
     * 管理员配置样式
     */
    public static final String SECTION_STYLE_CUSTOM_PD = "SECTION_STYLE_CUSTOM_PD";
    /**
     * For the admin-configured section styles, each value equals its constant name, except
     * SECTION_STYLE_COMMENT_BOOK.
     */
    public static final String SECTION_STYLE_CUSTOM_SINGLE = "SECTION_STYLE_CUSTOM_SINGLE";
    public static final String SECTION_STYLE_CUSTOM_SIX = "SECTION_STYLE_CUSTOM_SIX";
    public static final String SECTION_STYLE_CUSTOM_SIX_MAXCP = "SECTION_STYLE_CUSTOM_SIX_MAXCP";
    public static final String SECTION_STYLE_CUSTOM_FOUR = "SECTION_STYLE_CUSTOM_FOUR";
    public static final String SECTION_STYLE_CUSTOM_IMAGE = "SECTION_STYLE_CUSTOM_IMAGE";
    public static final String SECTION_STYLE_CUSTOM_TXT = "SECTION_STYLE_CUSTOM_TXT";
    /**
     * The value is "SECTION_STYLE_CUSTOM_BC", not the constant name. It is also separate from the
     * JSON key JSON_TYPE_COMMENT_BOOK ("custom_section_bc"), which differs in case and prefix.
     */
    public static final String SECTION_STYLE_COMMENT_BOOK = "SECTION_STYLE_CUSTOM_BC";
    public static final String SECTION_STYLE_HORIZON = "SECTION_STYLE_HORIZON";
    public static final String SECTION_STYLE_HORIZON_DISCOUNT = "SECTION_STYLE_HORIZON_DISCOUNT";
    public static final String SECTION_STYLE_SIGLE_BOOK_COMMENT = "SECTION_STYLE_SIGLE_BOOK_COMMENT";
    public static final String SECTION_STYLE_SIGLE_BOOK_WEEKLY = "SECTION_STYLE_SIGLE_BOOK_WEEKLY";
    /**
     * 专题样式
     */
    public static final String SUBJECT_STYLE_CONTENT = "sps_content"; //文本
    public static final String SUBJECT_STYLE_H1 = "sps_h1";
    public static final String SUBJECT_STYLE_H2 = "sps_h2";
    /**
     * These subject styles are numeric strings, so they match "13" as text and not the number 13.
     * SUBJECT_STYLE_CONTENT, H1 and H2 are not in STYLE_LIST.
     */
    public static final String SUBJECT_STYLE_MUL_BOOK = "13"; //1*4推荐 封面左右结构
    public static final String SUBJECT_STYLE_COMMENT = "17"; //评论样式
    public static final String STYLE_SUBJECT_TEXT = "11"; //1*4推荐 封面上下结构
    public static final String SUBJECT_STYLE_IMAGE = "sps_image"; //书店1配置样式

    /**
     * Also a numeric string ("8"), and it is part of STYLE_LIST.
     */
    public static final String SUBJECT_STYLE_IMAGE_TEXT = "8";

    /**
     * 活动样式
     */
    public static final String SUBJECT_STYLE_IMAGE_TITLE = "15";
    public static final String SUBJECT_STYLE_SINGLE_BOOK = "16";


    /**
     * jsonobject's key
     */
    public static final String JSON_TYPE_MENU = "menu";
    /**
     * JSON_TYPE_MENU and JSON_TYPE_COMMENT share the values "menu" and "comment" with STYLE_MENU
     * and STYLE_COMMENT. A bare value does not tell whether it was a key or a style.
     */
    public static final String JSON_TYPE_AD = "ad";
    public static final String JSON_TYPE_VIP = "vip";
    public static final String JSON_TYPE_SECTION = "section";
    public static final String JSON_TYPE_COMMENT = "comment";
    public static final String JSON_TYPE_SECTION_CUSTOM_PD = "custom_section_pd";
    public static final String JSON_TYPE_COMMENT_BOOK = "custom_section_bc";

    /**
     * Second-version styles. Their values equal their names, and both are in STYLE_LIST.
     */
    public static final String NEW_STYLE67 = "NEW_STYLE67";
    public static final String NEW_STYLE66 = "NEW_STYLE66";
    /**
     * 是否是自定义KR推荐
     */
    public static final String JSON_TYPE_CUSTOM_SECTION = "custom_section";

    /**
     * mID is a long and is separate from the String mId that BaseEntity declares. BookEntity.build
     * stores the rank's id here. mStyle holds one of the style values above.
     */
    public String mName;
    public long mID;
    public String mStyle;
    /**
     * 所属栏目（rank）的 id、名称、样式与类型，用于跳转与统计
     */
    public String mRankID;
    /**
     * BookEntity.build fills mRankName and mRankID from the rank JSON. It leaves mRankStyle and
     * mRankType untouched.
     */
    public String mRankName;
    public String mRankStyle;
    public String mRankType;
    /**
     * 栏目在页面数据中的位置
     */
    public int mDataPosition;
    /**
     * 栏目的标题栏
     */
    public StoreItemBarBean mBarBean;
    /**
     * 栏目数据中的 popular_count_show（是否显示人气数）
     */
    public int mPopularCountShow;
    /**
     * 书籍在所属栏目中的序号，从 0 开始
     */
    public int mIndexInRank;

    /**
     * The only accessor for the rank fields. The rest are read directly as public fields.
     */
    public String getRankStyle() {
        return mRankStyle;
    }


    /**
     * Public, static and not final, so its contents can be replaced at run time. The values are
     * distinct. STYLE_MENU, STYLE_KR_DESC, the comment styles and the sps_content/h1/h2 subject
     * styles are left out, so a membership check against this array does not match them.
     */
    public static String[] STYLE_LIST = {SECTION_STYLE_CUSTOM_SIX_MAXCP,
                                         SECTION_STYLE_SIGLE_BOOK_COMMENT,
                                         SECTION_STYLE_SIGLE_BOOK_WEEKLY,

                                         SECTION_STYLE_CUSTOM_PD,
                                         STYLE_BAR,
                                         STYPE_TITLE_BAR_IMAGE,
                                         AD_STYLE_SMALL_IMAGE,
                                         AD_STYLE_TOP_IMAGE,
                                         AD_STYLE_BIG_IMAGE,
                                         SECTION_STYLE_CUSTOM_IMAGE,
                                         SECTION_STYLE_CUSTOM_TXT,
                                         SECTION_STYLE_HORIZON,
                                         SECTION_STYLE_SINGLE,
                                         SECTION_STYLE_HORIZON_DISCOUNT,
                                         SECTION_STYLE_TEXT,
                                         VIP_STYLE,
                                         NEW_STYLE67, // 第二版 67
                                         NEW_STYLE66, // 第二版66

                                         // 以下书店1
                                         STYLE_SUBJECT_TEXT,
                                         SUBJECT_STYLE_IMAGE,
                                         SUBJECT_STYLE_MUL_BOOK,
                                         SUBJECT_STYLE_SINGLE_BOOK,
                                         SUBJECT_STYLE_COMMENT,
                                         SUBJECT_STYLE_IMAGE_TITLE,
                                         SUBJECT_STYLE_IMAGE_TEXT,

                                         SECTION_STYLE_CUSTOM_SINGLE,
                                         SECTION_STYLE_CUSTOM_SIX,
                                         SECTION_STYLE_CUSTOM_FOUR,
                                         SECTION_STYLE_COMMENT_BOOK};

}
