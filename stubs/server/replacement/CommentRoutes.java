package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The comment server's part of the replacement (/store/comment/*): the comments of a topic (a
 * book's id), added, replied to, liked and deleted by the accounts, kept in {@link State} as the
 * list "comments" (each {id, topic_id, parent_id, root_id, user, content, vote, create_time,
 * likes}; a reply names the comment it answers and its thread's root).
 */
public final class CommentRoutes implements Routes {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    @Override
    public void register(ReplacementServer server) {
        server.on("/store/comment/list", this::list);
        server.on("/store/comment/add", this::add);
        server.on("/store/comment/like", this::like);
        server.on("/store/comment/delete", this::delete);
        server.on("/store/comment/info", this::replies);
        server.on("/store/comment/detail", this::detail);
    }

    private static List<JsonObject> all() {
        return State.list("comments");
    }

    private static List<JsonObject> find(String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (all()) {
            for (JsonObject c : all()) {
                if (c.get(key).getAsString().equals(value)) {
                    found.add(c);
                }
            }
        }
        return found;
    }

    private static JsonObject comment(String id) {
        List<JsonObject> found = find("id", id == null ? "" : id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject user(String name) {
        JsonObject user = AccountRoutes.obj("name", name);
        user.addProperty("nick", AccountRoutes.nick(name));
        user.addProperty("avatar", "");
        user.addProperty("is_vip", false);
        return user;
    }

    /** A comment or reply as the lists read it: likes and replies counted, the writer's nick. */
    private static JsonObject view(JsonObject c) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "parent_id", "content", "vote", "create_time"}) {
            v.add(key, c.get(key));
        }
        v.addProperty("agree", c.getAsJsonArray("likes").size());
        int replies = find("root_id", c.get("id").getAsString()).size();
        v.addProperty("reply", replies);
        v.addProperty("reply_all", replies);
        v.addProperty("status", "1");
        v.add("user", user(c.get("user").getAsString()));
        JsonObject answered = comment(c.get("parent_id").getAsString());
        if (answered != null) {
            v.add("replied_user", user(answered.get("user").getAsString()));
        }
        return v;
    }

    /** One page of these comments, with their first replies, as {data, page}. */
    private static JsonObject page(List<JsonObject> items, Request r, String pageKey, String sizeKey, boolean withReplies) {
        int size = r.intParam(sizeKey, 10);
        int page = r.intParam(pageKey, 1);
        JsonArray data = new JsonArray();
        for (JsonObject c : Data.page(items, page, size)) {
            JsonObject v = view(c);
            if (withReplies) {
                JsonArray replies = new JsonArray();
                for (JsonObject reply : find("root_id", c.get("id").getAsString())) {
                    replies.add(view(reply));
                }
                v.add("reply_list", replies);
            }
            data.add(v);
        }
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("page_count", (items.size() + size - 1) / Math.max(size, 1));
        p.addProperty("total", items.size());
        JsonObject body = AccountRoutes.obj("data", data);
        body.add("page", p);
        return body;
    }

    /** A topic's comments (not the replies), latest first. */
    private static List<JsonObject> comments(String topic) {
        List<JsonObject> items = find("topic_id", topic);
        items.removeIf(c -> !c.get("root_id").getAsString().isEmpty());
        items.sort(Comparator.comparing((JsonObject c) -> c.get("id").getAsInt()).reversed());
        return items;
    }

    /** A book's first {@code size} comments as its detail carries them (BookDetailPresenter.parseDetail): {data, page}. */
    static JsonObject latest(String topic, int size) {
        List<JsonObject> items = comments(topic);
        JsonArray data = new JsonArray();
        for (JsonObject c : Data.page(items, 1, size)) {
            data.add(view(c));
        }
        JsonObject p = AccountRoutes.obj("record_count", items.size());
        p.addProperty("current_size", data.size());
        p.addProperty("current_page", 1);
        p.addProperty("page_count", (items.size() + size - 1) / Math.max(size, 1));
        JsonObject comment = AccountRoutes.obj("data", data);
        comment.add("page", p);
        return comment;
    }

    /** A topic's comments, latest first, or most liked first (type=hot, order=hot), or by some writers. */
    private Reply list(Request r) {
        List<JsonObject> items = comments(r.param("topic_id", ""));
        String users = r.param("user_names", "");
        if (!users.isEmpty()) {
            items.removeIf(c -> !Arrays.asList(users.split(",")).contains(c.get("user").getAsString()));
        }
        if ("hot".equals(r.param("type")) || "hot".equals(r.param("order"))) {
            items.sort(Comparator.comparing((JsonObject c) -> c.getAsJsonArray("likes").size()).reversed());
        }
        return Reply.ok(page(items, r, "page", "size", "1".equals(r.param("need_reply"))));
    }

    /** A new comment on topic_id, or a reply to comment_id (in the thread of root_comment_id). */
    private Reply add(Request r) {
        JsonObject account = AccountRoutes.account(r);
        if (account == null) {
            return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "not logged in");
        }
        String content = r.param("content", "").trim();
        String topic = r.param("topic_id", "");
        if (content.isEmpty() || topic.isEmpty()) {
            return Reply.fail(1, "nothing to send");
        }
        JsonObject answered = comment(r.param("comment_id"));
        JsonObject c = AccountRoutes.obj("id", String.valueOf(NEXT_ID.getAndIncrement()));
        c.addProperty("topic_id", topic);
        c.addProperty("parent_id", answered == null ? "" : answered.get("id").getAsString());
        c.addProperty("root_id", answered == null ? "" : r.param("root_comment_id", answered.get("id").getAsString()));
        c.add("user", account.get("name"));
        c.addProperty("content", content);
        c.addProperty("vote", r.intParam("vote", 0));
        c.addProperty("create_time", AccountRoutes.now());
        c.add("likes", new JsonArray());
        all().add(c);
        if (answered != null && !answered.get("user").equals(account.get("name"))) {
            MessageRoutes.send(answered.get("user").getAsString(), "comment_book_reply", AccountRoutes.nick(account.get("name").getAsString()), "", content);
        }
        JsonObject body = new JsonObject();
        body.add("id", c.get("id"));
        body.add("create_time", c.get("create_time"));
        body.add("user_name", account.get("name"));
        body.addProperty("user_nick", AccountRoutes.nick(account.get("name").getAsString()));
        body.add("content", c.get("content"));
        return Reply.ok(body);
    }

    /** A like of the account on comment_id (once per account). */
    private Reply like(Request r) {
        JsonObject account = AccountRoutes.account(r);
        JsonObject c = comment(r.param("comment_id"));
        if (account == null || c == null) {
            return Reply.fail(account == null ? AccountRoutes.NOT_LOGGED_IN : 1, "can't like");
        }
        JsonArray likes = c.getAsJsonArray("likes");
        if (!likes.contains(account.get("name"))) {
            likes.add(account.get("name"));
            if (!c.get("user").equals(account.get("name"))) {
                MessageRoutes.send(c.get("user").getAsString(), "comment_book_favour", AccountRoutes.nick(account.get("name").getAsString()), "", c.get("content").getAsString());
            }
        }
        return Reply.ok(AccountRoutes.obj("agree", likes.size()));
    }

    /** Deletes the account's own comment_id with its replies. */
    private Reply delete(Request r) {
        JsonObject account = AccountRoutes.account(r);
        JsonObject c = comment(r.param("comment_id"));
        if (account == null || c == null || !c.get("user").equals(account.get("name"))) {
            return Reply.fail(1, "can't delete");
        }
        String id = c.get("id").getAsString();
        all().removeIf(o -> o.get("id").getAsString().equals(id) || o.get("root_id").getAsString().equals(id));
        return Reply.ok(AccountRoutes.obj("successful", true));
    }

    /** The replies of comment_id, a page at a time. */
    private Reply replies(Request r) {
        JsonObject page = page(find("root_id", r.param("comment_id", "")), r, "page", "size", false);
        JsonObject body = AccountRoutes.obj("reply_list", page.get("data"));
        body.add("page", page.get("page"));
        return Reply.ok(body);
    }

    /** One comment with its replies and its topic. */
    private Reply detail(Request r) {
        JsonObject c = comment(r.param("comment_id"));
        if (c == null) {
            return Reply.fail(1, "no such comment");
        }
        JsonObject page = page(find("root_id", c.get("id").getAsString()), r, "page", "size", false);
        JsonObject comments = AccountRoutes.obj("info", view(c));
        comments.add("reply_list", page.get("data"));
        comments.add("page", page.get("page"));
        JsonObject body = AccountRoutes.obj("comments", comments);
        body.add("topic", AccountRoutes.obj("id", c.get("topic_id")));
        return Reply.ok(body);
    }
}
