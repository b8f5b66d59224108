/*
 * Turns a tap on a book-store item into navigation. openStoreItem chooses a route from the item's
 * style first. For styles that are neither book lists nor bars, it then uses the caller's type
 * string. Each open method checks the item's value, records analytics, fills a Bundle with ids,
 * title and previous-page info, and hands it to BookStoreFragmentManager, PluginFactory or a URL
 * opener.
 */
package app.bookstore.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.iReader.plugin.PluginFactory;

import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import app.bookstore.category.MoreListFragment;

public class StoreNavigator {
    /**
     * These strings are matched against the type argument in openStoreItem's fallback branch.
     * book, section, chatstory, channel and category each have their own open method, while inner,
     * outer and native all go to URL handling.
     */
    public static final String TYPE_BOOK = "book";
    public static final String TYPE_SECTION = "section";
    public static final String TYPE_INNER = "inner";
    public static final String TYPE_OUTER = "outer";
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_CHATSTORY = "chatstory";

    /**
     * 点击打开任意类型
     */
    public static void openStoreItem(String type, BaseStoreItemBean bean, View v) {
        // The null channel name carries through, so GA keys built from it in
        // openBookDetailWithAnimation and openBarList read "home_1_null".
        openStoreItem(null, type, bean, v);
    }

    /**
     * 点击打开任意类型
     *
     * @param type 非书籍样式时的跳转类型
     */
    public static void openStoreItem(String channelName, String type, BaseStoreItemBean bean, View v) {

        String style = bean.mStyle;
        // A switch on a null String throws NullPointerException, so "other" is substituted to send
        // such items to the default branch.
        if (TextUtils.isEmpty(style)) {
            style = "other";
        }
        
        // Any exception below, whether from a cast, a switch on a null type or an open method, is
        // caught and dropped, so a failed tap does nothing further.
        try {
            switch (style) {
                case "SECTION_STYLE_HORIZON_DISCOUNT":
                case "SECTION_STYLE_SINGLE":
                case "SECTION_STYLE_HORIZON":
                case "13":
                case "SECTION_STYLE_CUSTOM_SINGLE":
                case "SECTION_STYLE_CUSTOM_FOUR":
                case "SECTION_STYLE_CUSTOM_SIX":
                case "SECTION_STYLE_TEXT":
                case "SECTION_STYLE_CUSTOM_SIX_MAXCP":
                case "SECTION_STYLE_SIGLE_BOOK_COMMENT":
                case "SECTION_STYLE_SIGLE_BOOK_WEEKLY":
                    // Every style listed here is handled as a book list item and cast to
                    // BookEntity. A bean of another class throws ClassCastException, which ends in
                    // the outer catch.
                    final BookEntity bookItem = (BookEntity) bean;
                    String types;
                    // Four styles get a fixed analytics type; for example, "13" and
                    // SECTION_STYLE_HORIZON both give "list". All other book styles report the
                    // item's own value type.
                    switch (style) {
                        case "SECTION_STYLE_HORIZON_DISCOUNT":
                            types = "discountlist";
                            break;
                        case "SECTION_STYLE_HORIZON":
                        case "13":
                            types = "list";
                            break;
                        case "SECTION_STYLE_TEXT":
                            types = "textlist";
                            break;
                        case "SECTION_STYLE_SINGLE":
                            types = "singlelist";
                            break;
                        default:
                            types = bookItem.getValueType();
                    }
                    BEvent.umEvent("booklist_operation", UmengParams.buildParams(
                            "type", types,
                            "book_id", String.valueOf(bookItem.getValue()),
                            "book_name", bookItem.getText(),
                            "list_id", bookItem.mRankID,
                            "list_name", bookItem.mRankName,
                            "channel_id", channelName));
                    // Book list items open the detail screen without fly animation, whatever type
                    // was passed.
                    openBookDetail(bookItem, v, channelName);
                    break;
                case "STYLE_BAR":
                    openBarList(channelName, (StoreItemBarBean) bean);
                    break;
                case "AD_STYLE_TOP_IMAGE":
                case "AD_STYLE_SMALL_IMAGE":
                case "SECTION_STYLE_CUSTOM_IMAGE":
                case "sps_image":
                default:
                    // Anything not matched above, including the named ad and image styles, is cast
                    // to BaseEntity and routed by type. An unknown type does nothing, and a null
                    // type ends in the outer catch.
                    BaseEntity baseEntity = (BaseEntity) bean;
                    switch (type) {
                        case TYPE_BOOK:
                            BEvent.umEvent("booklist_operation", UmengParams.buildParams(
                                    "type", baseEntity.getValueType(),
                                    "book_id", String.valueOf(baseEntity.getValue()),
                                    "book_name", baseEntity.getText(),
                                    "channel_id", channelName));
                            openBookPage(baseEntity);
                            break;
                        case TYPE_SECTION:
                            openMoreList(channelName, baseEntity);
                            break;
                        case TYPE_CHATSTORY:
                            openChatStoryPage(baseEntity);
                            break;
                        case TYPE_CHANNEL:
                            openChannelPage(baseEntity);
                            break;
                        case TYPE_INNER:
                        case TYPE_OUTER:
                        case TYPE_NATIVE:
                            // Empty links are ignored. Outer links open in a custom tab. Otherwise
                            // UrlRouter is tried first with source "storeLink", and only when it
                            // returns false does an inner link get user parameters appended and
                            // open through Online.openUrl; an unrouted native link does nothing.
                            String value = baseEntity.getValue();
                            if (TextUtils.isEmpty(value)) {
                                break;
                            }
                            if (type.equals(TYPE_OUTER)) {
                                APP.openCustomTab(value);
                            } else if (UrlRouter.openUrl(value, "storeLink")) {
                                break;
                            } else if (type.equals(TYPE_INNER)) {
                                value = URL.appendUserParams(value);
                                Online.openUrl(value, 0, null, false);
                            }
                            break;
                        case TYPE_CATEGORY:
                            openRankList(baseEntity);
                            break;
                    }

            }
        } catch (Exception e) {
        }

    }

