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
 * [{id, desc}], likes, favs, create_time, update_time}).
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
        return Reply.ok(AccountRoutes.obj("count", list.getAsJsonArray("books").size()));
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
        v.addProperty("comment_num", 0);
        v.addProperty("cover", books.size() == 0 ? "" : StoreRoutes.book(books.get(0).getAsJsonObject().get("id").getAsString()).get("cover").getAsString());
        return v;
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
        JsonArray page = new JsonArray();
        for (JsonObject o : Data.page(lists, r.intParam("start", 1), r.intParam("size", 10))) {
            page.add(view(o));
        }
        JsonObject body = AccountRoutes.obj("total", lists.size());
        body.add("book_lists", page);
        return Reply.ok(body);
    }
}
