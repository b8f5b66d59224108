package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The book list server's part of the replacement (/cmnt/booklist/client/*): the accounts' book
 * lists, made, filled with books of the data folder, liked and kept as favourites; kept in
 * {@link State} as the list "booklists" (each {id, name, description, type, create_by, books:
 * [{id, desc}], likes, favs, comments, replies, additions, is_public, can_add, create_time,
 * update_time}). The square (index page) shows every account's lists in two classes, popular (most
 * liked and kept) and newest; a list's tags are the tags of its books in the data folder. A
 * comment, a reply (its "parent" a comment's or a reply's id) and a book added with a comment
 * each keep the names that liked them ("likes").
 */
public final class BookListRoutes implements Routes {

    /** The code for a list name that the account uses already (the app has its own text for it). */
    static final int NAME_TAKEN = 31203;
    /** The code for a comment or an addition that the account has liked already. */
    static final int LIKED = 31201;
    /** The replies a reply's own list shows a page (p from 1); the comment's replies come ten a page. */
    private static final int REPLY_PAGE = 3;
    private static final AtomicInteger NEXT_COMMENT = new AtomicInteger(1);
    private static final String BASE = "/cmnt/booklist/client/";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(101);

    @Override
    public void register(ReplacementServer server) {
        server.on(BASE + "client_add_booklist", this::create);
        server.on(BASE + "client_add_books_v1", this::addBooks);
        server.on(BASE + "client_delete_book_v1", this::deleteBook);
        server.on(BASE + "client_delete_booklist_v1", this::delete);
        server.on(BASE + "client_my_list_v1", r -> mine(r, false));
        server.on(BASE + "client_my_showbk_list_v1", r -> mine(r, false));
        server.on(BASE + "client_get_favorite_v1", r -> mine(r, true));
        server.on(BASE + "client_add_favorite_v1", r -> mark(r, "favs", true));
        server.on(BASE + "client_del_favorite_v1", r -> mark(r, "favs", false));
        server.on(BASE + "client_like_v1", r -> mark(r, "likes", true));
        server.on(BASE + "client_indexpage_v1", this::index);
        server.on(BASE + "client_list_v1", this::byClass);
        server.on(BASE + "client_all_tags_v1", r -> Reply.ok(allTags()));
        server.on(BASE + "client_list_by_tag_v1", this::byTag);
        server.on(BASE + "client_booklist_info_v2", this::info);
        server.on(BASE + "client_more_books_info_v2", this::moreBooks);
        server.on(BASE + "client_list_booklist_comment_v1", this::comments);
        server.on(BASE + "client_submit_booklist_comment_v1", this::comment);
        server.on(BASE + "client_qreply_v1", r -> like(r, "cmnt_id"));
        server.on(BASE + "client_like_addition_v1", r -> like(r, "addition_id"));
        server.on(BASE + "client_delete_comment_v1", this::deleteComment);
        server.on(BASE + "client_reply_allist_v1", this::replies);
        server.on(BASE + "client_update_booklist_v1", this::update);
        server.on(BASE + "client_get_addition_books_v1", this::additions);
        server.act("getOneKeyDown", r -> {
            JsonObject command = new JsonObject();
            command.add("Data", DownloadRoutes.orderData(r.param("bid"), 1));
            return Reply.json(AccountRoutes.obj("command", command));
        });
    }

    private static List<JsonObject> all() {
        return State.list("booklists");
    }

