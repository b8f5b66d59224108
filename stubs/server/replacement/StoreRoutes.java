package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The book store's endpoints (/store/... and the covers), answered from the data folder:
 * books.json (the books; their chapters in books/ID/N.txt, first line the title; their covers in
 * covers/ID.png), categories.json, rankings.json and store.json (the store's channels and sections,
 * naming books by id).
 */
public final class StoreRoutes implements Routes {

    /** Where the covers are served from: one of the app's image hosts, so the app's switch routes it. */
    static final String COVER_HOST = "https://book.img.bookservice.example";

    @Override
    public void register(ReplacementServer server) {
        server.on("/covers/*", r -> Reply.file(Data.file(r.path.substring(1))));
        server.on("/store/nav", StoreRoutes::home);
        server.on("/store/index", StoreRoutes::home);
        server.on("/store/channel", r -> {
            JsonObject channel = find("channels", r.anyParam("channel_id", "id"));
            return channel == null ? Reply.fail(404, "no such channel") : Reply.ok(sections(channel));
        });
        server.on("/store/section/books", r -> {
            JsonObject section = find("sections", r.anyParam("section_id", "id"));
            return section == null ? Reply.fail(404, "no such section")
                    : Reply.ok(paged(sectionBooks(section), r.intParam("page", 1), r.intParam("size", 10)));
        });
        server.on("/store/book/detail", r -> {
            JsonObject book = book(r.anyParam("book_id", "bookId", "bid", "id"));
            if (book != null) {
                // its latest with_comments comments, which the detail page's "all comments" needs
                book.add("comment", CommentRoutes.latest(book.get("id").getAsString(), r.intParam("with_comments", 0)));
            }
            return book == null ? Reply.fail(404, "book not found") : Reply.ok(book);
        });
        server.on("/store/book/tag/all", r -> {
            // a tag's book list (BookListRequest, BookItemBean.parse): the books whose tags hold tag_name
            List<JsonObject> books = new ArrayList<>();
            JsonArray tags = new JsonArray();
            for (JsonObject b : books()) {
                if (b.getAsJsonArray("tags").contains(AccountRoutes.obj("name", r.param("tag_name", "")))) {
                    b.addProperty("popular_count", b.get("word_count").getAsString());
                    books.add(b);
                    for (com.google.gson.JsonElement t : b.getAsJsonArray("tags")) {
                        if (!tags.contains(t.getAsJsonObject().get("name"))) {
                            tags.add(t.getAsJsonObject().get("name"));
                        }
                    }
                }
            }
            JsonObject body = paged(books, r.intParam("current_page", 1), r.intParam("page_size", 10));
            body.addProperty("popular_count_show", 1);
            body.add("tag_info", AccountRoutes.obj("tag_list", tags));
            return Reply.ok(body);
        });
        server.on("/store/book/cover_pic", StoreRoutes::cover);
        server.on("/cps/v1/getCoverPic", StoreRoutes::cover);
        server.on("/store/book/detail_concise", r -> {
            // the book's detail as the opener reads it (BookDetailBodyInRead): book_detail, the
            // download_info of its free chapters as one pack, and its head and first chapter
            JsonObject book = book(r.param("book_id"));
            return book == null ? Reply.fail(404, "book not found") : Reply.ok(concise(book));
        });
        server.on("/store/book/chapters", r -> {
            String id = r.anyParam("book_id", "bookId", "bid");
            if (book(id) == null) {
                return Reply.fail(404, "book not found");
            }
            List<JsonObject> chapters = chapters(id);
            return Reply.ok(paged(chapters, r.intParam("page", 1), r.intParam("size", chapters.size())));
        });
        server.on("/store/book/related", r -> {
            JsonObject book = book(r.anyParam("book_id", "bookId"));
            if (book == null) {
                return Reply.fail(404, "book not found");
            }
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject b : books()) {
                boolean near = b.get("category").equals(book.get("category")) || b.get("author").equals(book.get("author"));
                if (near && !b.get("id").equals(book.get("id"))) {
                    related.add(b);
                }
            }
            // the detail page's presenter reads the body as the list itself
            return Reply.ok(Data.array(Data.page(related, 1, r.intParam("size", 12))));
        });
        server.on("/store/book/boxedset_books", r -> {
            JsonObject set = find("boxed_sets", r.anyParam("book_id", "bookId"));
            List<JsonObject> books = set == null ? new ArrayList<>() : byIds(set.getAsJsonArray("books"));
            return Reply.ok(paged(books, r.intParam("page", 1), r.intParam("size", 10)));
        });
        server.on("/store/search/suggestion", r -> {
            // the books and authors that hold the keyword, as {"suggestion":[{type,value}]}
            JsonObject body = new JsonObject();
            body.add("suggestion", Data.array(Data.page(suggestions(r.param("keyword", "")), 1, r.intParam("size", 10))));
            return Reply.ok(body);
        });
        server.act("getSuggestionWithType", r -> {
            // the book list pages' suggestions (BookListApi.parseSuggestions): the same, as
            // {"suggestion":[{word,type}]}, type 1 an author and 0 a book
            JsonArray suggestion = new JsonArray();
            for (JsonObject s : Data.page(suggestions(r.param("word", "")), 1, 10)) {
                JsonObject w = new JsonObject();
                w.add("word", s.get("value"));
                w.addProperty("type", "author".equals(s.get("type").getAsString()) ? 1 : 0);
                suggestion.add(w);
            }
            JsonObject body = new JsonObject();
            body.add("suggestion", suggestion);
            return Reply.ok(body);
        });
        server.act("searchMultiple", r -> {
            if ("bkList".equals(r.param("type", ""))) {
                return BookListRoutes.search(r);
            }
            // the book section of the search result page: the books whose name or author holds keyWord
            List<JsonObject> found = search(r.param("keyWord", ""));
            int page = r.intParam("currentPage", 1);
            int size = r.intParam("pageSize", 10);
            JsonArray datas = new JsonArray();
            for (JsonObject b : Data.page(found, page, size)) {
                JsonObject info = searchInfo(b);
                info.add("bookDescription", b.get("description"));
                info.add("bookType", b.get("type"));
                info.add("tag", b.get("category_name"));
                JsonObject item = new JsonObject();
                item.addProperty("data_type", 0);
                item.addProperty("fullUrl", "");
                item.add("data_info", info);
                datas.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("book", section(found.size(), page, size, datas));
            // the recommended books under the last page (SearchApi.parseRecommendBooks): the best scored of the others
            List<JsonObject> others = books();
            others.removeAll(found);
            sort(others, "score");
            JsonArray recom = new JsonArray();
            for (JsonObject b : Data.page(others, 1, 3)) {
                JsonObject info = searchInfo(b);
                info.add("popular", b.get("word_count"));
                JsonObject item = AccountRoutes.obj("fullUrl", "");
                item.add("data_info", info);
                recom.add(item);
            }
            body.add("recom_you_like", AccountRoutes.obj("datas", recom));
            return Reply.ok(body);
        });
        server.on("/activity/search/word/aggregation", r -> {
            // the hot words of the search page: the names of the best scored books, each searching itself
            List<JsonObject> books = books();
            sort(books, "score");
            JsonArray data = new JsonArray();
            for (JsonObject b : Data.page(books, 1, 6)) {
                JsonObject word = new JsonObject();
                word.add("word", b.get("name"));
                word.addProperty("style", 0);
                word.addProperty("url_type", "search");
                word.add("url", b.get("name"));
                data.add(word);
            }
            JsonObject body = new JsonObject();
            body.add("activity", null);
            body.add("data", data);
            return Reply.ok(body);
        });
        server.on("/store/category", StoreRoutes::category);
        server.on("/store/category/books", r -> {
            int status = r.intParam("book_status", 0);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject b : categoryBooks(r.param("category_id", ""))) {
                // book_status: 0 all, 1 still being written, 2 complete
                boolean complete = b.get("complete").getAsBoolean();
                if (status == 0 || status == 1 && !complete || status == 2 && complete) {
                    books.add(b);
                }
            }
            sort(books, "1".equals(r.param("order")) ? "word_count" : "score");
            return Reply.ok(paged(books, r.intParam("page", 1), r.intParam("size", 10)));
        });
        server.on("/store/ranking", r -> {
            JsonObject body = new JsonObject();
            body.add("rankingInfoList", Data.json("rankings.json"));
            body.addProperty("ruleContent", "Rankings are worked out from the books' scores and lengths.");
            return Reply.ok(body);
        });
        server.on("/ranking", r -> {
            // the Rank tab's rules page (RankDescriptionDialog, the activity host's): each ranking's name and what orders it
            StringBuilder page = new StringBuilder();
            for (JsonObject category : Data.list("rankings.json")) {
                page.append("<h2>").append(category.get("rankingName").getAsString()).append("</h2><ul>");
                for (com.google.gson.JsonElement e : category.getAsJsonArray("list")) {
                    JsonObject o = e.getAsJsonObject();
                    page.append("<li><b>").append(o.get("rankingTypeName").getAsString()).append("</b>: ")
                            .append(o.get("content").getAsString()).append("</li>");
                }
                page.append("</ul>");
            }
            return HelpRoutes.html("Rankings", page.toString());
        });
        server.on("/store/ranking/books", r -> {
            String id = r.anyParam("rankingId", "rankingRuleId", "id");
            JsonObject rule = null;
            for (JsonObject category : Data.list("rankings.json")) {
                for (com.google.gson.JsonElement e : category.getAsJsonArray("list")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("rankingId").getAsString().equals(id) || o.get("rankingRuleId").getAsString().equals(id)) {
                        rule = o;
                    }
                }
            }
            if (rule == null) {
                return Reply.fail(404, "no such ranking");
            }
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject b : books()) {
                if (!rule.has("complete") || b.get("complete").getAsBoolean()) {
                    books.add(b);
                }
            }
            sort(books, rule.get("sort").getAsString());
            int page = r.intParam("currentPage", 1);
            int size = r.intParam("pageSize", 10);
            JsonArray data = new JsonArray();
            for (JsonObject b : Data.page(books, page, size)) {
                JsonObject o = new JsonObject();
                o.addProperty("bookId", b.get("id").getAsString());
                o.addProperty("bookName", b.get("name").getAsString());
                o.addProperty("authorName", b.get("author").getAsString());
                o.addProperty("picUrl", b.get("cover").getAsString());
                o.addProperty("popularCount", b.get(rule.get("sort").getAsString()).getAsString());
                o.addProperty("tag", b.get("category_name").getAsString());
                data.add(o);
            }
            JsonObject p = new JsonObject();
            p.addProperty("currentPage", page);
            p.addProperty("totalRecord", books.size());
            p.addProperty("pageSize", size);
            p.addProperty("totalPage", (books.size() + size - 1) / size);
            JsonObject body = new JsonObject();
            body.add("page", p);
            body.add("data", data);
            return Reply.ok(body);
        });
    }

    /** A book's cover by its id (book_id or bookId), the picture itself. */
    private static Reply cover(Request r) throws java.io.IOException {
        JsonObject book = book(r.anyParam("book_id", "bookId"));
        return book == null ? Reply.status(404) : Reply.file(Data.file("covers/" + book.get("id").getAsString() + ".png"));
    }

    /** The store's home: the channels of the nav_type as tabs, with the first channel's sections. */
    private static Reply home(Request r) {
        int navType = r.intParam("nav_type", 0);
        JsonArray nav = new JsonArray();
        JsonObject first = null;
        for (JsonObject channel : Data.list("store.json#channels")) {
            if (channel.getAsJsonArray("nav_type").contains(new com.google.gson.JsonPrimitive(navType))) {
                JsonObject tab = new JsonObject();
                for (String key : new String[] {"id", "key", "name", "type"}) {
                    tab.add(key, channel.get(key));
                    // the tab bean read by Gson names its fields mId, mKey, ...
                    tab.add("m" + Character.toUpperCase(key.charAt(0)) + key.substring(1), channel.get(key));
                }
                nav.add(tab);
                first = first == null ? channel : first;
            }
        }
        JsonObject body = first == null ? new JsonObject() : sections(first);
        body.add("nav", nav);
        return Reply.ok(body);
    }

    /** {"data":[section...]}: a channel's sections as the store's parsers read them. */
    static JsonObject sections(JsonObject channel) {
        JsonArray data = new JsonArray();
        if (channel.has("sections")) {
            for (com.google.gson.JsonElement id : channel.getAsJsonArray("sections")) {
                JsonObject section = find("sections", id.getAsString());
                JsonObject s = new JsonObject();
                s.add("id", section.get("id"));
                s.add("name", section.get("name"));
                s.addProperty("type", "section");
                s.add("style", section.get("style"));
                JsonObject d = new JsonObject();
                d.add("name", section.get("name"));
                d.addProperty("is_display_name", 1);
                d.addProperty("is_download", false);
                JsonArray items = new JsonArray();
                for (JsonObject b : sectionBooks(section)) {
                    items.add(item(b));
                }
                d.add("items", items);
                s.add("data", d);
                data.add(s);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    /** A book as an item of a store section: the store's book with value_type/value/text/image/ext. */
    static JsonObject item(JsonObject b) {
        JsonObject item = b.deepCopy();
        item.addProperty("value_type", "book");
        item.addProperty("value", b.get("id").getAsString());
        item.addProperty("text", b.get("name").getAsString());
        item.addProperty("image", b.get("cover").getAsString());
        JsonObject ext = new JsonObject();
        ext.add("author", b.get("author"));
        ext.add("description", b.get("description"));
        ext.add("category", b.get("category_name"));
        ext.add("is_free", b.get("is_free"));
        ext.add("full_name", b.get("name"));
        item.add("ext", ext);
        return item;
    }

    /** A section's books: those it names, or (with "complete") the completed ones. */
    static List<JsonObject> sectionBooks(JsonObject section) {
        if (section.has("books")) {
            return byIds(section.getAsJsonArray("books"));
        }
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : books()) {
            if (b.get("complete").getAsBoolean() == section.get("complete").getAsBoolean()) {
                books.add(b);
            }
        }
        return books;
    }

    /**
     * /store/category?id=: the category's sub-categories, each with its own sub-categories and
     * book_num of their books (the store's category page: first level on the left, second level
     * with books on the right).
     */
    private static Reply category(Request r) {
        JsonObject category = Data.find("categories.json", "id", r.param("id", ""));
        if (category == null) {
            return Reply.fail(404, "no such category");
        }
        int bookNum = r.intParam("book_num", 3);
        JsonArray items = new JsonArray();
        for (JsonObject first : children(category)) {
            JsonObject item = categoryItem(first);
            JsonArray details = new JsonArray();
            for (JsonObject second : children(first)) {
                JsonObject detail = categoryItem(second);
                JsonArray shelf = new JsonArray();
                shelf.add(Data.array(Data.page(categoryBooks(second.get("id").getAsString()), 1, bookNum)));
                detail.add("books", shelf);
                details.add(detail);
            }
            item.add("items", details);
            items.add(item);
        }
        category.add("items", items);
        JsonObject body = new JsonObject();
        body.add("category", category);
        return Reply.ok(body);
    }

    static List<JsonObject> children(JsonObject category) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject c : Data.list("categories.json")) {
            if (c.get("parent").equals(category.get("id"))) {
                children.add(c);
            }
        }
        return children;
    }

    static JsonObject categoryItem(JsonObject category) {
        List<JsonObject> books = categoryBooks(category.get("id").getAsString());
        JsonObject item = new JsonObject();
        item.add("value", category.get("id"));
        item.add("name", category.get("name"));
        item.addProperty("value_type", "category");
        item.addProperty("image", books.isEmpty() ? "" : books.get(0).get("cover").getAsString());
        return item;
    }

    /** The books of a category and of the categories under it. */
    static List<JsonObject> categoryBooks(String id) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : books()) {
            for (int c = b.get("category").getAsInt(); c != 0; c = parentOf(c)) {
                if (String.valueOf(c).equals(id)) {
                    books.add(b);
                    break;
                }
            }
        }
        return books;
    }

    static int parentOf(int category) {
        JsonObject c = Data.find("categories.json", "id", String.valueOf(category));
        return c == null ? 0 : c.get("parent").getAsInt();
    }

    /** The object of store.json's list whose id is {@code id}, or null. */
    static JsonObject find(String list, String id) {
        return id == null ? null : Data.find("store.json#" + list, "id", id);
    }

    static List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> books = new ArrayList<>();
        for (com.google.gson.JsonElement id : ids) {
            JsonObject b = book(id.getAsString());
            if (b != null) {
                books.add(b);
            }
        }
        return books;
    }

    /** A book as the search answer's data_info gives it (SearchApi): id, author, name, file name and cover. */
    private static JsonObject searchInfo(JsonObject b) {
        JsonObject info = new JsonObject();
        info.add("bookId", b.get("id"));
        info.add("bookAuthor", b.get("author"));
        info.add("displayBookName", b.get("name"));
        info.add("fileName", b.get("full_name"));
        info.add("picUrl", b.get("cover"));
        return info;
    }

    /** The books whose name or author holds the keyword (any case); none for a blank keyword. */
    static List<JsonObject> search(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : books()) {
            if (has(b.get("name").getAsString(), keyword) || has(b.get("author").getAsString(), keyword)) {
                found.add(b);
            }
        }
        return found;
    }

    /** The names and authors of the books that hold the keyword, once each, as {type: book or author, value}. */
    static List<JsonObject> suggestions(String keyword) {
        JsonArray suggestion = new JsonArray();
        for (JsonObject b : search(keyword)) {
            for (String type : new String[] {"book", "author"}) {
                JsonObject s = new JsonObject();
                s.addProperty("type", type);
                s.add("value", b.get("book".equals(type) ? "name" : "author"));
                if (!suggestion.contains(s) && has(s.get("value").getAsString(), keyword)) {
                    suggestion.add(s);
                }
            }
        }
        return jsonList(suggestion);
    }

    static boolean has(String text, String keyword) {
        return !keyword.trim().isEmpty() && text.toLowerCase().contains(keyword.trim().toLowerCase());
    }

    static List<JsonObject> jsonList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Sorts books by a numeric field, highest first. */
    static void sort(List<JsonObject> books, String field) {
        books.sort((a, b) -> Double.compare(b.get(field).getAsDouble(), a.get(field).getAsDouble()));
    }

    /** The books of books.json in the store's form. */
    static List<JsonObject> books() {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : Data.list("books.json")) {
            books.add(storeBook(b));
        }
        return books;
    }

    static JsonObject book(String id) {
        JsonObject b = id == null ? null : Data.find("books.json", "id", id);
        return b == null ? null : storeBook(b);
    }

    /** A book of the data as the store's parsers read it. */
    static JsonObject storeBook(JsonObject b) {
        String id = b.get("id").getAsString();
        JsonObject book = b.deepCopy();
        book.addProperty("book_id", b.get("id").getAsInt());
        book.addProperty("description", b.get("intro").getAsString());
        book.addProperty("cover", COVER_HOST + "/covers/" + id + ".png");
        book.addProperty("pic", COVER_HOST + "/covers/" + id + ".png");
        book.addProperty("is_complete", b.get("complete").getAsBoolean());
        book.addProperty("completeState", b.get("complete").getAsBoolean() ? "Y" : "N");
        JsonObject category = Data.find("categories.json", "id", b.get("category").getAsString());
        book.addProperty("category_id", b.get("category").getAsInt());
        book.addProperty("category_name", category == null ? "" : category.get("name").getAsString());
        JsonArray authors = new JsonArray();
        JsonObject author = new JsonObject();
        author.addProperty("name", b.get("author").getAsString());
        author.addProperty("id", b.get("author").getAsString());
        authors.add(author);
        book.add("authors", authors);
        JsonArray tags = new JsonArray();
        for (com.google.gson.JsonElement t : b.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", t.getAsString());
            tags.add(tag);
        }
        book.add("tags", tags);
        List<JsonObject> chapters = chapters(id);
        int words = 0;
        for (JsonObject c : chapters) {
            words += c.get("word_count").getAsInt();
        }
        book.addProperty("chapter_count", chapters.size());
        book.addProperty("word_count", words);
        book.addProperty("fee_unit", b.has("fee_unit") ? b.get("fee_unit").getAsInt() : 10);
        // The price that the fee window asks: a chapter's for a book sold by chapters (fee unit 20),
        // its paid chapters' for one sold whole; free only with no paid chapter
        JsonArray paid = b.getAsJsonArray("paid_chapters");
        int price = paid == null ? 0 : b.get("chapter_price").getAsInt() * (book.get("fee_unit").getAsInt() == 20 ? 1 : paid.size());
        book.addProperty("price_per_unit", price);
        book.addProperty("base_price", price);
        book.addProperty("chapter_price_unit", 1);
        book.addProperty("is_free", price == 0);
        // Its fee windows take vouchers (DownloadRoutes' is_vouchers_allowed)
        book.addProperty("is_vouchers", 1);
        return book;
    }

    /** The body of /store/book/detail_concise for a book of the store. */
    static JsonObject concise(JsonObject book) {
        String id = book.get("id").getAsString();
        JsonObject detail = new JsonObject();
        for (String key : new String[] {"id", "name", "full_name", "cover", "description", "chapter_count", "is_complete", "score", "type", "fee_unit"}) {
            detail.add(key, book.get(key));
        }
        detail.addProperty("popular_count", book.get("word_count").getAsString());
        detail.addProperty("lang", 0);
        detail.addProperty("copyright_limited", 0);
        detail.addProperty("is_kr_forbid", false);
        // Author and Tag as the reader's detail reads them: a numeric id (the author's place among
        // the data's authors) and a name
        List<String> authors = new ArrayList<>();
        for (JsonObject b : books()) {
            if (!authors.contains(b.get("author").getAsString())) {
                authors.add(b.get("author").getAsString());
            }
        }
        JsonObject author = new JsonObject();
        author.addProperty("id", authors.indexOf(book.get("author").getAsString()) + 1);
        author.add("name", book.get("author"));
        JsonArray authorList = new JsonArray();
        authorList.add(author);
        detail.add("authors", authorList);
        detail.add("tags", book.get("tags"));
        JsonObject info = new JsonObject();
        int free = 0;
        while (free < book.get("chapter_count").getAsInt() && !DownloadRoutes.paid(id, free + 1)) {
            free++;
        }
        info.addProperty("url", DownloadRoutes.FILE_HOST + "/r/download?type=3&bid=" + id);
        info.addProperty("is_need_drm", false);
        info.addProperty("drm_version", 0);
        info.addProperty("file_size", DownloadRoutes.head(id).getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
        info.addProperty("start_chapter_id", 1);
        info.addProperty("end_chapter_id", Math.max(1, free));
        info.addProperty("batch_url", DownloadRoutes.FILE_HOST + "/download/files/pack?bid=" + id);
        // the book's comments (CommentRoutes keeps them under the book's id as topic_id)
        int comments = 0;
        List<JsonObject> kept = State.list("comments");
        synchronized (kept) {
            for (JsonObject c : kept) {
                comments += c.get("topic_id").getAsString().equals(id) ? 1 : 0;
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("record_count", comments);
        JsonObject comment = new JsonObject();
        comment.add("page", page);
        JsonObject body = new JsonObject();
        body.add("book_detail", detail);
        body.add("download_info", info);
        body.add("comment", comment);
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        body.addProperty("headBase64", base64.encodeToString(DownloadRoutes.head(id).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        body.addProperty("capBase64", base64.encodeToString(Data.text("books/" + id + "/1.txt").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return body;
    }

    /** The chapters of a book: books/ID/1.txt, 2.txt, ... (first line the title), a paid one's price its book's chapter_price. */
    static List<JsonObject> chapters(String id) {
        List<JsonObject> chapters = new ArrayList<>();
        for (int n = 1; Data.file("books/" + id + "/" + n + ".txt").isFile(); n++) {
            String text = Data.text("books/" + id + "/" + n + ".txt");
            JsonObject c = new JsonObject();
            c.addProperty("id", n);
            c.addProperty("chapter_id", n);
            c.addProperty("name", text.split("\n", 2)[0].trim());
            c.addProperty("word_count", text.length());
            c.addProperty("is_free", !DownloadRoutes.paid(id, n));
            c.addProperty("price", DownloadRoutes.paid(id, n) ? Data.find("books.json", "id", id).get("chapter_price").getAsInt() : 0);
            chapters.add(c);
        }
        return chapters;
    }

    /** {"data":[...],"page":{...}} for page {@code page} of {@code size} items. */
    static JsonObject paged(List<JsonObject> all, int page, int size) {
        JsonObject body = new JsonObject();
        List<JsonObject> items = Data.page(all, page, size);
        body.add("data", Data.array(items));
        JsonObject p = new JsonObject();
        p.addProperty("record_count", all.size());
        p.addProperty("current_page", page);
        p.addProperty("current_size", items.size());
        p.addProperty("page_count", size <= 0 ? 1 : (all.size() + size - 1) / size);
        body.add("page", p);
        return body;
    }

    /** A section of searchMultiple's answer: its page ({currentPage, totalPage, totalRecord, pageSize}) and its datas. */
    static JsonObject section(int total, int page, int size, JsonArray datas) {
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", page);
        p.addProperty("totalPage", (total + size - 1) / size);
        p.addProperty("totalRecord", total);
        p.addProperty("pageSize", size);
        JsonObject section = new JsonObject();
        section.addProperty("order", 0);
        section.add("page", p);
        section.add("datas", datas);
        return section;
    }
}
