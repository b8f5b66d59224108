/*
 * Turns a tapped book-store item into navigation. route reports a tracking event, picks a
 * destination from the item's value type (a bar style or a ranking rank type overrides it) and
 * hands off to one of the open helpers. Each helper packs item fields into a Bundle and asks the
 * BookStoreFragmentManager singleton to start a fragment chosen by a numeric id, either through
 * startFragment or through startFragment2 with a stack flag. The entity-based openBookList
 * overloads reduce their entity to plain strings and end in one eight-argument form, which reports
 * the event and builds the FromPage source record. The class keeps no state of its own.
 */
package app.bookstore;

import android.os.Bundle;
import android.text.TextUtils;

import app.bookdetail2.BookDetailController;
import com.torbedor.iReader.online.UrlRouter;
import app.reader.session.EventTracker;
import util.StringUtils;
import util.AppUtil;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.CommentBookBean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRankBook;
import com.torbedor.read.kt.fragment.AllCategoryFragment;
import com.torbedor.read.kt.model.BookCover;
import com.torbedor.read.kt.model.FromPage;

import kotlin.Unit;

import java.util.ArrayList;

public class StoreItemRouter {

    /**
     * Value-type strings matched by route's switch; a type that matches none of them opens
     * nothing, since the switch has no default branch.
     */
    public static final String TYPE_BOOK = "book";
    public static final String TYPE_CHAT_STORY = "chatstory";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_INNER = "inner";
    public static final String TYPE_OUTER = "outer";
    public static final String TYPE_CATEGORY_DETAIL = "category_detail";
    public static final String TYPE_TITLE_BAR = "title_bar";
    /*标签分类*/
    public static final String TYPE_TAG = "tag";
    /*频道，用于处理跳频道页*/
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_SECTION = "section";

    /**
     * Uses the entity's own value type as the routing key.
     */
    public static void route(String from, BaseEntity item) {
        route(from, item.getValueType(), item);
    }

    public static void openTagList(BaseEntity item) {
        // String.valueOf turns a null text into "null", so a null text passes this check and only
        // an empty one stops here.
        if (TextUtils.isEmpty(String.valueOf(item.getText()))) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(MoreListFragment.KEY_KEYWORD, item.getText());
        bundle.putString("ARGUMENTS_TAG_INDEX", item.getValue());
        bundle.putString("TITLE_NAME", item.mRankName);
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", "tag", item.getText()));
        // Fragment 17 is also what openSectionList and openBarList choose when the style or rank
        // type is "tag".
        BookStoreFragmentManager.getInstance().startFragment2(17, bundle, true);
    }

