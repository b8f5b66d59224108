/*
 * Turns the bookstore's JSON responses into a flat, ordered list of beans for display.
 * parseHomePage reads the status code and navigation tabs, while parseItemsFromJson checks the
 * code and hands the body to parseSections. parseSections walks the "data" array and filters each
 * section by style. It may append a title bar and a title image, then dispatches on the section's
 * "type" and "style" to one add* helper. Every helper appends to the same list in order, and
 * addBarItem inspects the last two beans already in it, so the order in which sections are
 * appended matters.
 */
package app.bookstore.util;

import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.CommentBookBean;
import com.torbedor.iReader.nativeBookStore.model.DescriptionExt;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookSingleItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentItem;
import com.torbedor.iReader.nativeBookStore.model.StoreCustomBean;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemGirdBean;
import com.torbedor.iReader.nativeBookStore.model.StoreSectionCustomPDBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.nativeBookStore.model.TextAndImageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreJsonParser {
    /**
     * Any exception in parsing, including a null "nav", sets code to -1 instead of propagating.
     * For example, if the third nav entry lacks "key", the first two tabs stay in the list, the
     * code becomes -1 and the original JSON is never stored.
     */
    public static HomePageBean parseHomePage(String json) {
        HomePageBean<BaseStoreItemBean> homePage = new HomePageBean<>();
        List<StoreTabBean> tabs = new ArrayList<>();
        // The list is attached before parsing starts, so callers get a non-null channel list even
        // when parsing fails.
        homePage.setChannels(tabs);
        try {
            JSONObject body = new JSONObject(json);
            homePage.code = body.getInt("code");
            JSONObject jsonBody = body.getJSONObject("body");
            // optJSONArray yields null when "nav" is absent or not an array, and the loop's
            // nav.length() then throws NullPointerException, which the catch turns into code -1.
            JSONArray nav = jsonBody.optJSONArray("nav");
            for (int i = 0; i < nav.length(); i++) {
                JSONObject object = nav.getJSONObject(i);
                StoreTabBean tab = new StoreTabBean();
                tab.setKey(object.getString("key"));
                tab.setName(object.getString("name"));
                // Only an is_top of exactly 1 makes the tab top; a missing value defaults to 0,
                // giving false.
                tab.setIsTop(object.optInt("is_top", 0) == 1);
                tab.setId(object.optString("id"));
                tab.setType(object.optString("type"));
                tabs.add(tab);
            }
            // Stored only after every tab parsed, so a failed parse leaves it unset.
            homePage.setFirstOriJson(jsonBody.toString());
        } catch (Exception e) {
            homePage.code = -1;
        }
        return homePage;
    }

    /**
     * Reads the required "data" array of the given body, and a missing one throws out of the
     * method. For each entry, "type" chooses the handler and "style" the layout. A JSONException
     * inside one entry is printed and that entry is abandoned, but beans it already appended, such
     * as its bar, stay in the list. Other exception types thrown by helpers are not caught here
     * and end the whole parse.
     */
    public static List<BaseStoreItemBean> parseSections(JSONObject object) throws Exception {
        List<BaseStoreItemBean> beans = new ArrayList<>();
        JSONArray datas = object.getJSONArray("data");
        for (int i = 0; i < datas.length(); i++) {
            JSONObject object1 = datas.getJSONObject(i);
            String name = object1.optString("type");
            String style = object1.optString("style");
            // An entry is skipped only when its style is non-empty and not listed. A missing style
            // reads as "", passes this check and still reaches the dispatch, where a "section"
            // type with empty style matches no inner case and adds nothing.
            if (!isKnownStyle(style) && !TextUtils.isEmpty(style)) {
                continue;
            }
            try {

                JSONObject data = object1.optJSONObject("data");
                // Entries without a "data" object are dropped before any dispatch, including the
                // numeric-code styles handled in the default branch.
                if (data == null) {
                    continue;
                }
                // isNull is true both for a missing key and for a JSON null, so the empty-items
                // check and the bar are both gated on is_display_name being present.
                if (!data.isNull("is_display_name")) {
                    if (data.has("items")) {
                        JSONArray items = data.optJSONArray("items");
                        // sections with an empty item list are skipped, except the tag styles
                        if (!style.equals("NEW_STYLE66") && !style.equals("NEW_STYLE67") && items != null
                                && items.length() == 0) {
                            continue;
                        }
                    }
                    // getInt throws JSONException for a non-numeric value, which abandons this
                    // section. The bar is appended before the title image and the content, so it
                    // sits above them.
                    if (data.getInt("is_display_name") == 1) {
                        addBarItem(beans, object1, name, style);
                    }
                }
                // Runs for every type, after any bar and before the section's own beans.
                addTitleImage(beans, object1, data);

                // Types not listed fall to the default branch, which interprets the style as a
                // numeric code.
                switch (name) {
                    case "custom_section":
                        addCustomSection(beans, object1, style, data);
                        break;
                    case "section":
                        switch (style) {
                            case "SECTION_STYLE_HORIZON":
                            case "SECTION_STYLE_HORIZON_DISCOUNT":
                                addMultiBookSection(beans, object1, style, data);
                                break;
                            case "SECTION_STYLE_SINGLE":
                            case "SECTION_STYLE_TEXT":
                            case "SECTION_STYLE_CUSTOM_SINGLE":
                            case "SECTION_STYLE_SIGLE_BOOK_COMMENT":
                            case "SECTION_STYLE_SIGLE_BOOK_WEEKLY":
                                addSingleBookSection(beans, object1, style, data);
                                break;
                            case "SECTION_STYLE_CUSTOM_FOUR":
                            case "SECTION_STYLE_CUSTOM_SIX":
                            case "SECTION_STYLE_CUSTOM_SIX_MAXCP":
                                addGridSection(beans, object1, style, data);
                                break;
                            case "NEW_STYLE66":
                            case "NEW_STYLE67"://标签
                                addTags(beans, style, data);
                                break;
                        }
                        break;
                    case "ad":
                        addAdSection(beans, object1, style, data);
                        break;
                    case "comment":
                        addCommentSection(beans, object1);
                        break;
                    case "custom_section_pd":
                        addCustomPdSection(beans, object1, style, data);
                        break;
                    case "menu":
                        addMenu(beans, data);
                        break;
                    case "custom_section_bc":
                        addCommentBookSection(beans, style, data);
                        break;
                    default:
                        addSectionByStyleCode(beans, style, object1);
                        break;
                }
            } catch (JSONException e) {
                // Only JSONException is caught, so the loop moves on to the next section.
                e.printStackTrace();
            }
        }
        return beans;
    }

    /**
     * Uses only the first image, and all four of its fields are required: a missing one throws and
     * abandons the section after any bar was already added. An empty text falls back to the
     * section's "name", which must then exist.
     */
    private static void addTitleImage(List<BaseStoreItemBean> beans, JSONObject object, JSONObject data) throws JSONException {
        JSONArray jsonImage = data.optJSONArray("images");
        if (jsonImage != null && jsonImage.length() > 0) {
            StoreImageBean bean = new StoreImageBean();
            JSONObject oj = jsonImage.getJSONObject(0);
            bean.mStyle = "STYPE_TITLE_BAR_IMAGE";
            bean.setImageUrl(oj.getString("url"));
            bean.setValueType(oj.getString("value_type"));
            bean.setValue(oj.getString("value"));
            bean.setText(oj.getString("text"));
            if (TextUtils.isEmpty(bean.getText()))
                bean.setText(object.getString("name"));
            beans.add(bean);
        }
    }

    /**
     * Before adding the bar, a lone SingleBookEntity at the end of the list is re-marked as
     * position 2. For example, [bar, single(3)] from a one-item single section becomes [bar,
     * single(2)] and then gets the new bar. With [single(1), single(2)] the bean before the last
     * is also single, so nothing changes. With fewer than two beans nothing is checked.
     */
    private static void addBarItem(List<BaseStoreItemBean> beans, JSONObject object, String sname, String style) throws JSONException {
        int len = beans.size();
        if (len > 1 && beans.get(len - 1) instanceof SingleBookEntity && !(beans.get(len - 2) instanceof SingleBookEntity)) {
            ((SingleBookEntity) beans.get(len - 1)).setPosition(2);
        }
        StoreItemBarBean barBean = new StoreItemBarBean();
        barBean.mName = object.getString("name");
        // The same "id" is used both as the bar's identifier and as its goto target.
        barBean.mID = object.getLong("id");
        barBean.setGotoID(object.getLong("id"));
        barBean.setType(sname);
        // Tag sections and comment-book sections get a bar without the "more" flag, and every
        // other style gets it.
        if (style.equals("NEW_STYLE66") || style.equals("NEW_STYLE67") || style.equals("SECTION_STYLE_CUSTOM_BC")) {
            barBean.setMore(false);
        } else {
            barBean.setMore(true);
        }
        beans.add(barBean);
    }

    /**
     * Reads "tags", not "items", which is why parseSections lets these styles through with an
     * empty items list. Each tag needs text, value_type, image and value, or the section is
     * abandoned. A tags array that is present but empty adds nothing.
     */
    private static void addTags(List<BaseStoreItemBean> beans, String style, JSONObject data) throws JSONException {
        TextAndImageBean textAndImageBean = new TextAndImageBean();
        textAndImageBean.mStyle = style;
        JSONArray tags = data.getJSONArray("tags");
        List<BaseEntity> items = new ArrayList<>();
        for (int tag = 0; tag < tags.length(); tag++) {
            JSONObject tagObj = tags.getJSONObject(tag);
            StoreCustomBean.ItemEntity itemEntity = new StoreCustomBean.ItemEntity();
            itemEntity.mStyle = textAndImageBean.mStyle;
            itemEntity.setText(tagObj.getString("text"));
            itemEntity.setValueType(tagObj.getString("value_type"));
            itemEntity.setImage(tagObj.getString("image"));
            itemEntity.setValue(tagObj.getString("value"));
            items.add(itemEntity);
        }
        textAndImageBean.setTags(items);
        if (!items.isEmpty())
            beans.add(textAndImageBean);
    }

    /**
     * Unlike the single-book path, is_download and is_display_name are required here, and a
     * missing or mistyped one abandons the section. Each item is built from the style, the whole
     * section object and the item. The container is appended only when at least one book was
     * built.
     */
    private static void addGridSection(List<BaseStoreItemBean> beans, JSONObject object1, String style, JSONObject data) throws Exception {
        StoreItemGirdBean girdBean = new StoreItemGirdBean();
        girdBean.setIsDownload(data.getBoolean("is_download"));
        girdBean.setIsDisplayName(data.getInt("is_display_name"));
        girdBean.mStyle = style;
        JSONArray items = data.getJSONArray("items");
        List<BookEntity> books = new ArrayList<>();
        for (int item = 0; item < items.length(); item++) {
            JSONObject object = items.getJSONObject(item);
            BookEntity book = new BookEntity();
            book.build(style, object1, object);
            books.add(book);
        }
        if (!books.isEmpty()) {
            girdBean.setItems(books);
            beans.add(girdBean);
        }
    }

    /**
     * Each item becomes its own SingleBookEntity appended directly to the list. Positions mark the
     * first item 1 and the last 2, and middle items keep the entity's default. A one-item list is
     * first set to 1 and then overwritten with 3. For example, three items give 1, default, 2.
     */
    private static void addSingleBookSection(List<BaseStoreItemBean> beans, JSONObject object1, String style, JSONObject data) throws Exception {
        StoreBookSingleItemBean singleBean = new StoreBookSingleItemBean();
        singleBean.setIsDownload(data.optBoolean("is_download"));
        singleBean.setIsDisplayName(data.optInt("is_display_name"));
        JSONArray singleItems = data.getJSONArray("items");
        for (int singleItem = 0; singleItem < singleItems.length(); singleItem++) {
            JSONObject object = singleItems.getJSONObject(singleItem);
            SingleBookEntity single = new SingleBookEntity();
            single.build(style, object1, object);
            if (singleItem == 0) {
                single.setPosition(1);
            } else if (singleItem == singleItems.length() - 1) {
                single.setPosition(2);
            }
            if (singleItems.length() == 1) {
                single.setPosition(3);
            }
            beans.add(single);
        }
    }

    /**
     * Same required fields and empty-list rule as the grid path, but the books go into a
     * multi-item container.
     */
    private static void addMultiBookSection(List<BaseStoreItemBean> beans, JSONObject object1, String style, JSONObject data) throws Exception {
        StoreBookMulItemBean mulItemBean = new StoreBookMulItemBean();
        mulItemBean.setIsDownload(data.getBoolean("is_download"));
        mulItemBean.setIsDisplayName(data.getInt("is_display_name"));
        mulItemBean.mStyle = style;
        JSONArray multiItems = data.getJSONArray("items");
        List<BookEntity> books = new ArrayList<>();
        for (int multiItem = 0; multiItem < multiItems.length(); multiItem++) {
            JSONObject object = multiItems.getJSONObject(multiItem);
            BookEntity book = new BookEntity();
            book.build(style, object1, object);
            books.add(book);
        }
        if (!books.isEmpty()) {
            mulItemBean.setItems(books);
            beans.add(mulItemBean);
        }
    }

    /**
     * Every field is optional, so this never fails for missing keys. Two beans are always
     * appended, the item and its bottom clone, even when there are no editors.
     */
    private static void addCommentSection(List<BaseStoreItemBean> beans, JSONObject object1) throws JSONException {
        StoreCommentItem item = new StoreCommentItem();
        item.mID = object1.optLong("id");
        item.mName = object1.optString("name");
        item.mStyle = "comment";
        item.mEditors = new ArrayList<>();
        JSONObject editorod = object1.optJSONObject("data");
        if (editorod != null) {
            JSONArray editores = editorod.optJSONArray("editors");
            if (editores != null) {
                for (int editor = 0; editor < editores.length(); editor++) {
                    String editorName = editores.getString(editor);
                    item.mEditors.add(editorName);
                }
            }
        }
        beans.add(item);
        beans.add(item.cloneBottomBean());
    }

    /**
     * Entries that parse to null, have a null value, or whose value equals the excluded constant
     * are left out. The menu bean is appended only when at least one label remains.
     */
    private static void addMenu(List<BaseStoreItemBean> beans, JSONObject data) throws JSONException {
        JSONArray menus = data.getJSONArray("items");
        MenuItemsBean bean = new MenuItemsBean();
        bean.mStyle = "menu";
        for (int menu = 0; menu < menus.length(); menu++) {
            JSONObject object = menus.getJSONObject(menu);
            BaseEntity baseEntity = BaseEntity.parase(object);
            if (baseEntity != null && baseEntity.getValue() != null) {
                if (!baseEntity.getValue().equals("VIP001")) {
                    bean.mLabels.add(baseEntity);
                }
            }
        }
        if (!bean.mLabels.isEmpty())
            beans.add(bean);
    }

    /**
     * Only the custom comment-book style produces a bean, and any other style adds nothing. Every
     * item field, including the nested "ext" and "op_ext" objects, is required. Because the bean
     * is appended after the loop, one bad item drops the whole section. Each score is read as a
     * double and narrowed to float.
     */
    private static void addCommentBookSection(List<BaseStoreItemBean> beans, String style, JSONObject data) throws JSONException {
        switch (style) {
            case "SECTION_STYLE_CUSTOM_BC":
                CommentBookBean commentBook = new CommentBookBean();
                commentBook.mStyle = "SECTION_STYLE_CUSTOM_BC";
                commentBook.setName(data.getString("name"));
                JSONArray bookItemJson = data.getJSONArray("items");
                List<CommentBookBean.CommentBookItemBean> commentBookItemBeans = new ArrayList<>();
                for (int book = 0; book < bookItemJson.length(); book++) {
                    CommentBookBean.CommentBookItemBean itemBean = new CommentBookBean.CommentBookItemBean();
                    JSONObject object2 = bookItemJson.getJSONObject(book);
                    itemBean.setBookId(object2.getString("value"));
                    itemBean.setBookName(object2.getString("text"));
                    itemBean.setScore((float) object2.getDouble("score"));
                    itemBean.setCover(object2.getString("image"));
                    JSONObject ext = object2.getJSONObject("ext");
                    itemBean.setAuthor(ext.getString("author"));
                    itemBean.setCorner(ext.getInt("corner"));
                    itemBean.setKrForbid(ext.getBoolean("is_kr_forbid"));
                    JSONObject opExt = object2.getJSONObject("op_ext");
                    itemBean.setUserName(opExt.getString("user_name"));
                    itemBean.setUserPortrait(opExt.getString("user_pic_url"));
                    itemBean.setUserComment(opExt.getString("user_comment"));
                    commentBookItemBeans.add(itemBean);
                }
                commentBook.setCommentBookItemBeans(commentBookItemBeans);
                if (commentBook.getCommentBookItemBeans().size() > 0)
                    beans.add(commentBook);
                break;
        }
    }

    /**
     * No container bean is appended: each item is added straight to the list and points back to
     * the section through its parent. Section id and name, and every item field including
     * ext.description, are required. A failure partway through leaves the earlier items in the
     * list.
     */
    private static void addCustomSection(List<BaseStoreItemBean> beans, JSONObject object1, String style, JSONObject data) throws JSONException {
        StoreCustomBean customBean = new StoreCustomBean();
        customBean.mID = object1.getLong("id");
        customBean.mName = object1.getString("name");
        customBean.mStyle = style;
        customBean.setIsDisplayName(data.optInt("is_display_name"));
        customBean.setName(data.optString("name"));
        JSONArray customItems = data.getJSONArray("items");
        for (int custom = 0; custom < customItems.length(); custom++) {
            JSONObject json = customItems.getJSONObject(custom);
            StoreCustomBean.ItemEntity entity = new StoreCustomBean.ItemEntity();
            entity.mStyle = customBean.mStyle;
            entity.setText(json.getString("text"));
            entity.setValueType(json.getString("value_type"));
            entity.setImage(json.getString("image"));
            entity.setValue(json.getString("value"));
            DescriptionExt ext = new DescriptionExt();
            JSONObject extOj = json.getJSONObject("ext");
            ext.setDescription(extOj.getString("description"));
            entity.setExt(ext);
            entity.setParentBean(customBean);
            beans.add(entity);
        }
    }

    /**
     * Only the three image ad styles are handled, and others add nothing. Item images come from
     * the "image" key, unlike the title image's "url". The ad is appended only when it has at
     * least one item.
     */
    private static void addAdSection(List<BaseStoreItemBean> beans, JSONObject object1, String style, JSONObject data) throws JSONException {
        switch (style) {
            case "AD_STYLE_BIG_IMG":
            case "AD_STYLE_SMALL_IMAGE":
            case "AD_STYLE_TOP_IMAGE":
                StoreADBean<StoreImageBean> adBean = new StoreADBean<>();
                List<StoreImageBean> list = new ArrayList<>();
                adBean.setItems(list);
                adBean.mID = object1.getLong("id");
                adBean.mName = object1.getString("name");
                adBean.mStyle = style;
                JSONArray items = data.getJSONArray("items");
                for (int item = 0; item < items.length(); item++) {
                    JSONObject itemJson = items.getJSONObject(item);
                    StoreImageBean bean = new StoreImageBean();
                    bean.mStyle = adBean.mStyle;
                    bean.setValueType(itemJson.getString("value_type"));
                    bean.setValue(itemJson.getString("value"));
                    bean.setText(itemJson.getString("text"));
                    bean.setImageUrl(itemJson.getString("image"));
                    list.add(bean);
                }
                if (!list.isEmpty())
                    beans.add(adBean);
                break;
        }
    }

    /**
     * Items are flattened like custom sections, with optional fields defaulting to empty strings.
     * A missing "ext" is read as an empty object, so its fields also default to empty strings.
     */
    private static void addCustomPdSection(List<BaseStoreItemBean> beans, JSONObject object1, String style, JSONObject data) throws JSONException {
        StoreSectionCustomPDBean customPDBean = new StoreSectionCustomPDBean();
        // The section id is still required here, even though every other field is optional.
        customPDBean.mID = object1.getLong("id");
        customPDBean.mName = object1.optString("name");
        customPDBean.mStyle = style;
        customPDBean.setIsDisplayName(data.optInt("is_display_name"));
        customPDBean.setName(data.optString("name"));
        JSONArray customs = data.getJSONArray("items");
        for (int custom = 0; custom < customs.length(); custom++) {
            JSONObject json = customs.getJSONObject(custom);
            StoreSectionCustomPDBean.ItemEntity entity = new StoreSectionCustomPDBean.ItemEntity();
            entity.mStyle = customPDBean.mStyle;
            entity.setParentBean(customPDBean);
            entity.setResId(json.optString("res_id"));
            entity.setTitle(json.optString("title"));
            entity.setText(json.optString("text"));
            entity.setResType(json.optString("res_type"));
            entity.setImage(json.optString("image"));
            entity.setValueType(json.optString("value_type"));
            entity.setValue(json.optString("value"));
            JSONObject extOj = json.optJSONObject("ext");
            if (extOj == null) {
                extOj = new JSONObject();
            }
            StoreSectionCustomPDBean.Ext ext = new StoreSectionCustomPDBean.Ext();
            ext.setDescription(extOj.optString("description"));
            ext.setViewNum(extOj.optString("view_num"));
            entity.setExt(ext);
            beans.add(entity);
        }
    }

    /**
     * Handles sections whose type is not recognised by interpreting the style as a numeric code,
     * and codes not listed add nothing.
     */
    private static void addSectionByStyleCode(List<BaseStoreItemBean> beans, String style, JSONObject object1) throws Exception {
        switch (style) {
            case "11":
            case "8":
                // These codes read a "datas" array on the section object itself rather than inside
                // "data". Each entry's own "style" becomes its bean style.
                JSONArray tagsItems = object1.getJSONArray("datas");
                for (int tag = 0; tag < tagsItems.length(); tag++) {
                    JSONObject object = tagsItems.getJSONObject(tag);
                    BaseEntity item = BaseEntity.parase(object);
                    item.setImage(object.optString("image_url"));
                    item.mStyle = object.optString("style");
                    beans.add(item);
                }
                break;
            case "15"://单独样式
                // A single entity is built from the section's "data" object, and the code itself
                // becomes its style.
                JSONObject data = object1.optJSONObject("data");
                BaseEntity item = BaseEntity.parase(data);
                item.setImage(data.optString("image_url"));
                item.mStyle = style;
                beans.add(item);
                break;
            case "13":
                // Unlike the named horizontal styles, no download or display flags are read here.
                // The container is appended even when the items list is empty.
                StoreBookMulItemBean mulItemBean2 = new StoreBookMulItemBean();
                JSONObject data2 = object1.getJSONObject("data");
                mulItemBean2.mStyle = style;
                JSONArray multiItems2 = data2.getJSONArray("items");
                List<BookEntity> books2 = new ArrayList<>();
                for (int multiItem = 0; multiItem < multiItems2.length(); multiItem++) {
                    JSONObject object = multiItems2.getJSONObject(multiItem);
                    BookEntity book = new BookEntity();
                    book.build(style, object1, object);
                    books2.add(book);
                }
                mulItemBean2.setItems(books2);
                beans.add(mulItemBean2);
                break;
            case "16":
                JSONObject data6 = object1.getJSONObject("data");
                JSONArray singleItems3 = data6.getJSONArray("items");
                for (int singleItem = 0; singleItem < singleItems3.length(); singleItem++) {
                    JSONObject object = singleItems3.getJSONObject(singleItem);
                    SingleBookEntity entity = new SingleBookEntity();
                    // The items are built as the single-book style, with the same first, last and
                    // lone-item position rule as addSingleBookSection.
                    entity.build("SECTION_STYLE_SINGLE", object1, object);
                    if (singleItem == 0) {
                        entity.setPosition(1);
                    } else if (singleItem == singleItems3.length() - 1) {
                        entity.setPosition(2);
                    }
                    if (singleItems3.length() == 1) {
                        entity.setPosition(3);
                    }
                    beans.add(entity);
                }
                break;
            case "17"://独立段评前
                // Adds a bare entity styled as a comment without reading any section data.
                BaseEntity bc = new BaseEntity();
                bc.mStyle = "comment";
                beans.add(bc);
                break;
        }
    }

    /**
     * A non-zero code is raised as a plain Exception whose message is the code, so a response with
     * code 5 throws Exception("5"). A zero code passes the body to parseSections.
     */
    public static List<BaseStoreItemBean> parseItemsFromJson(String result) throws Exception {
        JSONObject jObj = new JSONObject(result);
        int code = jObj.getInt("code");
        if (code != 0) {
            throw new Exception(String.valueOf(code));
        }
        JSONObject body = jObj.getJSONObject("body");
        return parseSections(body);
    }

    /**
     * An empty or null style is never treated as known. Otherwise the method does a linear,
     * case-sensitive search of the known style list.
     */
    private static boolean isKnownStyle(String style) {
        if (TextUtils.isEmpty(style)) {
            return false;
        }
        for (String candidate : BaseStoreItemBean.STYLE_LIST) {
            if (candidate.equals(style)) {
                return true;
            }
        }
        return false;
    }
}