    /**
     * 打开书籍页
     */
    public static void openBookDetail(BookEntity bookItem, View v, String channelName) {
        // Same as openBookDetailWithAnimation with hasFlyAnimation false.
        openBookDetailWithAnimation(bookItem, v, channelName, false);
    }

    /**
     * 打开书籍详情页
     */
    public static void openBookDetailWithAnimation(BookEntity bookItem, View v, String channelName, boolean hasFlyAnimation) {
        if (TextUtils.isEmpty(String.valueOf(bookItem.getValue()))) {
            return;
        }
        BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_home_" + bookItem.getValue(), null);
        // Builds a per-channel GA key. Channel "free" gives the action "home_1_free" and a label
        // of "home_1_free_booklist_" followed by the item's mID.
        String itemKey = "home_" + 1 + "_" + channelName;// 每个tab颗粒化统计
        BEvent.gaEvent("NativeStoreActivity", itemKey, itemKey + "_" + "booklist_" + bookItem.mID, null);
        // Unlike openBookPage, this hands over the whole BookEntity and the tapped view instead of
        // a bundle of ids.
        BookStoreFragmentManager.getInstance().showBookEntity(bookItem, v, hasFlyAnimation);
    }

    /**
     * 打开书籍页
     */
    public static void openBookPage(BaseEntity baseEntity) {
        if (TextUtils.isEmpty(baseEntity.getValue())) {
            return;
        }
        BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_home_" + baseEntity.getValue(), null);
        Bundle bundle = new Bundle();
        // The bundle uses BookDetailFragment's own key constants for the book id and name, and
        // fragment 1 is started with it.
        bundle.putString(BookDetailFragment.BOOK_ID_KEY, String.valueOf(baseEntity.getValue()));
        bundle.putString(BookDetailFragment.BOOK_NAME_KEY, baseEntity.getText());
        TrackUtil.putPrePageInfo(bundle, baseEntity.getPrePageInfo());
        BookStoreFragmentManager.getInstance().startFragment(1, bundle);
    }