    private static JsonObject list(String id) {
        synchronized (all()) {
            for (JsonObject o : all()) {
                if (o.get("id").getAsString().equals(id)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** The account's own list of the request (booklist_id or id), or null. */
    private static JsonObject own(Request r, JsonObject account) {
        JsonObject list = list(r.anyParam("booklist_id", "id"));
        return list != null && account != null && list.get("create_by").equals(account.get("name")) ? list : null;
    }

    /** The books of the form's "books" ([{id, desc}]) that the data folder has. */
    private static List<JsonObject> books(Request r) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(r.param("books", "[]")).getAsJsonArray()) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (Data.find("books.json", "id", id) != null) {
                JsonObject b = AccountRoutes.obj("id", id);
                b.add("desc", e.getAsJsonObject().get("desc"));
                books.add(b);
            }
        }
        return books;
    }

    private static void addTo(JsonObject list, List<JsonObject> books) {
        JsonArray have = list.getAsJsonArray("books");
        for (JsonObject b : books) {
            boolean in = false;
            for (JsonElement h : have) {
                in |= h.getAsJsonObject().get("id").equals(b.get("id"));
            }
            if (!in) {
                have.add(b);
            }
        }
        list.addProperty("update_time", AccountRoutes.now());
    }

    private Reply create(Request r) {
        JsonObject account = AccountRoutes.account(r);
        String name = r.param("name", "").trim();
        if (account == null) {
            return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "not logged in");
        }
        synchronized (all()) {
            for (JsonObject o : all()) {
                if (name.isEmpty() || o.get("create_by").equals(account.get("name")) && o.get("name").getAsString().equals(name)) {
                    return Reply.fail(NAME_TAKEN, "name taken");
                }
            }
        }
        JsonObject list = AccountRoutes.obj("id", NEXT_ID.getAndIncrement());
        list.addProperty("name", name);
        list.addProperty("description", r.param("description", ""));
        list.addProperty("type", r.param("type", "1"));
        list.add("create_by", account.get("name"));
        list.add("books", new JsonArray());
        list.add("likes", new JsonArray());
        list.add("favs", new JsonArray());
        list.add("comments", new JsonArray());
        list.add("replies", new JsonArray());
        list.add("additions", new JsonArray());
        list.addProperty("is_public", "public");
        list.addProperty("can_add", "yes");
        list.addProperty("create_time", AccountRoutes.now());
        addTo(list, books(r));
        all().add(list);
        return Reply.ok(AccountRoutes.obj("id", list.get("id").getAsInt()));
    }

    private Reply addBooks(Request r) {
        JsonObject list = own(r, AccountRoutes.account(r));
        if (list == null) {
            return Reply.fail(1, "not your book list");
        }
        addTo(list, books(r));
        // the app reads this answer with the creation's parser: the list's id and its count
        JsonObject body = AccountRoutes.obj("id", list.get("id").getAsInt());
        body.addProperty("count", list.getAsJsonArray("books").size());
        return Reply.ok(body);
    }

    private Reply deleteBook(Request r) {
        JsonObject list = own(r, AccountRoutes.account(r));
        if (list == null) {
            return Reply.fail(1, "not your book list");
        }
        String book = r.param("book_id", "");
        list.getAsJsonArray("books").asList().removeIf(b -> b.getAsJsonObject().get("id").getAsString().equals(book));
        return Reply.ok(AccountRoutes.obj("count", list.getAsJsonArray("books").size()));
    }

    private Reply delete(Request r) {
        JsonObject list = own(r, AccountRoutes.account(r));
        if (list == null) {
            return Reply.fail(1, "not your book list");
        }
        all().remove(list);
        return Reply.ok(AccountRoutes.obj("successful", true));
    }

    /** Adds or takes away the account's like or favourite mark on a list. */
    private Reply mark(Request r, String marks, boolean on) {
        JsonObject account = AccountRoutes.account(r);
        JsonObject list = list(r.anyParam("booklist_id", "id"));
        if (account == null || list == null) {
            return Reply.fail(account == null ? AccountRoutes.NOT_LOGGED_IN : 1, "no such book list");
        }
        JsonArray have = list.getAsJsonArray(marks);
        have.remove(account.get("name"));
        if (on) {
            have.add(account.get("name"));
        }
        return Reply.ok(AccountRoutes.obj(marks, have.size()));
    }

