/*
 * Derives chat-story image sizes from the display size and names the string keys of story records.
 * The sizes are static ints computed once, in declaration order, when the class first loads. Each
 * size depends on the ones above it, and none of them follows later display changes. Normal images
 * fill the width when the screen is wider than 9:16 and otherwise fill the height. For example, on
 * a 1200x1600 display, 0.75 > 0.5625 gives a normal image of 1200 by 1200*16/9 = 2133, while
 * upload images are 600 by 1066.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.DeviceInfor;

/**
 * 爱看故事常量
 *
 */
public class ChatStoryConstant {
    /**
     * 屏幕宽度
     */
    public static int SCREEN_WIDTH = DeviceInfor.DisplayWidth();
    /**
     * 屏幕高度
     */
    public static int SCREEN_HEIGHT = DeviceInfor.DisplayHeight();
    /**
     * 上传的图片宽度
     */
    public static int IMAGE_WIDTH = SCREEN_WIDTH / 2;
    /**
     * 上传的图片高度
     */
    public static int IMAGE_HEIGHT = IMAGE_WIDTH * 16 / 9;


    /**
     * 普通图片宽度
     */
    public static int NORMAL_IMAGE_WIDTH =
            (SCREEN_WIDTH * 1.0f / SCREEN_HEIGHT > 0.5625f)?SCREEN_WIDTH
                                                                                         : SCREEN_HEIGHT * 9 / 16;
    /**
     * 普通图片高度
     */
    public static int NORMAL_IMAGE_HEIGHT = SCREEN_WIDTH == NORMAL_IMAGE_WIDTH ? NORMAL_IMAGE_WIDTH * 16 / 9 :
            SCREEN_HEIGHT;
    /**
     * 聊天故事名称
     */
    public static final String NAME_CHAT_STORY = "book_name";

    /**
     * 小封面
     */
    public static final String COVER_SMALL = "cover_small";
    /**
     * 普通封面
     */
    public static final String COVER_NORMAL = "cover_normal";

    /**
     * 章节数
     */
    public static final String CHAPTER_COUNT = "chapter_count";

    /**
     * id
     */
    public static final String ID_CHAPTER = "id";
    /**
     * 作者名
     */
    public static final String AUTHOR_NAME = "author_name";

    /**
     * 点赞量
     */
    public static final String LIKE_NUM = "num_like";

    /**
     * 故事是否上传到服务器
     */
    public static final String IS_UP_LOAD = "isUpload";

    /**
     * 是否已投票
     */
    public static final String IS_VOTE = "is_vote";

    /**
     * 评论数
     */
    public static final String COMMENT_NUM = "num_comment";

    /**
     * uv阅读量
     */
    public static final String UV_READ = "uv";

    /**
     * Key for the story description, used alongside the other record keys above.
     */
    public static final String STORY_DES = "des";
}