    /**
     * 打开书籍榜单
     */
    public static void openBarList(String channelName, StoreItemBarBean mItemBarBean) {
        if (TextUtils.isEmpty(String.valueOf(mItemBarBean.getGotoID()))) {
            return;
        }

        Bundle bundle = new Bundle();
        // Uses the same SECTION_ID_KEY, TITLE_NAME and fragment 7 as openMoreList, so a change to
        // those keys has to cover both callers.
        bundle.putString(MoreListFragment.SECTION_ID_KEY, String.valueOf(mItemBarBean.getGotoID()));
        bundle.putString("TITLE_NAME", mItemBarBean.mName);
        String itemKey = "home_" + 1 + "_" + channelName;// 每个tab颗粒化统计
        BEvent.gaEvent("NativeStoreActivity", itemKey, itemKey + "_" + "booklist_" + mItemBarBean.getGotoID(), null);

        TrackUtil.putPrePageInfo(bundle, mItemBarBean.getPrePageInfo());
        BookStoreFragmentManager.getInstance().startFragment(7, bundle);
    }

    /**
     * 打开更多
     */
    public static void openMoreList(String channelName, BaseEntity baseEntity) {
        if (TextUtils.isEmpty(String.valueOf(baseEntity.getValue()))) {
            return;
        }
        // Logged as a "click_more" operation, with the entity's own ID as list_id. The bundle
        // below carries getValue() as the section to open.
        BEvent.umEvent("booklist_operation", UmengParams.buildParams(
                "operation", "click_more",
                "list_id", String.valueOf(baseEntity.getID()),
                "list_name", baseEntity.getText(),
                "type", baseEntity.getValueType(),
                "channel_id", channelName));

        Bundle bundle = new Bundle();
        bundle.putString(MoreListFragment.SECTION_ID_KEY, String.valueOf(baseEntity.getValue()));
        bundle.putString("TITLE_NAME", baseEntity.getText());
        TrackUtil.putPrePageInfo(bundle, baseEntity.getPrePageInfo());

        BookStoreFragmentManager.getInstance().startFragment(7, bundle);
    }

    /**
     * 打开排行榜单
     */
    public static void openRankList(BaseEntity baseEntity) {
        if (TextUtils.isEmpty(baseEntity.getValue())) {
            return;
        }
        BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_home_" + baseEntity.getValue(), null);

        Bundle bundle = new Bundle();
        // The rank id goes under "KEY" and fragment 3 is started, unlike the SECTION_ID_KEY used
        // by the section lists.
        bundle.putString("KEY", String.valueOf(baseEntity.getValue()));
        bundle.putString("TITLE_NAME", baseEntity.getText());
        TrackUtil.putPrePageInfo(bundle, baseEntity.getPrePageInfo());
        BookStoreFragmentManager.getInstance().startFragment(3, bundle);
    }

    /**
     * 打开话聊
     */
    public static void openChatStoryPage(BaseEntity bean) {
        // A story id opens the story directly through plugin 1, with no fly animation and only the
        // id in the bundle. Without an id, fragment 8 opens the story list with source "active"
        // and previous-page info, and GA gets the label "active".
        if (!TextUtils.isEmpty(bean.getValue())) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getValue());
            bundle.putBoolean("hasFlyAnimation", false);
            PluginFactory.launch(APP.getCurrActivity(), 1, bundle, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("TITLE", true);
            bundle.putString("fromPage", "active");
            TrackUtil.putPrePageInfo(bundle, bean.getPrePageInfo());
            BookStoreFragmentManager.getInstance().startFragment(8, bundle);
            BEvent.gaEvent("ChatStory", "openStoryList", TextUtils.isEmpty("active") ? "unknow" : "active", null);
        }
    }

    /**
     * 打开频道页
     */
    public static void openChannelPage(BaseEntity baseEntity) {
        if (TextUtils.isEmpty(baseEntity.getValue())) {
            return;
        }
        Bundle mBundle = new Bundle();
        // The channel id goes under "ID" together with the title, and fragment 6 is started.
        mBundle.putString("ID", baseEntity.getValue());
        mBundle.putString("TITLE_NAME", baseEntity.getText());
        TrackUtil.putPrePageInfo(mBundle, baseEntity.getPrePageInfo());
        BookStoreFragmentManager.getInstance().startFragment(6, mBundle);
    }
}
