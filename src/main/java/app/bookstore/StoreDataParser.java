/*
 * Turns book-store JSON into a flat list of BaseStoreItemBean rows for display. parseStoreBody
 * checks the response code and hands the body to parseStoreItems, while parseStoreArray does the
 * same walk over a bare section array. Each walk reads a section's type and style, skips sections
 * with no data object or with an empty items list, sends some sections to HomeDataParseHelper,
 * then dispatches by type to an add method that appends one or more beans to one shared result
 * list in section order. Every appended bean carries rank fields (id, type, style, name, section
 * index) copied from its section. parseHomePage works separately: it maps the top-level nav into
 * channel tabs and reports failure through code -1.
 */
package app.bookstore;

import androidx.annotation.NonNull;

import json.JsonHelper;
import li.EventLogger;

import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookSingleItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.kt.bookstore.model.HomeDataParseHelper;
import com.torbedor.read.kt.model.ActiveTimeBean;
import com.torbedor.read.kt.model.BodyNav;
import com.torbedor.read.kt.model.BookCover;
import com.torbedor.read.kt.model.TagsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDataParser {

    /**
     * 解析首页数据Json
     */
    public static HomePageBean parseHomePage(String jsonString) {
        // The result is always returned, never null; every failure path sets code to -1 instead of
        // throwing, so callers must check code.
        HomePageBean result = new HomePageBean();

        try {
            JSONObject json = new JSONObject(jsonString);
            // The code is copied as read and is not checked for zero here, so a non-zero code with
            // a usable nav still yields channels.
            result.code = json.getInt("code");
            // The body is turned back into text so JsonHelper can map it onto BodyNav, and the
            // same text is kept as the first raw JSON when channels are found.
            String body = json.getJSONObject("body").toString();
            BodyNav bodyNav = new JsonHelper().fromJson(body, BodyNav.class);

            if(bodyNav.getNav() != null && bodyNav.getNav().size()>0){
                // filterByType is applied to the nav list and then again to its own output;
                // channels are set only if something survives both passes.
                ArrayList<StoreTabBean> beans = bodyNav.filterByType(bodyNav.filterByType(bodyNav.getNav()));
                if(beans.size()>0){
                    result.setChannels(beans);
                    result.setFirstOriJson(body);
                }else{
                    result.code=-1;
                }
            }else{
                result.code=-1;
            }
        } catch (Exception e){
            // Any parse error lands here, including a missing "code" or "body" key or a body that
            // JsonHelper cannot map.
            result.code=-1;
        }

        return  result;
    }

    /**
     * 解析书城数据Json
     */
    public static List<BaseStoreItemBean> parseStoreBody(String jsonString) throws Exception {
        List<BaseStoreItemBean> result = null;
        JSONObject json = new JSONObject(jsonString);

        // getInt throws if "code" is absent, so a response without it fails rather than being
        // treated as success.
        int code = json.getInt("code");
        if(code != 0){
            // The exception message is the numeric code as text, e.g. code 401 gives the message
            // "401", so callers can recover the server's value.
            throw new Exception("" + code);
        }

        JSONObject body = json.getJSONObject("body");
        // The body must hold a "data" array; parseStoreItems throws otherwise.
        result = parseStoreItems(body);

        return result;
    }

    /**
     * 解析书城Items
     * */
    public static List<BaseStoreItemBean> parseStoreItems(JSONObject body) throws Exception {
        // One list is shared by every add method below, so rows appear in section order, and a
        // single section may add several rows.
        final List<BaseStoreItemBean> result = new ArrayList<>();

        JSONArray sections = body.getJSONArray("data");
        
        // i, the section's index in the data array, is passed on as each bean's data position, so
        // it counts sections rather than rows in result, and skipped sections still use up an
        // index.
        for(int i = 0, size = sections.length(); i < size; i++) {
            final JSONObject sectionInfo = sections.getJSONObject(i);
            final String typeName = sectionInfo.optString("type");    // ad、base_category等
            final String sectionStyle = sectionInfo.optString("style");

            // Only JSONException is caught per section, so a malformed section is dropped and the
            // loop goes on; any other exception leaves the method and the rows gathered so far are
            // lost.
            try {
                final String sectionID = sectionInfo.optString("id");
                JSONObject containerData = sectionInfo.optJSONObject("data");
                // A section with no data object adds nothing.
                if(containerData==null){
                    continue;
                }else{
                    // The items branch is taken when "items" exists unless the section is both
                    // type "section" and style SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW; those
                    // sections, and sections without items, go to HomeDataParseHelper instead.
                    if (containerData.has("items")
                            && (!sectionStyle.equalsIgnoreCase("SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW")
                            || !typeName.equalsIgnoreCase("section"))) {
                        JSONArray items = containerData.optJSONArray("items");
                        boolean isGuide = containerData.optInt("is_guide") == 1;//是否为引导页 true-是
                        // isEmpty only feeds the event log; whether to skip is decided below.
                        boolean isEmpty= items == null || items.length() == 0;//推荐位数据为空
                        if(isGuide){
                            EventLogger.INSTANCE.log("IS_NO_RECOMMEND_DATA_FROM_TAGS", String.valueOf(isEmpty));
                        }
                        // A present but empty items array skips the section only when
                        // is_display_name is present and not null; with that key missing, the
                        // empty section still reaches the switch.
                        if(!containerData.isNull("is_display_name")&&(items!=null&&items.length()==0)){
                            //书籍列表为空时跳过该item
                            continue;
                        }
                    }else{
                        // HomeDataParseHelper receives the same result list and section index; the
                        // switch below still runs for this section afterwards.
                        HomeDataParseHelper.parseData(result,containerData,typeName,sectionStyle,sectionID,i);
                    }
                }

                // Type names not listed here add nothing in this switch.
                switch (typeName) {
                    case "ad":
                        addAdSection(result, sectionInfo, sectionStyle, containerData, sectionID, i);
                        break;
                    case "newUserSection":
                        addNewUserSection(result, containerData, i, sectionID);
                        break;
                    case "newUserSectionV2":
                        addNewUserSectionV2(result, sectionInfo, containerData, i, sectionID);
                        break;
                    case "base_category":
                        addBaseCategory(result, sectionInfo, containerData, sectionID, i);
                        break;
                    case "tag":
                        addTagItem(result, sectionInfo, containerData, sectionID, i);
                        break;
                    case "section":
                        switch (sectionStyle) {
                            // Only these two styles become a multi-book group here; other
                            // "section" styles add no row.
                            case "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW":
                            case "SECTION_STYLE_SINGLE_ROW_VERTICAL":
                                addMultiBookSection(result, sectionInfo, sectionStyle, containerData, sectionID, i);
                                break;
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    
    }
    
    /**
     * 添加单本书的自定义Item
     * */
    public static void addSingleSectionItems(List<BaseStoreItemBean> data, JSONObject sectionInfo, 
                                              String style, JSONObject sectionData, String sectionID, int dataPosition) throws Exception{
        StoreBookSingleItemBean customSingleBean = new StoreBookSingleItemBean();
        customSingleBean.mRankID = sectionID;
        customSingleBean.mRankType = "section";
        customSingleBean.mRankStyle = style;
        customSingleBean.mDataPosition = dataPosition;
        customSingleBean.mRankName = sectionInfo.optString("name");
        customSingleBean.mPopularCountShow = sectionData.optInt("popular_count_show");
        customSingleBean.setIsDownload(sectionData.optBoolean("is_download"));
        customSingleBean.setIsDisplayName(sectionData.optInt("is_display_name"));

        // getJSONArray throws when "items" is missing, so no book of the section is added.
        JSONArray items = sectionData.getJSONArray("items");
        // One cover list is shared by every book of the section and grows as the loop runs, so
        // after the loop each book sees the covers of all books in the section.
        ArrayList<BookCover> bookCovers = new ArrayList<>();
        
        for (int i = 0; i < items.length(); i++) {
            JSONObject info = items.getJSONObject(i);

            SingleBookEntity singleBook = new SingleBookEntity();
            singleBook.build(style, sectionInfo, info);
            singleBook.mIndexInRank = i;
            singleBook.mBookCovers = bookCovers;
            singleBook.mRankID = sectionID;
            singleBook.mRankType = "section";
            singleBook.mRankStyle = style;
            singleBook.mDataPosition = dataPosition;
            singleBook.mRankName = sectionInfo.optString("name");
            singleBook.mPopularCountShow = sectionData.optInt("popular_count_show");

            bookCovers.add(new BookCover(singleBook.getValue(), singleBook.getImage()));

            // Position marks the book's place in the run: first is 1, last is 2, a lone book is 3,
            // and middle books keep the entity's default. For 3 items the positions are 1,
            // default, 2; for 1 item the first check sets 1 and the length check below replaces it
            // with 3.
            if (i == 0) {
                singleBook.setPosition(1);// 第一个
            }else if (i == items.length() - 1) {
                singleBook.setPosition(2);// 最后一个
            }
            if(items.length()==1){
                singleBook.setPosition(3);// 只有一个
            }
            
            data.add(singleBook);
        }
    }
    
    /**
     * 添加Tag推荐Item
     * */
    public static void addTagItem(List<BaseStoreItemBean> data, JSONObject sectionInfo, JSONObject sectionData,
                                   String sectionID, int dataPosition){
        // Before the tag row is appended, a trailing lone SingleBookEntity is marked as last, so a
        // single-book row that ends right before the tags gets position 2.
        markLastSingleBook(data);

        TagsBean bean = new TagsBean();
        bean.buildFrom(sectionData.optJSONArray("tag_list"));
        bean.mStyle = "tag";
        bean.mRankStyle = "tag";
        // The name here is read from the section's data object, not from the section itself as in
        // the other add methods.
        bean.mRankName = sectionData.optString("name");
        bean.mRankID = sectionID;
        bean.mRankType = "tag";
        bean.mDataPosition = dataPosition;
        //没有Tag不显示
        if(!bean.getTagList().isEmpty()){
            data.add(bean);
        }
    }
    
    /**
     * 添加多本书的单个自定义Item
     * */
    public static void addMultiBookSection(List<BaseStoreItemBean> data, JSONObject sectionInfo,
                                            String style, JSONObject sectionData, String sectionID, int dataPosition) throws Exception{
        JSONArray sectionItems = null;

        StoreBookMulItemBean customMultiBean = new StoreBookMulItemBean();
        // The bar is built from the style as passed in, before the SECTION_STYLE_ONE_BY_MORE
        // branch below replaces it.
        customMultiBean.mBarBean = buildBarBean(sectionInfo, style, sectionData, dataPosition);
        customMultiBean.mBookCovers = new ArrayList<>();;
        // getBoolean and getInt throw when these keys are missing or of the wrong type, and the
        // caller then drops the whole section.
        customMultiBean.setIsDownload(sectionData.getBoolean("is_download"));
        customMultiBean.setIsDisplayName(sectionData.getInt("is_display_name"));
        customMultiBean.mStyle = style;
        customMultiBean.mRankStyle = style;
        customMultiBean.mRankID = sectionID;
        customMultiBean.mDataPosition = dataPosition;
        customMultiBean.mRankType = "section";
        customMultiBean.mRankName = sectionInfo.optString("name");
        customMultiBean.mPopularCountShow = sectionData.optInt("popular_count_show");

        sectionItems = sectionData.getJSONArray("items");

        List<BookEntity> books = new ArrayList<>();
        
        SingleBookEntity singleBook = null;
        
        int startIndex = 0;
        // SECTION_STYLE_ONE_BY_MORE splits the section: item 0 becomes a standalone vertical
        // single-book row placed ahead of the group, and the rest are built with style
        // SECTION_STYLE_SINGLE_ROW_VERTICAL. getJSONObject(0) throws on an empty items array.
        if("SECTION_STYLE_ONE_BY_MORE".equals(style)){
            singleBook = new SingleBookEntity();
            singleBook.build("SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW", sectionInfo, sectionItems.getJSONObject(0));
            singleBook.mRankStyle = style;
            singleBook.mRankID = sectionID;
            singleBook.mRankType = "section";
            singleBook.mRankName = sectionInfo.optString("name");
            singleBook.mPopularCountShow = sectionData.optInt("popular_count_show");
            singleBook.mBookCovers = new ArrayList<>();
            singleBook.mDataPosition = dataPosition;
            customMultiBean.mBookCovers.add(new BookCover(singleBook.getValue(),singleBook.getImage()));
            // The lead book is appended at once, so it stays in data even if no further books
            // follow and the group itself is not added.
            data.add(singleBook);
            startIndex = 1;
            style = "SECTION_STYLE_SINGLE_ROW_VERTICAL";
        }        

        // startIndex skips the lead book when one was split off; otherwise every item becomes a
        // BookEntity.
        for (int i = startIndex, size = sectionItems.length(); i < size; i++) {
            JSONObject info = sectionItems.getJSONObject(i);
            BookEntity bookEntity = new BookEntity();
            bookEntity.mRankID = sectionID;
            bookEntity.mRankType = customMultiBean.mRankType;
            bookEntity.mRankStyle = style;
            bookEntity.mDataPosition = dataPosition;
            bookEntity.mRankName = sectionInfo.optString("name");
            bookEntity.build(style,sectionInfo,info);
            bookEntity.mPopularCountShow = sectionData.optInt("popular_count_show");
            // Covers are gathered in item order, with the lead book's cover first in the split
            // case; e.g. 5 items give one single row, a group of 4 books and 5 covers.
            customMultiBean.mBookCovers.add(new BookCover(bookEntity.getValue(), bookEntity.getImage()));
            books.add(bookEntity);
        }

        //列表为空则不添加
        if(!books.isEmpty()){
            // The lead book then shares the group's full cover list in place of its own empty one.
            if(singleBook!=null){
                singleBook.mBookCovers = customMultiBean.mBookCovers;
            }
            customMultiBean.setItems(books);
            data.add(customMultiBean);
        }
    }

    @NonNull
    public static StoreItemBarBean buildBarBean(JSONObject sectionInfo, String style, JSONObject sectionData, int dataPosition) throws JSONException {
        // optLong and optInt fall back to 0 when the keys are absent, so the countdown bar needs
        // both a non-zero count_down and is_count_down equal to 1; e.g. count_down 3600 with
        // is_count_down 1 gives ActiveTimeBean(3600).
        long countDown = sectionInfo.optLong("count_down");
        boolean isNeedCountDown = sectionInfo.optInt("is_count_down") == 1;
        StoreItemBarBean mBarBean;
        if(countDown != 0 && isNeedCountDown){
            mBarBean=new ActiveTimeBean(countDown);
            mBarBean.mStyle = "TITLE_TYPE_WITH_COUNT_DOWN";
        }else{
            mBarBean=new StoreItemBarBean();
            mBarBean.mStyle = "STYLE_BAR";
        }
        mBarBean.mDataPosition=dataPosition;
        // The name comes from the data object, and id and type from the section; getString throws
        // if any is missing, which fails the whole section.
        mBarBean.mRankName = sectionData.getString("name");
        mBarBean.mRankID = sectionInfo.getString("id");
        mBarBean.mRankType = sectionInfo.getString("type");
        mBarBean.mRankStyle = style;
        mBarBean.mPopularCountShow = sectionData.optInt("popular_count_show");


        //NEW_STYLE66、NEW_STYLE67、SECTION_STYLE_CUSTOM_BC 无更多
        if (!style.equals("NEW_STYLE66") &&
                !style.equals("NEW_STYLE67") &&
                !style.equals("SECTION_STYLE_CUSTOM_BC")) {

            // Every style except the three listed shows a "more" entry.
            mBarBean.setMore(true);
        } else {
            mBarBean.setMore(false);
        }

        return mBarBean;
    }

    public static void markLastSingleBook(List<BaseStoreItemBean> data){
        // Only the last two rows are checked: the last must be a SingleBookEntity and the one
        // before must not be. E.g. [group, single] marks the single with position 2, while
        // [single, single] or a one-row list is left unchanged.
        int size = data.size();
        if(size>1&&data.get(size-1) instanceof SingleBookEntity&&
                !(data.get(size-2) instanceof SingleBookEntity)){
            SingleBookEntity bean = (SingleBookEntity) data.get(size-1);
            bean.setPosition(2);// 最后一个
        }
    }


    /**
     * 新用户引导Item
     * */
    public static void addNewUserSection(List<BaseStoreItemBean> data, JSONObject sectionData, int dataPosition, String sectionID) throws Exception{
        NewUserBean bean = new NewUserBean();
        bean.setId(sectionID);
        bean.mRankID = sectionID;
        // Every book field except bookType is read with get methods, so one missing key throws and
        // the caller drops the section; nothing is added because data.add comes last.
        bean.mRankName = sectionData.getString("name");
        bean.mRankStyle = "newUserSection";
        bean.mRankType = "newUserSection";
        bean.setName(sectionData.getString("name"));
        bean.mStyle = "newUserSection";
        bean.mDataPosition = dataPosition;
        List<NewUserSection> newUserSectionList = new ArrayList<>();
        JSONArray newUser = sectionData.getJSONArray("newUserSection");
        for (int i = 0, size = newUser.length(); i < size; i++) {
            JSONObject info = newUser.getJSONObject(i);
            NewUserSection newUserSectionBean=new NewUserSection();
            newUserSectionBean.bookId = info.getInt("bookId");
            newUserSectionBean.price = info.getString("price");
            newUserSectionBean.picUrl = info.getString("picUrl");
            newUserSectionBean.bookName = info.getString("bookName");
            newUserSectionBean.bookDescription = info.getString("bookDescription");
            newUserSectionBean.tag = info.getString("tag");
            newUserSectionBean.recommendation = info.getString("recommendation");
            newUserSectionBean.score = info.getDouble("score");
            newUserSectionBean.bookLabel = info.getString("bookLabel");
            newUserSectionBean.iconUrl = info.getString("iconUrl");
            // bookType is optional and defaults to -1.
            newUserSectionBean.bookType = info.optInt("bookType", -1);
            newUserSectionList.add(newUserSectionBean);
        }
        bean.setNewUserSection(newUserSectionList);
        data.add(bean);
    }

    /**
     * 新用户引导V2 Item
     * */
    public static void addNewUserSectionV2(List<BaseStoreItemBean> data, JSONObject sectionInfoData, JSONObject sectionData, int dataPosition, String sectionID) throws Exception{
        NewUserSectionV2Bean bean = new NewUserSectionV2Bean();
        // The V2 row carries its own bar with the same id, name and section index as the row.
        StoreItemBarBean barBean = new StoreItemBarBean();
        barBean.mRankID = sectionID;
        barBean.mRankName = sectionData.getString("name");
        barBean.mRankStyle = "newUserSectionV2";
        barBean.mRankType = "newUserSectionV2";
        barBean.mStyle = "newUserSectionV2";
        barBean.mDataPosition = dataPosition;
        bean.mBarBean = barBean;
        bean.setId(sectionID);
        bean.mRankID = sectionID;
        bean.mRankName = sectionData.getString("name");
        bean.mRankStyle = "newUserSectionV2";
        bean.mRankType = "newUserSectionV2";
        bean.setName(sectionData.getString("name"));
        bean.mStyle = "newUserSectionV2";
        bean.mDataPosition = dataPosition;
        List<NewUserSection> newUserSectionList = new ArrayList<>();
        // Books are read from the key "newUserSectionV2", matching the section type; the fields
        // are parsed as in addNewUserSection, with the same all-or-nothing failure.
        JSONArray newUser = sectionData.getJSONArray("newUserSectionV2");
        for (int i = 0, size = newUser.length(); i < size; i++) {
            JSONObject info = newUser.getJSONObject(i);
            NewUserSection newUserSectionBean=new NewUserSection();
            newUserSectionBean.bookId = info.getInt("bookId");
            newUserSectionBean.price = info.getString("price");
            newUserSectionBean.picUrl = info.getString("picUrl");
            newUserSectionBean.bookName = info.getString("bookName");
            newUserSectionBean.bookDescription = info.getString("bookDescription");
            newUserSectionBean.tag = info.getString("tag");
            newUserSectionBean.recommendation = info.getString("recommendation");
            newUserSectionBean.score = info.getDouble("score");
            newUserSectionBean.bookLabel = info.getString("bookLabel");
            newUserSectionBean.iconUrl = info.getString("iconUrl");
            newUserSectionBean.bookType = info.optInt("bookType", -1);
            newUserSectionList.add(newUserSectionBean);
        }
        bean.setNewUserSectionV2(newUserSectionList);
        data.add(bean);
    }

    /**
     * 分类Item
     * */
    public static void addBaseCategory(List<BaseStoreItemBean> data, JSONObject sectionInfo, JSONObject sectionData, String sectionID, int dataPosition) throws Exception{
        String sectionName = sectionInfo.optString("name");
        MenuItemsBean headerBean = new MenuItemsBean();
        StoreItemBarBean barBean = new StoreItemBarBean();
        barBean.mDataPosition = dataPosition;
        barBean.mRankName = sectionName;
        barBean.mRankID = sectionID;
        barBean.mRankType = "base_category";
        barBean.mRankStyle = "base_category";
        // mExtraData gets the section's id again, read with optString; from both callers it equals
        // sectionID.
        barBean.mExtraData = sectionInfo.optString("id");
        barBean.setMore(true);

        headerBean.mDataPosition = dataPosition;
        headerBean.mRankName = sectionName;
        headerBean.mStyle = "base_category";
        headerBean.mRankStyle = "base_category";
        headerBean.mRankID = sectionID;
        headerBean.mRankType = "base_category";
        headerBean.mPopularCountShow = sectionData.optInt("popular_count_show");

        JSONArray items = sectionData.getJSONArray("items");

        List labels = new ArrayList();

        for (int i = 0, size = items.length(); i < size; i++) {
            JSONObject info = items.getJSONObject(i);

            // Each category item becomes a BaseEntity-built bean, then gets base_category rank
            // fields and the section's id and name.
            BaseStoreItemBean label = new BaseEntity().build(info);
            label.mRankType = "base_category";
            label.mRankStyle="base_category";
            label.mStyle = "base_category";
            label.mRankID = sectionID;
            label.mRankName = sectionName;

            labels.add(label);
        }
        //列表为空则不添加
        if(!labels.isEmpty()){
            headerBean.mLabels.addAll(labels);
            // The bar's category list is the header's own label list, not a copy, so later changes
            // through either reference show in both.
            barBean.mCategoryList=headerBean.mLabels;
            data.add(headerBean);
        }
        // The bar is attached after the header is appended; the result list holds that same
        // object, so the listed header still gets it. With no labels, header and bar are built but
        // never added.
        headerBean.mBarBean = barBean;
    }

    /**
     * 广告Item
     * */
    public static void addAdSection(List<BaseStoreItemBean> data, JSONObject sectionInfo, String style, JSONObject sectionData, String sectionID, int dataPosition) throws JSONException {
        // Only AD_STYLE_SMALL_IMG produces a row; other ad styles add nothing.
        switch (style) {
            case "AD_STYLE_SMALL_IMG":
                StoreADBean adBean = new StoreADBean();
                List<StoreImageBean> adItems = new ArrayList<>();
                adBean.setItems(adItems);
                adBean.mRankID = sectionID;
                // The section's type and name are required here; getString throws and the section
                // is dropped if either is missing.
                adBean.mRankType = sectionInfo.getString("type");
                adBean.mRankName = sectionInfo.getString("name");
                adBean.mStyle = style;
                adBean.mDataPosition = dataPosition;

                JSONArray items = sectionData.getJSONArray("items");
                for (int i = 0, size = items.length(); i < size; i++) {
                    JSONObject info = items.getJSONObject(i);

                    StoreImageBean adImageItem = new StoreImageBean();
                    adImageItem.mStyle = style;
                    adImageItem.mRankID = adBean.mRankID;
                    adImageItem.mRankType = adBean.mRankType;
                    adImageItem.mRankStyle = style;
                    adImageItem.mRankName = sectionInfo.optString("name");
                    // This item index is overwritten two lines below, so each image ends up with
                    // the section index as its data position.
                    adImageItem.mDataPosition = i;
                    adImageItem.mPopularCountShow = sectionData.optInt("popular_count_show");
                    adImageItem.mDataPosition = dataPosition;
                    adImageItem.setID(sectionInfo.optString("id"));
                    adImageItem.build(info);

                    adItems.add(adImageItem);
                }
                //列表为空则不添加
                if(!adItems.isEmpty()){
                    // The ad row is added only when it has at least one image.
                    data.add(adBean);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Walks a bare section array the way parseStoreItems walks body.data, with one difference:
     * every section whose data has "items" takes the items branch, including type "section" with
     * style SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW, so HomeDataParseHelper sees only sections
     * without items.
     */
    public static List<BaseStoreItemBean> parseStoreArray(JSONArray array) throws Exception{
        List<BaseStoreItemBean> result = new ArrayList<>();

        final int size = array.length();
        for(int i = 0; i < size; i++) {
            final JSONObject section = array.getJSONObject(i);
            final String typeName = section.optString("type");
            final String style = section.optString("style");
            final String id = section.optString("id");

            try {
                final JSONObject data = section.optJSONObject("data");
                if(data==null){
                    continue;
                }else{
                    if(data.has("items")){
                        JSONArray items = data.optJSONArray("items");
                        boolean isGuide = data.optInt("is_guide") == 1;//是否为引导页 true-是
                        boolean isEmpty= items == null || items.length() == 0;//推荐位数据为空
                        if(isGuide){
                            EventLogger.INSTANCE.log("IS_NO_RECOMMEND_DATA_FROM_TAGS", String.valueOf(isEmpty));
                        }
                        // Same skip rule as in parseStoreItems: a present, non-null
                        // is_display_name together with an empty items array.
                        if(!data.isNull("is_display_name")&&(items!=null&&items.length()==0)){
                            //书籍列表为空时跳过该item
                            continue;
                        }
                    }else{
                        HomeDataParseHelper.parseData(result,data,typeName,style,id,i);
                    }
                }

                switch (typeName) {
                    case "ad":
                        addAdSection(result, section, style, data, id,i);
                        break;
                    case "newUserSection":
                        addNewUserSection(result, data, i, id);
                        break;
                    case "newUserSectionV2":
                        addNewUserSectionV2(result,section,data,i,id);
                        break;
                    case "base_category":
                        addBaseCategory(result, section, data,id,i);
                        break;
                    case "tag":
                        addTagItem(result,section,data,id,i);
                        break;
                    case "section":
                        switch (style) {
                            case "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW":
                            case "SECTION_STYLE_SINGLE_ROW_VERTICAL":
                                addMultiBookSection(result, section, style, data,id,i);
                                break;
                        }
                        break;
                }
            } catch (JSONException e) {
                // As in parseStoreItems, only JSON errors are contained per section; other
                // exceptions end the walk and reach the caller.
                e.printStackTrace();
            }
        }
        return result;
    }

}
