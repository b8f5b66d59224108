/*
 * Routes chat-story links and taps. handleChatStoryUrl matches a native URL prefix,
 * parseStoryCover turns a detail URL's query into a StoryCoverItemBean, and then openChatStory or
 * openStoryList starts the screen. openChatStory builds its arguments with buildStoryBundle,
 * launches plugin 1 on the current activity, and then reports the click through three analytics
 * calls. openStoryList instead starts book-store fragment 8 with a title flag and the source page.
 */
package app.bookstore.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.plugin.PluginFactory;

import java.util.HashMap;
import java.util.Map;

import util.StringUtils;

/**
 * 话聊模块辅助类
 */
public class ChatStoryHelper {

    /**
     * 处理具体话聊的url，包括 开启详情页，开启列表页
     *
     * @return true： 处理过的话聊url，处理完毕 false：非话聊url
     */
    public static boolean handleChatStoryUrl(String url, String fromPage) {
        // Prefixes are tested in order. A detail URL opens with no fly view, so openChatStory
        // marks it as having no fly animation. url must not be null, because startsWith is called
        // on it directly.
        boolean isChatStory = true;
        if (url.startsWith("native://chatstorydetail")) {
            openChatStory(parseStoryCover(url), null, fromPage);
        } else if (url.startsWith("native://chatstorylist")) {
            openStoryList(fromPage);
        } else {
            isChatStory = false;
        }
        return isChatStory;
    }

    /**
     * 去掉“?”及之前的部分，然后以“&”做分割符，解析出StoryCoverItemBean
     */
    public static StoryCoverItemBean parseStoryCover(String url) {
        // When there is no '?', indexOf gives -1, so the substring starts at 0 and the whole URL
        // is split. For example, a query of id=42&read_uv=7&x=1 sets id "42" and read UV 7, and x
        // is dropped as an unknown key.
        String[] strs = url.substring(url.indexOf("?") + 1).split("&");
        if (strs != null) {
            StoryCoverItemBean coverBean = new StoryCoverItemBean();
            for (int i = 0; i < strs.length; i++) {
                int index = strs[i].indexOf("=");
                // Pairs with no '=' (index -1) or an empty key (index 0) are skipped.
                if (index > 0) {
                    String key = strs[i].substring(0, index);
                    String value = strs[i].substring(index + 1);
                    // The try sits inside the loop, so one bad pair, such as read_uv=abc failing
                    // Integer.parseInt, is only printed, and the remaining pairs are still read.
                    try {
                        switch (key) {
                            case "id":
                                coverBean.setId(value);
                                break;
                            case "small_image":
                                coverBean.setSmallImageUrl(value);
                                break;
                            case "normal_image":
                                coverBean.setNormalImageUrl(value);
                                break;
                            case "name":
                                // Only name, author and des go through StringUtils.decode; ids,
                                // image URLs and counts are stored as written.
                                coverBean.setName(StringUtils.decode(value));
                                break;
                            case "author":
                                coverBean.setAuthor(StringUtils.decode(value));
                                break;
                            case "read_uv":
                                coverBean.setReadUV(Integer.parseInt(value));
                                break;
                            case "chapter_count":
                                coverBean.setChapterCount(Integer.parseInt(value));
                                break;
                            case "des":
                                coverBean.setDes(StringUtils.decode(value));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return coverBean;
        }
        return null;
    }

    /**
     * 打开话聊列表页
     */
    public static void openStoryList(String from) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("TITLE", true);
        bundle.putString("fromPage", from);
        // These are the same bundle keys and fragment number that StoreNavigator.openChatStoryPage
        // uses for its list branch.
        BookStoreFragmentManager.getInstance().startFragment(8, bundle);
        // An empty or null source is reported to GA as "unknow".
        BEvent.gaEvent("ChatStory", "openStoryList", TextUtils.isEmpty(from) ? "unknow" : from, null);
    }

    /**
     * 根据storybean和view开启话聊页面，带fly动画效果
     */
    public static void openChatStory(StoryCoverItemBean bean, View flyView, String from) {
        // bean must not be null, since it is read here and again for every analytics call below.
        Bundle bundle = buildStoryBundle(bean);
        // hasFlyAnimation is written only when there is no view to animate. When a view is given,
        // the key is left out of the bundle.
        if (flyView == null) {
            bundle.putBoolean("hasFlyAnimation", false);
        }
        bundle.putString("fromPage", from);
        if (!TextUtils.isEmpty(bean.getPrePageInfo())) {
            bundle.putString("PrePageInfo", bean.getPrePageInfo());
        }
        PluginFactory.launch(APP.getCurrActivity(), 1, bundle, flyView);
        // The analytics run after the launch: a GA event, an AppsFlyer "ClickStory" event carrying
        // the source and story id, and a Umeng page_show for the story id. Each one uses "unknow"
        // when the source is empty.
        BEvent.gaEvent("ChatStory", "dialognovel_" + (TextUtils.isEmpty(from) ? "unknow" : from), "clicknovel_" + bean.getId(), null);
        Map<String, Object> paramas = new HashMap<String, Object>();
        paramas.put("af_content_type", TextUtils.isEmpty(from) ? "unknow" : from);
        paramas.put("af_content_id", bean.getId());
        AppsFlyerLib.getInstance().trackEvent(APP.getAppContext(), "ClickStory", paramas);
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "store_chatnovel_page", "chatnovel_id", bean.getId()));
    }

    /**
     * Flattens the bean into the bundle that openChatStory passes to plugin 1. uv is stored as a
     * String, while chapter_count, num_like and num_comment are ints, so readers must use matching
     * getter types.
     */
    public static Bundle buildStoryBundle(StoryCoverItemBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("book_name", bean.getName());              //书籍名称
        bundle.putString("author_name", bean.getAuthor());          //作者
        bundle.putInt("chapter_count", bean.getChapterCount());     //章节数量
        bundle.putString("des", bean.getDes());                     //摘要
        bundle.putString("id", bean.getId());                       //书籍id
        bundle.putString("uv", String.valueOf(bean.getReadUV()));   //阅读数目
        bundle.putString("cover_small", bean.getSmallImageUrl());   //小图
        bundle.putString("cover_normal", bean.getNormalImageUrl()); //大图
        bundle.putInt("num_like", bean.getLikeNum());               //点赞数目
        bundle.putInt("num_comment", bean.getCommentNum());         //评论数目
        bundle.putBoolean("is_vote", bean.isVote());
        TrackUtil.putPrePageInfo(bundle, bean.getPrePageInfo());
        return bundle;
    }
}
