/*
 * Turns native chat-story links into bookstore navigation. handleUrl matches the scheme prefix,
 * parseStoryCover rebuilds a StoryCoverItemBean from the query string, and openStoryDetail packs
 * it with toBundle and launches the detail plugin. openStoryList opens the list fragment instead.
 * Both open paths record analytics events tagged with fromPage, and an empty fromPage is reported
 * as "unknow".
 */
package app.bookstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.plugin.PluginFactory;

import l8.UmengEvents;
import util.StringUtil;

public class ChatNovelRouter {

    /**
     * Only the prefix is matched, and url must be non-null. Any other link returns false so
     * callers can try other handlers.
     */
    public static boolean handleUrl(String url, String fromPage) {
        if (url.startsWith("native://chatstorydetail")) {
            openStoryDetail(parseStoryCover(url), null, fromPage);
            return true;
        } else if (url.startsWith("native://chatstorylist")) {
            openStoryList(fromPage);
            return true;
        }
        return false;
    }

    public static StoryCoverItemBean parseStoryCover(String url) {
        // Without a "?", indexOf gives -1, so the whole url is treated as the query.
        String param = url.substring(url.indexOf("?") + 1);
        String[] args = param.split("&");
        StoryCoverItemBean item = null;
        // split never returns null, so a bean is always returned, possibly with no fields set.
        if (args != null) {
            item = new StoryCoverItemBean();
            for (int i = 0; i < args.length; i++) {
                int index = args[i].indexOf("=");
                // index > 0 skips tokens without "=" and tokens with an empty key such as "=x".
                // Repeated keys overwrite each other, so the last one wins.
                if (index > 0) {
                    String key = args[i].substring(0, index);
                    String value = args[i].substring(index + 1);
                    // The try wraps each pair, so a bad number drops only that field. Example:
                    // "id=12&read_uv=abc&chapter_count=5" sets id "12" and chapter count 5, while
                    // read_uv throws NumberFormatException and keeps its default.
                    try {
                        switch (key) {
                            case "id":
                                item.setId(value);
                                break;
                            case "name":
                                // Text fields go through StringUtil.urlDecode; id and image urls
                                // are stored as given.
                                item.setName(StringUtil.urlDecode(value));
                                break;
                            case "author":
                                item.setAuthor(StringUtil.urlDecode(value));
                                break;
                            case "des":
                                item.setDes(StringUtil.urlDecode(value));
                                break;
                            case "small_image":
                                item.setSmallImageUrl(value);
                                break;
                            case "normal_image":
                                item.setNormalImageUrl(value);
                                break;
                            case "read_uv":
                                item.setReadUV(Integer.parseInt(value));
                                break;
                            case "chapter_count":
                                item.setChapterCount(Integer.parseInt(value));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return item;
    }

    public static void openStoryList(String fromPage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("TITLE", true);
        bundle.putString("fromPage", fromPage);
        // Fragment id 8 is passed as-is to BookStoreFragmentManager; the bundle carries the title
        // switch and the source page.
        BookStoreFragmentManager.getInstance().startFragment(8, bundle);
        BEvent.gaEvent("ChatStory", "openStoryList", (TextUtils.isEmpty(fromPage) ? "unknow" : fromPage), null);
    }

    /**
     * bean must be non-null. transView is the shared view for the launch transition; without one
     * the fly animation is switched off in the bundle.
     */
    public static void openStoryDetail(StoryCoverItemBean bean, View transView, String fromPage) {
        Bundle bundle = toBundle(bean);
        if (transView == null) {
            bundle.putBoolean("hasFlyAnimation", false);
        }
        bundle.putString("fromPage", fromPage);
        // Written only when non-empty, after toBundle has already passed the same value to
        // PageInfoBundler.
        if (!TextUtils.isEmpty(bean.getPrePageInfo())) {
            bundle.putString("PrePageInfo", bean.getPrePageInfo());
        }
        PluginFactory.launch(APP.getCurrActivity(),
                1, bundle, transView);
        // Category is ChatStory, the action is built from the source page and the label from the
        // story id.
        BEvent.gaEvent("ChatStory", "dialognovel_" + (TextUtils.isEmpty(fromPage) ? "unknow" : fromPage),
                "clicknovel_" + bean.getId(), null);
        BEvent.umEvent("page_show", UmengEvents.buildMap(
                "page_name", "store_chatnovel_page",
                "chatnovel_id", bean.getId()));
    }

    public static void reportEvent(String fromPage, String name) {
    }

    /**
     * The read count goes in as a string under "uv", while chapter, like and comment counts stay
     * ints; the receiver must read these keys with matching types.
     */
    public static Bundle toBundle(StoryCoverItemBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("book_name", bean.getName());
        bundle.putString("author_name", bean.getAuthor());
        bundle.putInt("chapter_count", bean.getChapterCount());
        bundle.putString("des", bean.getDes());
        bundle.putString("id", bean.getId());
        bundle.putString("uv", String.valueOf(bean.getReadUV()));
        bundle.putString("cover_small", bean.getSmallImageUrl());
        bundle.putString("cover_normal", bean.getNormalImageUrl());
        bundle.putInt("num_like", bean.getLikeNum());
        bundle.putInt("num_comment", bean.getCommentNum());
        bundle.putBoolean("is_vote", bean.isVote());
        PageInfoBundler.putPrePageInfo(bundle, bean.getPrePageInfo());
        return bundle;
    }
}