    /** A list as the list pages read it. */
    static JsonObject view(JsonObject list) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "type", "create_by", "create_time", "update_time"}) {
            v.add(key, list.get(key));
        }
        JsonArray books = list.getAsJsonArray("books");
        v.addProperty("count", books.size());
        v.addProperty("like", list.getAsJsonArray("likes").size());
        v.addProperty("fav_num", list.getAsJsonArray("favs").size());
        v.addProperty("comment_num", list.getAsJsonArray("comments").size());
        v.addProperty("user_nick", AccountRoutes.nick(list.get("create_by").getAsString()));
        v.addProperty("user_level", 0);
        v.add("tags", Data.array(tags(list)));
        v.addProperty("cover", books.size() == 0 ? "" : StoreRoutes.book(books.get(0).getAsJsonObject().get("id").getAsString()).get("cover").getAsString());
        return v;
    }

    /** The tags of the list's books, each once. */
    private static List<JsonElement> tags(JsonObject list) {
        List<JsonElement> tags = new ArrayList<>();
        for (JsonElement b : list.getAsJsonArray("books")) {
            JsonObject book = Data.find("books.json", "id", b.getAsJsonObject().get("id").getAsString());
            for (JsonElement tag : book.has("tags") ? book.getAsJsonArray("tags") : new JsonArray()) {
                if (!tags.contains(tag)) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /** The square's classes: "hot" (likes and favourites, most first) and "new" (newest first). */
    private static final String[][] CLASSES = {{"hot", "Popular"}, {"new", "Newest"}};
    /** The lists that a class shows on the index page; the rest come by client_list_v1. */
    private static final int INDEX_SIZE = 6;

    /** The public lists in the class's order: a private list is listed to no one. */
    private static List<JsonObject> ofClass(String classId) {
        List<JsonObject> lists;
        synchronized (all()) {
            lists = new ArrayList<>(all());
        }
        lists.removeIf(o -> "private".equals(o.get("is_public").getAsString()));
        java.util.Collections.reverse(lists);
        if ("hot".equals(classId)) {
            lists.sort(java.util.Comparator.comparingInt(o -> -(o.getAsJsonArray("likes").size() + o.getAsJsonArray("favs").size())));
        }
        return lists;
    }

    /** {total, book_lists} of the lists from start (1 on) by size. */
    private static JsonObject slice(List<JsonObject> lists, int start, int size) {
        JsonArray views = new JsonArray();
        for (int i = Math.max(0, start - 1); i < lists.size() && views.size() < size; i++) {
            views.add(view(lists.get(i)));
        }
        JsonObject info = AccountRoutes.obj("total", lists.size());
        info.add("book_lists", views);
        return info;
    }

    /** The square's search (searchMultiple, type bkList): the public lists whose name holds keyWord, newest first. */
    static Reply search(Request r) {
        String word = r.param("keyWord", "").toLowerCase();
        List<JsonObject> found = ofClass("new");
        found.removeIf(o -> !o.get("name").getAsString().toLowerCase().contains(word));
        int page = r.intParam("currentPage", 1);
        int size = r.intParam("pageSize", 10);
        JsonArray datas = new JsonArray();
        for (JsonObject list : Data.page(found, page, size)) {
            datas.add(view(list));
        }
        JsonObject body = new JsonObject();
        body.add("bkList", StoreRoutes.section(found.size(), page, size, datas));
        return Reply.ok(body);
    }

    private Reply index(Request r) {
        JsonArray sections = new JsonArray();
        for (String[] c : CLASSES) {
            List<JsonObject> lists = ofClass(c[0]);
            JsonObject section = AccountRoutes.obj("id", c[0]);
            section.addProperty("class_name", c[1]);
            section.addProperty("size", Math.min(INDEX_SIZE, lists.size()));
            section.addProperty("has_more", lists.size() > INDEX_SIZE ? "yes" : "no");
            section.add("booklist_info", slice(lists, 1, INDEX_SIZE));
            sections.add(section);
        }
        return Reply.ok(sections);
    }

    private Reply byClass(Request r) {
        String classId = r.param("class_id", "new");
        JsonObject body = AccountRoutes.obj("class_name", "hot".equals(classId) ? CLASSES[0][1] : CLASSES[1][1]);
        body.add("booklist_info", slice(ofClass(classId), r.intParam("start", 1), r.intParam("size", 10)));
        return Reply.ok(body);
    }

    /** The tags of the data's books, one group a category: [{name, values}]. */
    private static JsonArray allTags() {
        java.util.Map<String, List<JsonElement>> groups = new java.util.LinkedHashMap<>();
        for (JsonElement e : Data.json("books.json").getAsJsonArray()) {
            JsonObject book = e.getAsJsonObject();
            JsonObject category = Data.find("categories.json", "id", book.get("category").getAsString());
            List<JsonElement> values = groups.computeIfAbsent(category == null ? "" : category.get("name").getAsString(), k -> new ArrayList<>());
            for (JsonElement tag : book.has("tags") ? book.getAsJsonArray("tags") : new JsonArray()) {
                if (!values.contains(tag)) {
                    values.add(tag);
                }
            }
        }
        JsonArray body = new JsonArray();
        groups.forEach((name, values) -> {
            JsonObject group = AccountRoutes.obj("name", name);
            group.add("values", Data.array(values));
            body.add(group);
        });
        return body;
    }

    private Reply byTag(Request r) {
        List<JsonObject> lists = new ArrayList<>();
        for (JsonObject o : ofClass("new")) {
            if (tags(o).contains(new com.google.gson.JsonPrimitive(r.param("tag", "")))) {
                lists.add(o);
            }
        }
        return Reply.ok(slice(lists, r.intParam("start", 1), r.intParam("size", 10)));
    }

    /** A list's book as the detail page reads it: the data's book with the list's word on it. */
    private static JsonArray bookViews(JsonObject list, int page, int size) {
        JsonArray views = new JsonArray();
        for (JsonElement e : Data.page(list.getAsJsonArray("books").asList(), page, size)) {
            JsonObject book = StoreRoutes.book(e.getAsJsonObject().get("id").getAsString());
            JsonObject v = new JsonObject();
            for (String key : new String[]{"id", "name", "author", "cover"}) {
                v.add(key, book.get(key));
            }
            JsonElement desc = e.getAsJsonObject().get("desc");
            v.add("description", desc == null || desc.isJsonNull() ? book.get("description") : desc);
            v.addProperty("is_isbn", "false");
            v.addProperty("like", 0);
            v.addProperty("can_add_bookshelf", "true");
            views.add(v);
        }
        return views;
    }

    /**
     * The detail page: the list, its first books, and whether the asking account may still like
     * it and keep it ("likable", "favorite_able"); its msg is "OK", as the page checks.
     */
    private Reply info(Request r) {
        JsonObject list = list(r.param("booklist_id", ""));
        if (list == null) {
            return Reply.fail(1, "no such book list");
        }
        JsonObject account = AccountRoutes.account(r);
        JsonElement me = account == null ? null : account.get("name");
        JsonObject body = view(list);
        body.add("user_name", list.get("create_by"));
        body.add("total", body.get("count"));
        body.addProperty("likable", String.valueOf(me != null && !list.getAsJsonArray("likes").contains(me)));
        body.addProperty("favorite_able", String.valueOf(me != null && !list.getAsJsonArray("favs").contains(me)));
        body.addProperty("avatar", "");
        body.addProperty("status", "1");
        // ActivityDetail, ActivityComment and ActivityDetailEdit compare these with "yes" and "public"
        body.add("can_add", list.get("can_add"));
        body.add("is_public", list.get("is_public"));
        body.add("books", bookViews(list, 1, r.intParam("size", 10)));
        JsonArray added = list.getAsJsonArray("additions");
        JsonObject additions = AccountRoutes.obj("total", added.size());
        additions.add("addition_books", Data.array(Data.page(added.asList(), 1, 10)));
        body.add("addition_books", additions);
        return Reply.envelope(0, "OK", body);
    }

    private Reply moreBooks(Request r) {
        JsonObject list = list(r.param("booklist_id", ""));
        return list == null ? Reply.fail(1, "no such book list")
                : Reply.envelope(0, "OK", bookViews(list, r.intParam("page", 1), r.intParam("size", 10)));
    }

    /** The list's comments, newest first, ten a page (p from 1). */
    private Reply comments(Request r) {
        JsonObject list = list(r.param("booklist_id", ""));
        if (list == null) {
            return Reply.fail(1, "no such book list");
        }
        List<JsonElement> all = new ArrayList<>(list.getAsJsonArray("comments").asList());
        java.util.Collections.reverse(all);
        JsonObject body = AccountRoutes.obj("count", all.size());
        JsonArray page = new JsonArray();
        for (JsonElement c : Data.page(all, r.intParam("p", 1), 10)) {
            page.add(counted(list, c.getAsJsonObject()));
        }
        body.add("list", page);
        return Reply.envelope(0, "OK", body);
    }

    /** The list's replies, each {id, parent, user_name, user_nick, time, content, agree, likes}. */
    private static JsonArray repliesOf(JsonObject list) {
        if (!list.has("replies")) {
            list.add("replies", new JsonArray());
            list.add("additions", new JsonArray());
        }
        return list.getAsJsonArray("replies");
    }

    /** The replies under id (its replies, theirs, ...), oldest first. */
    private static List<JsonObject> under(JsonObject list, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : repliesOf(list)) {
            JsonObject reply = e.getAsJsonObject();
            for (String p = reply.get("parent").getAsString(); p != null; p = parentOf(list, p)) {
                if (p.equals(id)) {
                    found.add(reply);
                    break;
                }
            }
        }
        return found;
    }

    private static String parentOf(JsonObject list, String id) {
        JsonObject reply = find(repliesOf(list), id);
        return reply == null ? null : reply.get("parent").getAsString();
    }

    private static JsonObject find(JsonArray records, String id) {
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A comment or reply with its counts: "reply" its own replies, "reply_all" all under it. */
    private static JsonObject counted(JsonObject list, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("likes");
        int own = 0;
        for (JsonElement e : repliesOf(list)) {
            own += e.getAsJsonObject().get("parent").getAsString().equals(c.get("id").getAsString()) ? 1 : 0;
        }
        v.addProperty("reply", own);
        v.addProperty("reply_all", under(list, c.get("id").getAsString()).size());
        return v;
    }

    /** The list that holds the comment or reply id, or null. */
    private static JsonObject listOf(String id) {
        synchronized (all()) {
            for (JsonObject o : all()) {
                if (find(o.getAsJsonArray("comments"), id) != null || find(repliesOf(o), id) != null) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * A comment's replies (cmnt_id a comment): "cmnt" the comment, "reply_list" its own replies ten
     * a page, each with the first replies under it, and "parent_info" the names that replies
     * answer; a reply's id gives the replies under it, REPLY_PAGE a page (load more).
     */
    private Reply replies(Request r) {
        String id = r.param("cmnt_id", "");
        JsonObject list = listOf(id);
        if (list == null) {
            return Reply.fail(1, "no such comment");
        }
        JsonObject c = find(list.getAsJsonArray("comments"), id);
        boolean isComment = c != null;
        c = isComment ? c : find(repliesOf(list), id);
        JsonObject user = AccountRoutes.obj("name", c.get("user_name").getAsString());
        user.add("nick", c.get("user_nick"));
        user.add("avatar", c.get("avatar"));
        JsonObject cmnt = counted(list, c);
        cmnt.add("create_time", c.get("time"));
        cmnt.add("user", user);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject reply : under(list, id)) {
            if (!isComment || reply.get("parent").getAsString().equals(id)) {
                rows.add(reply);
            }
        }
        JsonArray replyList = new JsonArray();
        JsonArray parents = new JsonArray();
        for (JsonElement e : Data.page(rows, r.intParam("p", 1), isComment ? 10 : REPLY_PAGE)) {
            JsonObject row = counted(list, e.getAsJsonObject());
            JsonArray further = new JsonArray();
            if (isComment) {
                for (JsonElement f : Data.page(new ArrayList<>(under(list, row.get("id").getAsString())), 1, REPLY_PAGE)) {
                    further.add(counted(list, f.getAsJsonObject()));
                }
            }
            // BooklistParser leaves a reply's replies null without the array
            row.add("reply_list", further);
            replyList.add(row);
        }
        for (JsonObject reply : under(list, isComment ? id : c.get("parent").getAsString())) {
            JsonObject p = AccountRoutes.obj("id", reply.get("id").getAsString());
            p.add("user_nick", reply.get("user_nick"));
            parents.add(p);
        }
        JsonObject body = new JsonObject();
        body.add("cmnt", cmnt);
        body.add("reply_list", replyList);
        body.add("parent_info", parents);
        return Reply.envelope(0, "OK", body);
    }

    /** The account's like on a comment, a reply or an addition (param names its id): once each. */
    private Reply like(Request r, String param) {
        JsonObject account = AccountRoutes.account(r);
        JsonObject list = list(r.param("booklist_id", ""));
        String id = r.param(param, "");
        if (account == null || list == null) {
            return Reply.fail(account == null ? AccountRoutes.NOT_LOGGED_IN : 1, "no such book list");
        }
        JsonObject liked = find(list.getAsJsonArray("comments"), id);
        liked = liked != null ? liked : find(repliesOf(list), id);
        liked = liked != null ? liked : find(list.getAsJsonArray("additions"), id);
        if (liked == null) {
            return Reply.fail(1, "no such comment");
        }
        JsonArray likes = liked.getAsJsonArray("likes");
        if (likes.contains(account.get("name"))) {
            return Reply.fail(LIKED, "liked already");
        }
        likes.add(account.get("name"));
        String count = liked.has("agree") ? "agree" : "like_num";
        liked.addProperty(count, likes.size());
        return Reply.envelope(0, "OK", AccountRoutes.obj(count, likes.size()));
    }

    /** The writer's own comment or reply taken away, with the replies under it and its books. */
    private Reply deleteComment(Request r) {
        JsonObject account = AccountRoutes.account(r);
        JsonObject list = list(r.param("booklist_id", ""));
        String id = r.param("cmnt_id", "");
        JsonObject c = list == null ? null : find(list.getAsJsonArray("comments"), id);
        c = c != null || list == null ? c : find(repliesOf(list), id);
        if (account == null || c == null || !c.get("user_name").equals(account.get("name"))) {
            return Reply.fail(account == null ? AccountRoutes.NOT_LOGGED_IN : 1, "not your comment");
        }
        List<JsonObject> gone = under(list, id);
        gone.add(c);
        list.getAsJsonArray("comments").remove(c);
        repliesOf(list).asList().removeAll(gone);
        list.getAsJsonArray("additions").asList().removeIf(a -> a.getAsJsonObject().get("cmnt_id").getAsString().equals(id));
        return Reply.envelope(0, "OK", AccountRoutes.obj("id", id));
    }

    /** The owner's edit: name, description, who sees it (is_public), who adds (can_add), its books' words. */
    private Reply update(Request r) {
        JsonObject list = own(r, AccountRoutes.account(r));
        if (list == null) {
            return Reply.fail(1, "not your book list");
        }
        for (String key : new String[]{"name", "description", "is_public", "can_add"}) {
            if (r.param(key) != null) {
                list.addProperty(key, r.param(key));
            }
        }
        // "books" holds the books whose words the owner edited (ActivityDetailEdit, extra.edited)
        for (JsonObject b : books(r)) {
            for (JsonElement h : list.getAsJsonArray("books")) {
                if (h.getAsJsonObject().get("id").equals(b.get("id"))) {
                    h.getAsJsonObject().add("desc", b.get("desc"));
                }
            }
        }
        list.addProperty("update_time", AccountRoutes.now());
        return Reply.envelope(0, "ok", AccountRoutes.obj("id", list.get("id").getAsInt()));
    }

    /**
     * The books added with comments, as ActivityDetailReplenishMore reads them (BooklistParser
     * .parseCommentFeed): "new" newest first and "hot" most liked first, {count, list}, ten a page.
     */
    private Reply additions(Request r) {
        JsonObject list = list(r.param("booklist_id", ""));
        if (list == null) {
            return Reply.fail(1, "no such book list");
        }
        repliesOf(list);
        List<JsonElement> newest = new ArrayList<>(list.getAsJsonArray("additions").asList());
        java.util.Collections.reverse(newest);
        List<JsonElement> hot = new ArrayList<>(newest);
        hot.sort(java.util.Comparator.comparingInt(a -> -a.getAsJsonObject().get("like_num").getAsInt()));
        JsonObject body = new JsonObject();
        for (Object[] part : new Object[][]{{"new", newest}, {"hot", hot}}) {
            JsonArray items = new JsonArray();
            for (JsonElement e : Data.page((List<JsonElement>) part[1], r.intParam("page", 1), 10)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("likes");
                JsonObject c = find(list.getAsJsonArray("comments"), item.get("cmnt_id").getAsString());
                item.add("comment", c == null ? null : counted(list, c));
                item.addProperty("cover", StoreRoutes.book(item.get("book_id").getAsString()).get("cover").getAsString());
                items.add(item);
            }
            JsonObject feed = AccountRoutes.obj("count", ((List<?>) part[1]).size());
            feed.add("list", items);
            body.add((String) part[0], feed);
        }
        return Reply.envelope(0, "OK", body);
    }

    /**
     * A comment, or with "parent" a reply to a comment or reply; the books of "book_info_list"
     * ([{book_id, book_name, book_author}]) are kept with it and among the list's additions.
     */
    private Reply comment(Request r) {
        JsonObject account = AccountRoutes.account(r);
        JsonObject list = list(r.param("booklist_id", ""));
        String content = r.param("content", "").trim();
        JsonArray books = JsonParser.parseString(r.param("book_info_list", "[]")).getAsJsonArray();
        String parent = r.param("parent", "");
        if (account == null || list == null || content.isEmpty() && books.size() == 0) {
            return Reply.fail(account == null ? AccountRoutes.NOT_LOGGED_IN : 1, list == null ? "no such book list" : "empty comment");
        }
        if (!parent.isEmpty() && find(list.getAsJsonArray("comments"), parent) == null && find(repliesOf(list), parent) == null) {
            return Reply.fail(1, "no such comment");
        }
        JsonObject c = AccountRoutes.obj("id", list.get("id").getAsString() + "-" + NEXT_COMMENT.getAndIncrement());
        c.add("user_name", account.get("name"));
        c.addProperty("user_nick", AccountRoutes.nick(account.get("name").getAsString()));
        c.addProperty("avatar", "");
        c.addProperty("time", AccountRoutes.now());
        c.addProperty("content", content);
        c.addProperty("agree", 0);
        c.add("likes", new JsonArray());
        JsonArray tags = new JsonArray();
        for (JsonElement e : books) {
            JsonObject b = e.getAsJsonObject();
            JsonObject tag = AccountRoutes.obj("id", c.get("id").getAsString() + "-" + b.get("book_id").getAsString());
            tag.add("book_id", b.get("book_id"));
            tag.add("book_name", b.get("book_name"));
            tag.add("name", b.get("book_name"));
            tag.add("author", b.get("book_author"));
            tag.add("nick_name", c.get("user_nick"));
            tag.add("cmnt_id", c.get("id"));
            tag.addProperty("like_num", 0);
            tag.add("likes", new JsonArray());
            tags.add(tag);
            repliesOf(list);
            list.getAsJsonArray("additions").add(tag);
        }
        c.add("addition_books", tags);
        if (parent.isEmpty()) {
            list.getAsJsonArray("comments").add(c);
        } else {
            c.addProperty("parent", parent);
            repliesOf(list).add(c);
        }
        return Reply.envelope(0, "OK", AccountRoutes.obj("id", c.get("id").getAsString()));
    }

    /** The account's own lists (or its favourites), newest first, from start (1 on) by size. */
    private Reply mine(Request r, boolean favourites) {
        JsonObject account = AccountRoutes.account(r);
        if (account == null) {
            return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "not logged in");
        }
        List<JsonObject> lists = new ArrayList<>();
        synchronized (all()) {
            for (JsonObject o : all()) {
                if (favourites ? o.getAsJsonArray("favs").contains(account.get("name")) : o.get("create_by").equals(account.get("name"))) {
                    lists.add(0, o);
                }
            }
        }
        return Reply.ok(slice(lists, r.intParam("start", 1), r.intParam("size", 10)));
    }
}