    public static void openCategoryList(BaseEntity item, String from) {
        if (TextUtils.isEmpty(item.getValue())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", Util.parseInt(item.getValue()));
        bundle.putString("id", item.mRankID);
        bundle.putString("categoryId", item.getValue());
        bundle.putString("TITLE_NAME", item.getText());
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", item.getRankStyle(), from));
        // Fragment 4 is the same destination openCategory starts; here the entity's rank id goes
        // under "id", whereas openCategory stores its from argument under that key.
        BookStoreFragmentManager.getInstance().startFragment2(4, bundle, true);
    }

    public static void route(String from, String type, BaseStoreItemBean item) {

        // Image slots are reported by their own id and data position; every other item is reported
        // by its rank name.
        if (item instanceof StoreImageBean) {
            EventTracker.report("运营位_" + ((StoreImageBean) item).mId + "_" + item.mDataPosition);
        } else {
            EventTracker.report("书城_书城推荐_" + item.mRankName);
        }

        // Everything below runs inside a try whose catch discards any exception, so a failing
        // lookup or navigation call simply ends routing with nothing opened.
        try {

            BaseEntity baseEntity = null;
            if (item instanceof BaseEntity) {
                baseEntity = (BaseEntity) item;
            }
            // Items that are not entities get a fresh BaseEntity, so the entity-based branches
            // still receive a non-null object to read.
            if (baseEntity == null) {
                baseEntity = new BaseEntity();
            }

            // A bar style replaces whatever type was passed in, sending the item to the title-bar
            // branch.
            if ("STYLE_BAR".equalsIgnoreCase(item.mStyle)) {
                type = TYPE_TITLE_BAR;
            }

            // This check runs after the bar override and before the switch, so any item with a
            // ranking rank type, including a bar, opens the ranking page.
            if ("ranking".equalsIgnoreCase(item.mRankType)) {
                openRankingPage();
                return;
            }

            switch (type) {
                case TYPE_BOOK:
                    // The copy is needed because baseEntity is reassigned above and is not
                    // effectively final, so the lambda cannot capture it; the callback opens the
                    // detail page through openBookDetail.
                    BaseEntity entity = baseEntity;
                    BookDetailController.BookDetailOpener.openBook(baseEntity.getText(), -1, baseEntity.getValue(), () -> {
                        openBookDetail(entity, from);
                        return Unit.INSTANCE;
                    });
                    break;
                case TYPE_INNER:
                case TYPE_OUTER:
                case TYPE_NATIVE:
                    String value = baseEntity.getValue();
                    if (TextUtils.isEmpty(value)) {
                        break;
                    }
                    // Outer links go straight to the external browser. Inner and native links are
                    // first offered to UrlRouter under "storeLink", and only an inner link falls
                    // back to Online.openUrl with appended params; a native link the router
                    // declines opens nothing.
                    if (type.equals(TYPE_OUTER)) {
                        AppUtil.openBrowser(APP.getCurrActivity(), value);
                    } else if (UrlRouter.handleUrl(value, "storeLink")) {
                        // store links are handled by the router
                    } else if (type.equals(TYPE_INNER)) {
                        Online.openUrl(URL.appendParams(value), 0, null, false);
                    }
                    break;
                case TYPE_CHAT_STORY:
                    openChatStory(baseEntity);
                    break;
                case TYPE_CHANNEL:
                    openChannel(baseEntity);
                    break;
                case TYPE_TAG:
                    openTagList(baseEntity);
                    break;
                // The plain category type goes to openBookDetailHome; it is category_detail that
                // opens the category list.
                case TYPE_CATEGORY:
                    openBookDetailHome(baseEntity);
                    break;
                case TYPE_CATEGORY_DETAIL:
                    openCategoryList(baseEntity, from);
                    break;
                case TYPE_SECTION:
                    openSectionList(from, baseEntity);
                    break;
                case TYPE_TITLE_BAR:
                    // Only StoreItemBarBean items act here: a base_category rank type opens the
                    // all-category page, and any other rank type opens the bar list.
                    if (item instanceof StoreItemBarBean) {
                        if ("base_category".equals(item.mRankType))
                            openAllCategory((StoreItemBarBean) item);
                        else
                            openBarList(from, (StoreItemBarBean) item);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    public static void openChatStory(BaseEntity item) {
        // An empty value opens story list fragment 8; a non-empty value is treated as a story id
        // and launched through plugin 1 with no fly animation.
        if (TextUtils.isEmpty(item.getValue())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("TITLE", true);
            bundle.putString("fromPage", "active");
            PageInfoBundler.putPrePageInfo(bundle, item.getPrePageInfo());
            BookStoreFragmentManager.getInstance().startFragment(8, bundle);
            // The ternary tests a non-empty literal, so the label sent is always "active".
            BEvent.gaEvent("ChatStory", "openStoryList", TextUtils.isEmpty("active") ? "unknow" : "active", null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getValue());
            bundle.putBoolean("hasFlyAnimation", false);
            PluginFactory.launch(APP.getCurrActivity(), 1, bundle, null);
        }
    }

    public static void openStoreFragment(Bundle bundle) {
        // Starts fragment 19 with the caller's bundle and the stack flag set, which is the flag
        // openCategory names addToStack.
        BookStoreFragmentManager.getInstance().startFragment2(19, bundle, true);
    }

    public static void openSectionList(String from, BaseEntity item) {
        // As in openTagList, a null value becomes "null" and passes; only an empty value returns.
        if (TextUtils.isEmpty(String.valueOf(item.getValue()))) {
            return;
        }
        Bundle bundle = new Bundle();
        // The popular flag is set only when the entity's style is exactly the popular-list style
        // name.
        bundle.putBoolean(MoreListFragment.KEY_IS_POPULAR, "SECTION_STYLE_POPULAR_LIST".equals(item.mStyle));
        bundle.putString(MoreListFragment.KEY_SECTION_ID, String.valueOf(item.getValue()));
        bundle.putString(MoreListFragment.KEY_SECTION_NAME, item.mRankName);
        bundle.putString("TITLE_NAME", item.getText());
        bundle.putString(MoreListFragment.KEY_RANK_TYPE, item.mRankType);
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", item.getRankStyle(), from));
        // A "tag" style picks fragment 17 and anything else picks fragment 7; openBarList makes
        // the same choice from the rank type.
        int fragId = "tag".equals(item.mStyle) ? 17 : 7;
        BookStoreFragmentManager.getInstance().startFragment2(fragId, bundle, true);
    }

    //跳转频道页
    public static void openChannel(BaseEntity item) {
        if (TextUtils.isEmpty(item.getValue())) {
            return;
        }
        // The channel id goes under the upper-case key "ID", and the previous page info is copied
        // in by PageInfoBundler before fragment 6 starts.
        Bundle bundle = new Bundle();
        bundle.putString("ID", item.getValue());
        bundle.putString("TITLE_NAME", item.getText());
        PageInfoBundler.putPrePageInfo(bundle, item.getPrePageInfo());
        BookStoreFragmentManager.getInstance().startFragment2(6, bundle, true);
    }

    public static void openRankingPage() {
        // Carries no item data, so every ranking item opens the same page, fragment 20 with a back
        // icon.
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_back_icon", true);
        BookStoreFragmentManager.getInstance().startFragment2(20, bundle, true);
    }

    public static void openAllCategory(StoreItemBarBean bar) {
        // The bar's extra data is passed on unchanged.
        AllCategoryFragment.open(bar.mExtraData);
    }

    public static void openCategory(String from, String id, String title, FromPage fromPage) {
        // Convenience form that always adds the page to the back stack.
        openCategory(from, id, title, fromPage, true);
    }

    public static void openCategory(String from, String id, String title, FromPage fromPage, boolean addToStack) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The caller's from string, not an entity rank id, is what lands under "id" here.
        bundle.putString("id", from);
        bundle.putString("categoryId", id);
        bundle.putString("TITLE_NAME", title);
        bundle.putSerializable("FROM_PAGE_INFO", fromPage);
        BookStoreFragmentManager.getInstance().startFragment2(4, bundle, addToStack);
    }

    public static void openTagDetail(String keyWord, String title) {
        // A null keyword becomes "null" and passes; the FromPage records "detail" as the source
        // with the keyword as its id, and no stack flag is passed.
        if (TextUtils.isEmpty(String.valueOf(keyWord))) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_NAME", title);
        bundle.putString(MoreListFragment.KEY_KEYWORD, keyWord);
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("detail", "tag", keyWord));
        BookStoreFragmentManager.getInstance().startFragment(17, bundle);
    }

    public static void openCommentBook(CommentBookBean.CommentBookItemBean book, String fromPage) {
        String mBookId = book.getBookId();
        String mBookName = book.getBookName();
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", mBookId);
        bundle.putString("TITLE_NAME", mBookName);
        // Opens fragment 1, the same one openBookListFragment starts, carrying only the book id
        // and the title.
        BookStoreFragmentManager.getInstance().startFragment(1, bundle);
    }

    public static void openBookDetail(BaseEntity item, String from) {
        if (TextUtils.isEmpty(item.getValue())) {
            return;
        }
        // A SingleBookEntity with a cover list opens as a book list through the BookEntity
        // overload, so it is reported with the recommend key and "channel" source; every other
        // entity opens fragment 1 with a single id and no report.
        if (item instanceof SingleBookEntity) {
            ArrayList<BookCover> mBookCovers = ((SingleBookEntity) item).mBookCovers;
            if (mBookCovers != null) {
                openBookList(mBookCovers, (SingleBookEntity) item);
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", item.getValue());
        bundle.putString("TITLE_NAME", item.getText());
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", item.getRankStyle(), from));
        openBookListFragment(bundle);
    }

    public static void openBookList(ArrayList<BookCover> books, BookEntity entity) {
        //书城_书城推荐
        openBookList(books, entity, "书城_书城推荐_" + entity.mRankName, "channel");
    }

    public static void openBookList(ArrayList<BookCover> books, BookStoreItemRankBook entity, String infoId, String reportKey, String from) {
        // The list id comes from the caller; the type, name and style are taken from the rank-book
        // entity.
        String infoType = entity.mRankType;
        String fromName = entity.mRankName;
        String fromPageStyle = entity.getRankStyle();
        openBookList(books, entity.mBookID, infoId, infoType, fromName, fromPageStyle, reportKey, from);
    }

    public static void openBookList(ArrayList<BookCover> books, BookStoreItemAggregate entity, String reportKey, String from) {
        // The aggregate's resource id is turned into text, so 42 becomes "42", and getType
        // supplies the list type.
        String infoId = "" + entity.getResourceId();
        String infoType = entity.getType();
        String fromName = entity.mRankName;
        String fromPageStyle = entity.getRankStyle();
        openBookList(books, entity.mBookID, infoId, infoType, fromName, fromPageStyle, reportKey, from);
    }

    public static void openBookList(ArrayList<BookCover> books, BookEntity entity, String reportKey, String from) {
        // Book entities use their rank id as the list id and their value as the first book id.
        String infoId = entity.mRankID;
        String infoType = entity.mRankType;
        String fromName = entity.mRankName;
        String fromPageStyle = entity.getRankStyle();
        openBookList(books, entity.getValue(), infoId, infoType, fromName, fromPageStyle, reportKey, from);
    }

    public static void openBookList(ArrayList<BookCover> books, String mBookID, String infoId, String infoType, String fromName, String fromPageStyle, String reportKey, String from) {

        // The event is reported before the bundle is built, so it is logged even if the fragment
        // start fails.
        EventTracker.report(reportKey);

        Bundle bundle = new Bundle();
        bundle.putSerializable("mBookIds", books);
        bundle.putString("mBookId", mBookID);// 首本书的id
        bundle.putString("mInfoId", infoId);// 书单的id
        bundle.putString("mInfoType", infoType);//书单的类型
        FromPage fromPage = new FromPage(from, fromPageStyle, infoId);
        // A name that StringUtils.isNullString flags is stored as an empty string, so the FromPage
        // never gets that name.
        fromPage.setFromName(StringUtils.isNullString(fromName) ? "" : fromName);
        bundle.putSerializable("FROM_PAGE_INFO", fromPage);

        openBookListFragment(bundle);
    }

    /**
     * Variant that reports no event and records "book_list" as the source, with the list type, or
     * an empty string, as the style.
     */
    public static void openBookList(ArrayList<BookCover> books, String mBookID, String infoId, String infoType, String fromName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mBookIds", books);
        bundle.putString("mBookId", mBookID);// 首本书的id
        bundle.putString("mInfoId", infoId);// 书单的id
        bundle.putString("mInfoType", infoType);//书单的类型
        FromPage fromPage = new FromPage("book_list", StringUtils.isNullString(infoType) ? "" : infoType, infoId);
        fromPage.setFromName(StringUtils.isNullString(fromName) ? "" : fromName);
        bundle.putSerializable("FROM_PAGE_INFO", fromPage);
        openBookListFragment(bundle);
    }

    public static void openBookListFragment(Bundle bundle) {
        // Every book-list path ends here, on fragment 1.
        BookStoreFragmentManager.getInstance().startFragment(1, bundle);
    }

    public static void openBarList(String from, StoreItemBarBean bar) {
        // A rank id is required even when an aggregate later supplies the section id.
        if (TextUtils.isEmpty(bar.mRankID)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The popular flag checks the bar's rank style, while the fragment choice below checks its
        // rank type.
        bundle.putBoolean(MoreListFragment.KEY_IS_POPULAR, "SECTION_STYLE_POPULAR_LIST".equals(bar.mRankStyle));
        bundle.putString(MoreListFragment.KEY_KEYWORD, bar.mGotoKey);
        String id = "";
        String name = "";
        // With an aggregate, its resource id and name replace the bar's own; otherwise
        // String.valueOf turns a null rank name into "null", which then becomes the title.
        if (bar.mItemAggregate != null) {
            id = String.valueOf(bar.mItemAggregate.getResourceId());
            name = bar.mItemAggregate.getResourceName();
        } else {
            id = String.valueOf(bar.mRankID);
            name = String.valueOf(bar.mRankName);
        }
        bundle.putString(MoreListFragment.KEY_SECTION_ID, id);
        bundle.putString(MoreListFragment.KEY_SECTION_NAME, name);
        bundle.putString("TITLE_NAME", name);
        bundle.putString(MoreListFragment.KEY_RANK_TYPE, bar.mRankType);
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", bar.getRankStyle(), from));
        int fragId = "tag".equals(bar.mRankType) ? 17 : 7;
        BookStoreFragmentManager.getInstance().startFragment2(fragId, bundle, true);
    }

    public static void openBarList(String from, String id, String name, String gotoKey) {
        // Flat-argument form: gotoKey drives the popular flag, the FromPage style and the tag
        // choice, and startFragment runs with no stack flag; a null id becomes "null" and passes
        // the check.
        if (TextUtils.isEmpty(String.valueOf(id))) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(MoreListFragment.KEY_IS_POPULAR, "SECTION_STYLE_POPULAR_LIST".equals(gotoKey));
        bundle.putString(MoreListFragment.KEY_SECTION_ID, String.valueOf(id));
        bundle.putString(MoreListFragment.KEY_SECTION_NAME, name);
        bundle.putString("TITLE_NAME", name);
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", gotoKey, from));
        int fragId = "tag".equals(gotoKey) ? 17 : 7;
        BookStoreFragmentManager.getInstance().startFragment(fragId, bundle);
    }


    public static void openBookDetailHome(BaseEntity item) {
        if (TextUtils.isEmpty(item.getValue())) {
            return;
        }
        // Logs an analytics event tagged with the value, then opens fragment 3 with the value
        // under "KEY".
        BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_home_" + item.getValue(), null);
        Bundle bundle = new Bundle();
        bundle.putString("KEY", String.valueOf(item.getValue()));
        bundle.putString("TITLE_NAME", item.getText());
        PageInfoBundler.putPrePageInfo(bundle, item.getPrePageInfo());
        BookStoreFragmentManager.getInstance().startFragment2(3, bundle, true);
    }
}
