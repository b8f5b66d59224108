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
 * [{id, desc}], likes, favs, comments, create_time, update_time}). The square (index page) shows
 * every account's lists in two classes, popular (most liked and kept) and newest; a list's tags
 * are the tags of its books in the data folder.
 */
public final class BookListRoutes implements Routes {

    /** The code for a list name that the account uses already (the app has its own text for it). */
    static final int NAME_TAKEN = 31203;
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

    private static List<JsonObject> ofClass(String classId) {
        List<JsonObject> lists;
        synchronized (all()) {
            lists = new ArrayList<>(all());
        }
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
        body.addProperty("can_add", "true");
        body.addProperty("is_public", "true");
        body.add("books", bookViews(list, 1, r.intParam("size", 10)));
        JsonObject additions = AccountRoutes.obj("total", 0);
        additions.add("addition_books", new JsonArray());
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
        body.add("list", Data.array(Data.page(all, r.intParam("p", 1), 10)));
        return Reply.envelope(0, "OK", body);
    }

    private Reply comment(Request r) {
        JsonObject account = AccountRoutes.account(r);
        JsonObject list = list(r.param("booklist_id", ""));
        String content = r.param("content", "").trim();
        if (account == null || list == null || content.isEmpty()) {
            return Reply.fail(account == null ? AccountRoutes.NOT_LOGGED_IN : 1, list == null ? "no such book list" : "empty comment");
        }
        JsonArray comments = list.getAsJsonArray("comments");
        JsonObject c = AccountRoutes.obj("id", list.get("id").getAsString() + "-" + (comments.size() + 1));
        c.add("user_name", account.get("name"));
        c.addProperty("user_nick", AccountRoutes.nick(account.get("name").getAsString()));
        c.addProperty("avatar", "");
        c.addProperty("time", AccountRoutes.now());
        c.addProperty("content", content);
        c.addProperty("reply", 0);
        c.addProperty("agree", 0);
        c.add("addition_books", new JsonArray());
        comments.add(c);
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
